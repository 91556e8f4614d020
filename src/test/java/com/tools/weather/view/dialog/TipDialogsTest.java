/*
 * Tests the tip dialogs MainActivity shows when its countdown ends. The launch is chosen by
 * writing the number of earlier launches into the "launch_count" preference, then running three
 * seconds of looper time. The notification tip enables notifications, starts the notification
 * service and schedules a refresh alarm. The widget tip closes from its button. The rating tip
 * routes five stars to the store, fewer stars to a feedback dialog, and no stars to a hint toast.
 * The static helpers launch, find and idleFor are shared with OffersTest.
 */
package com.tools.weather.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.notification.NotificationService;
import com.tools.weather.view.acitivity.MainActivity;
import com.tools.weather.view.dialog.tips.TipManager;

import java.time.Duration;

import app.settings.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The tip dialogs as MainActivity shows them when its countdown ends. */
@RunWith(RobolectricTestRunner.class)
public class TipDialogsTest {
  private final App app = App.getInstance();

  @Test
  public void theSecondLaunchOffersTheNotificationWhenItsCountdownEndsAndActivateTurnsItOn() {
    try (ActivityController<MainActivity> controller = launch(2)) {
      FragmentManager fm = controller.get().getSupportFragmentManager();
      // Three seconds of main-looper time let the countdown end so the tip is added.
      idleFor(3);
      NotificationTipDialogFragment tip = find(fm, NotificationTipDialogFragment.class);
      tip.getDialog().findViewById(R.id.notifications_button_activate).performClick();
      idleFor(0);

      assertTrue(SettingsStore.NotificationPrefs.isWeatherNotificationEnabled());
      // getNextStartedService hands back the oldest started service intent not yet taken, here the
      // one the activate button started.
      Intent started = shadowOf(app).getNextStartedService();
      assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
      assertEquals(NotificationService.ACTION_SHOW_NOTIFICATION, started.getAction());
      AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
      // The alarm's PendingIntent is unwrapped through its shadow to reach the intent it will
      // broadcast.
      Intent refresh = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
      assertEquals("com.tools.weather.receiver.REFRESH_NOTIFICATION", refresh.getAction());
      assertNull(find(fm, NotificationTipDialogFragment.class));
    }
  }

  @Test
  public void theThirdLaunchShowsTheWidgetTipAndItsButtonClosesIt() {
    try (ActivityController<MainActivity> controller = launch(3)) {
      FragmentManager fm = controller.get().getSupportFragmentManager();
      idleFor(3);
      find(fm, WidgetTipDialogFragment.class).getDialog().findViewById(R.id.widget_button_apply).performClick();
      idleFor(0);
      assertNull(find(fm, WidgetTipDialogFragment.class));
    }
  }

  @Test
  public void rateSendsNoStarsToAHintFiveToTheStoreAndFewerToFeedback() {
    try (ActivityController<MainActivity> controller = launch(5)) {
      FragmentManager fm = controller.get().getSupportFragmentManager();
      idleFor(3);
      Dialog rate = find(fm, FiveRateTipDialogFragment.class).getDialog();
      // The rating tip marks itself as shown as soon as it appears, before any button is pressed.
      assertTrue(SettingsStore.PushPrefs.isFiveRateShown());

      // With no star chosen, rating only shows a hint toast and the dialog stays open.
      rate.findViewById(R.id.rate_dialog_rate).performClick();
      assertEquals(app.getString(R.string.rate_dialog_rate_toast), ShadowToast.getTextOfLatestToast());
      assertTrue(rate.isShowing());

      // Five stars followed by rate opens the store page for this package and dismisses the
      // dialog.
      touchStar(rate, R.id.rate_dialog_star_5);
      rate.findViewById(R.id.rate_dialog_rate).performClick();
      idleFor(0);
      Intent market = shadowOf(app).getNextStartedActivity();
      assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
      assertNull(find(fm, FiveRateTipDialogFragment.class));

      // The dialog is shown again by hand to test the path with fewer than five stars.
      TipManager.show(fm, FiveRateTipDialogFragment.class);
      idleFor(0);
      rate = find(fm, FiveRateTipDialogFragment.class).getDialog();
      // One star changes the second title to the one-star text, before the rating is finally
      // changed to four.
      touchStar(rate, R.id.rate_dialog_star_1);
      assertEquals(app.getString(R.string.rate_dialog_1_stars_txt),
          ((TextView) rate.findViewById(R.id.rate_dialog_title2)).getText().toString());
      touchStar(rate, R.id.rate_dialog_star_4);
      rate.findViewById(R.id.rate_dialog_rate).performClick();
      idleFor(0);
      assertNull(find(fm, FiveRateTipDialogFragment.class));
      // The store intent was already taken above, so null here means four stars started no new
      // activity.
      assertNull(shadowOf(app).getNextStartedActivity());

      // With fewer than five stars, the feedback dialog replaces the rating dialog; sending text
      // thanks the user and closes it.
      Dialog feedback = find(fm, FeedbackDialogFragment.class).getDialog();
      ((EditText) feedback.findViewById(R.id.rate_dialog_feedback_edittext)).setText("More cities");
      feedback.findViewById(R.id.rate_dialog_ok).performClick();
      idleFor(0);
      assertEquals(app.getString(R.string.thank_feedback), ShadowToast.getTextOfLatestToast());
      assertNull(find(fm, FeedbackDialogFragment.class));
    }
  }

  /** Launches MainActivity as the given launch of the app. */
  public static ActivityController<MainActivity> launch(int number) {
    // Stores one less than the given number. For example, launch(2) stores 1 earlier launch, so
    // the activity built next runs as the second launch.
    Prefs.putInt(App.getInstance(), "launch_count", number - 1);
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  /** Touches the star row at the left edge of the given star. */
  private static void touchStar(Dialog rate, int starId) {
    View star = rate.findViewById(starId);
    // The arguments to obtain are down time, event time, action, x, y and meta state. x is the
    // star's getX(), its left edge in its parent's coordinates, and y is 1. The event goes to the
    // whole star row, which works out the chosen star from the position.
    MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, star.getX(), 1, 0);
    rate.findViewById(R.id.rate_dialog_star_layout).dispatchTouchEvent(touch);
    // The MotionEvent is returned to Android's pool once dispatched.
    touch.recycle();
  }

  /**
   * Returns the first added fragment that is an instance of type, subclasses included, or null
   * when there is none. Tests use null to assert that a dialog was dismissed.
   */
  public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
    for (Fragment fragment : fm.getFragments()) {
      if (type.isInstance(fragment)) {
        return type.cast(fragment);
      }
    }
    return null;
  }

  public static void idleFor(int seconds) {
    // Runs every main-looper task due within the given seconds; with 0 it runs only tasks that are
    // already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }
}
