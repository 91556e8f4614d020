/*
 * Tests TipManager on its own, using a bare FragmentActivity. A tip added under one index shows
 * only when showTip gets that index and only while its condition holds. Tips under QUEUE_INDEX
 * start showing after launch 10, at most five times. Both tests share the listener, which counts
 * accepts in accepted, a field that JUnit starts at 0 for each test.
 */
package com.tools.weather.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.tools.weather.R;
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;
import com.tools.weather.view.dialog.tips.TipManager;
import com.tools.weather.view.dialog.tips.TipManager.TipInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TipManagerTest {
  private int accepted;

  /**
   * The adapter lets the listener override only onAccept.
   */
  private final BaseTipDialogFragment.TipListener listener = new BaseTipDialogFragment.TipListenerAdapter() {
    @Override
    public void onAccept() {
      accepted++;
    }
  };

  @Test
  public void showsTheTipRegisteredForAnIndexWhileItsConditionHolds() {
    boolean[] allowed = {false};
    TipManager tips = new TipManager();
    tips.addTip(2, new TipInfo.Builder(WidgetTipDialogFragment.class)
        .setCondition(() -> allowed[0]).setListener(listener).build());
    try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
      FragmentManager fm = controller.get().getSupportFragmentManager();
      // Index 3 has no tip registered and index 2's condition is still false, so neither call
      // shows anything.
      tips.showTip(fm, 3);
      tips.showTip(fm, 2);
      assertEquals(0, shown(fm).length);

      allowed[0] = true;
      tips.showTip(fm, 2);
      WidgetTipDialogFragment[] tip = shown(fm);
      assertEquals(1, tip.length);
      // The apply button must reach the listener and dismiss the tip, so accepted becomes 1 and no
      // dialog is left.
      tip[0].getDialog().findViewById(R.id.widget_button_apply).performClick();
      assertEquals(1, accepted);
      assertEquals(0, shown(fm).length);
    }
  }

  @Test
  public void pastTenLaunchesAQueuedTipShowsWithItsOwnListenerFiveTimesAtMost() {
    TipManager tips = new TipManager();
    // Two queued tips of the same class: this one has no condition and the next has one that
    // always holds. Both report to the same listener.
    tips.addTip(TipManager.QUEUE_INDEX, new TipInfo.Builder(WidgetTipDialogFragment.class)
        .setListener(listener).build());
    tips.addTip(TipManager.QUEUE_INDEX, new TipInfo.Builder(WidgetTipDialogFragment.class)
        .setCondition(() -> true).setListener(listener).build());
    try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
      FragmentManager fm = controller.get().getSupportFragmentManager();
      // Launch 10 is not yet past ten, so nothing shows. The six calls for launches 11 to 16 then
      // leave five dialogs, which shows the cap of five.
      tips.showTip(fm, 10);
      assertEquals(0, shown(fm).length);
      for (int launch = 11; launch <= 16; launch++) {
        tips.showTip(fm, launch);
      }
      WidgetTipDialogFragment[] tip = shown(fm);
      assertEquals(5, tip.length);
      // Applying one queued dialog dismisses only that one: accepted becomes 1 and four remain.
      tip[0].getDialog().findViewById(R.id.widget_button_apply).performClick();
      assertEquals(1, accepted);
      assertEquals(4, shown(fm).length);
    }
  }

  private static WidgetTipDialogFragment[] shown(FragmentManager fm) {
    // Idling first commits the pending fragment transactions, so the list reflects every show and
    // dismiss so far.
    shadowOf(Looper.getMainLooper()).idle();
    return fm.getFragments().stream().filter(f -> f instanceof WidgetTipDialogFragment)
        .toArray(WidgetTipDialogFragment[]::new);
  }
}
