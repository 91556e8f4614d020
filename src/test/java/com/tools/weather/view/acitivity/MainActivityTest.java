/*
 * Exercises MainActivity's drawer, its press-back-twice exit, a bus event that opens the drawer,
 * and its reaction to a bought remove-ads product. The back-press state lives in static fields of
 * MainActivity, so it is reset before every test. Otherwise a press left over from an earlier test
 * would count toward the next one. Every activity is built inside try-with-resources so its
 * controller is closed when the test ends.
 */
package com.tools.weather.view.acitivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.tools.gpay.v3.BillingHelper;
import com.tools.weather.R;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;

import java.time.Duration;

import app.settings.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Before
  public void forgetEarlierBackPresses() {
    // Static fields outlive a test within the same JVM, so both the press count and the
    // pending-exit flag must be cleared here.
    MainActivity.backPressCount = 0;
    MainActivity.exitPending = false;
  }

  @Test
  public void showsItsDrawerAndExitsOnTheSecondBackPress() {
    try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
      MainActivity activity = controller.get();
      DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
      assertTrue(drawer.isShown());

      // The first press only arms the exit; the activity must still be running.
      activity.onBackPressed();
      assertFalse(activity.isFinishing());
      activity.onBackPressed();
      assertTrue(activity.isFinishing());
    }
  }

  @Test
  public void busEventOpensTheDrawerAndBackClosesItFirst() {
    try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
      MainActivity activity = controller.get();
      DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

      // Posting event 518 should open the drawer. The drawer only reaches its open position once
      // settle has advanced its slide.
      EventBus.getInstance().post(new BusEvent(518));
      settle(drawer);
      assertTrue(drawer.isDrawerOpen(GravityCompat.START));

      // With the drawer open, back closes it instead of counting toward exit. The single press
      // afterwards therefore still leaves the activity running.
      activity.onBackPressed();
      settle(drawer);
      assertFalse(drawer.isDrawerOpen(GravityCompat.START));
      activity.onBackPressed();
      assertFalse(activity.isFinishing());
    }
  }

  @Test
  public void aBoughtRemoveAdsProductClosesTheAds() throws InterruptedException {
    // The purchased flag is set on BillingHelper itself rather than on one instance, so the
    // finally block clears it to keep it out of later tests.
    BillingHelper.setPurchased("weather_remove_ads", true);
    try {
      try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
        // Waits up to 100 rounds of 20 ms sleep plus a looper idle, about 2 s, for the purchase
        // check to close the ads.
        for (int i = 0; i < 100 && !SettingsStore.isAdClosed(); i++) {
          Thread.sleep(20);
          shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(SettingsStore.isAdClosed());
      }
    } finally {
      BillingHelper.setPurchased("weather_remove_ads", false);
    }
  }

  /** Runs the drawer's slide to its end: Robolectric draws no frames, so nothing scrolls it. */
  private static void settle(DrawerLayout drawer) {
    // Sixty frames of 16 ms each run about one second of looper time. computeScroll after each
    // frame lets the drawer step its slide forward.
    for (int frame = 0; frame < 60; frame++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      drawer.computeScroll();
    }
  }
}
