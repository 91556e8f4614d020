/*
 * Hosts the home fragment inside a navigation drawer and listens on the app's event bus for
 * drawer, purchase and deferred events. It also checks billing on an io thread for a bought
 * remove-ads product. On a fresh start it counts the launch in preferences and registers tip
 * dialogs keyed by launch number; a countdown handler later calls sendInitialEvent, which posts
 * the guide event and shows this launch's tip. Back presses use a two-press window that timer
 * tasks reset, and onDestroy stops the timer and the handler.
 */
package com.tools.weather.view.acitivity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.Toast;

import com.tools.gpay.v3.BillingHelper;
import com.tools.gpay.v3.SkuDetails;
import com.tools.weather.R;
import com.tools.weather.base.BaseActivity;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.notification.NotificationService;
import com.tools.weather.presenter.ConfigManager;
import com.tools.weather.receiver.PeriodicRefreshReceiver;
import com.tools.weather.view.dialog.FiveRateTipDialogFragment;
import com.tools.weather.view.dialog.NotificationTipDialogFragment;
import com.tools.weather.view.dialog.RemoveAdActivityFragment;
import com.tools.weather.view.dialog.VipSubscriptionFragment;
import com.tools.weather.view.dialog.WidgetTipDialogFragment;
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;
import com.tools.weather.view.dialog.tips.TipManager;
import com.tools.weather.view.dialog.tips.TipManager.TipInfo;
import com.tools.weather.view.fragment.MainFragment;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Timer;

import app.settings.SettingsStore;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The launcher activity: a drawer around the home screen (MainFragment). Back pressed twice within
 * two seconds exits.
 */
public class MainActivity extends BaseActivity {
  /** Back presses in the current two-second window. */
  static int backPressCount;

  /** Set by the first back press; the next one exits. */
  static boolean exitPending;

  EventBus rxBus;

  ConfigManager presenter;

  BillingHelper billingHelper;

  /** Seconds counted by CountdownHandler, up to countdownLimit. */
  int countdownTicks;

  int countdownLimit = 3;

  /** The tip dialogs by launch number, and the queue that users past ten launches get theirs from. */
  final TipManager tipManager = new TipManager();

  /** This launch's number, counted from 1; 0 when the activity is recreated. */
  int launchCount;

  private DrawerLayout drawerLayout;

  /**
   * Created on the thread that builds the activity, so posted runnables run on the main thread;
   * onDestroy removes them.
   */
  private final Handler handler = new Handler();

  /**
   * One background thread runs all the reset tasks. It is cancelled in onDestroy, after which it
   * accepts no more tasks.
   */
  private final Timer timer = new Timer();

  @Override
  protected void injectDependencies() {
    getActivityComponent().inject(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // On recreation the fragment manager restores MainFragment itself, so replacing it again would
    // discard the restored one.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().replace(R.id.container, new MainFragment()).commit();
    }
    drawerLayout = findViewById(R.id.drawer_layout);
    drawerLayout.addDrawerListener(new MainDrawerToggle(this, this, drawerLayout,
        R.string.drawer_open, R.string.drawer_close));
    findViewById(R.id.drawer_settings).setOnClickListener(v -> {
      drawerLayout.closeDrawer(GravityCompat.START);
      OtherSettingActivity.startFromActivity(this);
    });

    // bindUntilEvent ends this subscription at DESTROY, so events stop reaching a destroyed
    // activity.
    rxBus.toObservable(BusEvent.class)
        .compose(this.<BusEvent>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(event -> {
          switch (event.code) {
            case 518:
              drawerLayout.openDrawer(GravityCompat.START);
              break;
            case 288:
              // Deferred through the handler, so the event is handled in a later main-thread
              // message, and it is dropped if onDestroy clears the queue first.
              handler.post(new PostEventRunnable(this, event));
              break;
            case 537:
            case 74:
              // the remove-ads and VIP buy taps; 74 carries whether the ads are still on
              if (Boolean.TRUE.equals(event.data) && billingHelper.purchase("weather_remove_ads")) {
                SettingsStore.setAdClosed(true);
              }
              break;
          }
        }, Throwable::printStackTrace);

    new Thread(new AdvertisingIdRunnable(this)).start();

    billingHelper = new BillingHelper(this);
    // The product query runs on an io thread and its result is handled on the main thread; the
    // subscription ends at DESTROY.
    Observable.create(new RemoveAdsSkuOnSubscribe(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<SkuDetails>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(details -> {
          // A bought remove-ads product closes the ads.
          if (billingHelper.isPurchased(details.productId)) {
            SettingsStore.setAdClosed(true);
          }
        }, Throwable::printStackTrace);

    // Only a fresh creation counts as a launch, so rotation does not bump the stored count.
    addTips(savedInstanceState == null);
    new CountdownHandler(this).sendEmptyMessage(2);
  }

  /** Counts a new launch and registers each tip dialog with its condition. */
  private void addTips(boolean newLaunch) {
    if (newLaunch) {
      // For example, a stored count of 4 makes this launch 5, which matches the rate tip
      // registered below.
      launchCount = Prefs.getInt(this, "launch_count", 0) + 1;
      Prefs.putInt(this, "launch_count", launchCount);
    }
    // Conditions are lambdas, so the settings they read are checked each time a condition is
    // evaluated, not at registration.
    TipInfo notificationTip = new TipInfo.Builder(NotificationTipDialogFragment.class)
        .setCondition(() -> !SettingsStore.NotificationPrefs.isWeatherNotificationEnabled())
        .setListener(new BaseTipDialogFragment.TipListenerAdapter() {
          @Override
          public void onAccept() {
            // Accepting turns the notification setting on, starts the notification service and
            // schedules its periodic refresh.
            SettingsStore.NotificationPrefs.setWeatherNotification(true);
            NotificationService.startWithAction(MainActivity.this, NotificationService.ACTION_SHOW_NOTIFICATION);
            PeriodicRefreshReceiver.startNotificationRefresh(MainActivity.this);
          }
        }).build();
    TipInfo widgetTip = new TipInfo.Builder(WidgetTipDialogFragment.class)
        .setCondition(() -> !SettingsStore.hasWeatherWidgetInstalled()).build();
    TipInfo rateTip = new TipInfo.Builder(FiveRateTipDialogFragment.class)
        .setCondition(() -> !SettingsStore.PushPrefs.isFiveRateShown()).build();
    // Launch numbers 2 to 6 each get one tip: notification, widget, VIP, rate, then remove-ads.
    tipManager.addTip(2, notificationTip);
    tipManager.addTip(3, widgetTip);
    tipManager.addTip(5, rateTip);
    tipManager.addTip(4, new TipInfo.Builder(VipSubscriptionFragment.class).setCondition(
        () -> !SettingsStore.isAdClosed() && !SettingsStore.PushPrefs.isToolTipShown()).build());
    tipManager.addTip(6, new TipInfo.Builder(RemoveAdActivityFragment.class).setCondition(
        () -> !SettingsStore.isAdClosed() && !SettingsStore.isRemoveActivityClicked()).build());
    // The queue reuses the same three TipInfo objects, in the order rate, notification, widget.
    tipManager.addTip(TipManager.QUEUE_INDEX, rateTip);
    tipManager.addTip(TipManager.QUEUE_INDEX, notificationTip);
    tipManager.addTip(TipManager.QUEUE_INDEX, widgetTip);
  }

  /**
   * Runs once the countdown reaches countdownLimit: the pages show their function guide, and the
   * tip for this launch shows.
   */
  void sendInitialEvent() {
    rxBus.post(new BusEvent(293));
    // launchCount is 0 after recreation, so this lookup then uses 0.
    tipManager.showTip(getSupportFragmentManager(), launchCount);
  }

  @Override
  public void onBackPressed() {
    // An open drawer consumes the press without counting it.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START);
      return;
    }
    // For example, the first press gives a count of 1 with exitPending false, so it arms the exit
    // and shows the toast. A second press within 2000 ms gives a count of 2 with exitPending true
    // and finishes.
    backPressCount++;
    if (exitPending && backPressCount >= 2) {
      finish();
      return;
    }
    exitPending = true;
    Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
    // Each press schedules its own pair of resets 2000 ms later on the same timer.
    timer.schedule(new ResetFlagTask(this), 2000);
    timer.schedule(new ResetCounterTask(this), 2000);
  }

  @Override
  protected void onDestroy() {
    // Cancelling drops pending reset tasks, and clearing the handler drops queued event runnables,
    // so neither runs against a destroyed activity.
    timer.cancel();
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
