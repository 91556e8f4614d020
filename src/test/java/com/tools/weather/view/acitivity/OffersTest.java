/*
 * Checks the offer dialogs MainActivity shows as tips, using TipDialogsTest's launch, find and
 * idleFor helpers. The launch number picks which offer appears once three seconds of looper time
 * have run. recordPurchases swaps the activity's billing helper for one that records each product
 * id in asked and then does the normal purchase. A purchase that has only been asked for must
 * leave the ads on.
 */
package com.tools.weather.view.acitivity;

import static com.tools.weather.view.dialog.TipDialogsTest.find;
import static com.tools.weather.view.dialog.TipDialogsTest.idleFor;
import static com.tools.weather.view.dialog.TipDialogsTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.tools.gpay.v3.BillingHelper;
import com.tools.weather.R;
import com.tools.weather.view.dialog.RemoveAdActivityFragment;
import com.tools.weather.view.dialog.SalesPromotionDialog;
import com.tools.weather.view.dialog.VipSubscriptionFragment;
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;
import com.tools.weather.view.dialog.tips.TipManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.settings.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The remove-ads and VIP offers as MainActivity's tips, bought through its billing helper, and the ended sale. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {
  /**
   * JUnit creates a new instance for every test, so this list starts empty in each one.
   */
  private final List<String> asked = new ArrayList<>();

  @Test
  public void theFourthLaunchOffersVipWhoseBuyAsksTheBillingHelperAndTheAdsStayOn() {
    // launch(4) stores three earlier launches, so this launch is the fourth, the one that offers
    // VIP.
    try (ActivityController<MainActivity> controller = launch(4)) {
      FragmentManager fm = recordPurchases(controller.get());
      // Three seconds of looper time let the activity's countdown run out and show the offer.
      idleFor(3);
      click(fm, VipSubscriptionFragment.class, R.id.tv_update);

      // Exactly one purchase was asked for, and the VIP upgrade button asks for the same product
      // id as the remove-ads offer.
      assertEquals(Collections.singletonList("weather_remove_ads"), asked);
      assertFalse(SettingsStore.isAdClosed());
      assertNull(find(fm, VipSubscriptionFragment.class));

      // The count is a one-element array so the anonymous listener can change it.
      int[] cancels = {0};
      TipManager.showWithListener(fm, VipSubscriptionFragment.class, new BaseTipDialogFragment.TipListenerAdapter() {
        @Override
        public void onCancel() {
          cancels[0]++;
        }
      });
      idleFor(0);
      // Cancelling the dialog itself, rather than pressing a button, must reach the listener's
      // onCancel exactly once.
      find(fm, VipSubscriptionFragment.class).getDialog().cancel();
      idleFor(0);
      assertEquals(1, cancels[0]);
    }
  }

  @Test
  public void theRemoveAdsOfferClosesAndItsBuyAsksTheBillingHelper() {
    try (ActivityController<MainActivity> controller = launch(6)) {
      FragmentManager fm = recordPurchases(controller.get());
      idleFor(3);
      // Closing through the close icon must dismiss the offer without asking for any purchase.
      click(fm, RemoveAdActivityFragment.class, R.id.iv_close);
      assertNull(find(fm, RemoveAdActivityFragment.class));
      assertTrue(asked.isEmpty());

      // The offer is shown again by hand so that the buy button can be checked as well.
      TipManager.show(fm, RemoveAdActivityFragment.class);
      idleFor(0);
      click(fm, RemoveAdActivityFragment.class, R.id.btn_remove_action);
      assertTrue(SettingsStore.isRemoveActivityClicked());
      assertEquals(Collections.singletonList("weather_remove_ads"), asked);
      assertFalse(SettingsStore.isAdClosed());
      assertNull(find(fm, RemoveAdActivityFragment.class));
    }
  }

  @Test
  public void adsClosedMeanNoOffer() {
    // The flag is set before launch(4), so the VIP offer that the fourth launch would normally
    // show must not appear.
    SettingsStore.setAdClosed(true);
    try (ActivityController<MainActivity> controller = launch(4)) {
      idleFor(3);
      assertNull(find(controller.get().getSupportFragmentManager(), VipSubscriptionFragment.class));
    }
  }

  @Test
  public void theSaleStaysHiddenAfterItsEndDateAndItsButtonsActWhenShown() {
    try (ActivityController<MainActivity> controller = launch(1)) {
      FragmentManager fm = controller.get().getSupportFragmentManager();
      int[] accepted = {0};
      BaseTipDialogFragment.TipListener listener = new BaseTipDialogFragment.TipListenerAdapter() {
        @Override
        public void onAccept() {
          accepted[0]++;
        }
      };
      // Per the test name the sale has ended, so showIfNeeded returns null and adds no dialog.
      assertNull(SalesPromotionDialog.showIfNeeded(fm, listener));
      idleFor(0);
      assertNull(find(fm, SalesPromotionDialog.class));

      // Each button gets a fresh dialog. The buy button raises accepted to 1 in the first round.
      // The close button leaves it at 1 in the second, so close dismisses without accepting.
      for (int button : new int[] {R.id.btn_buy_remove_ad, R.id.btn_close}) {
        TipManager.showWithListener(fm, SalesPromotionDialog.class, listener);
        idleFor(0);
        click(fm, SalesPromotionDialog.class, button);
        assertNull(find(fm, SalesPromotionDialog.class));
        assertEquals(1, accepted[0]);
      }
    }
  }

  /**
   * Fails with a NullPointerException when the dialog is not shown. The idle afterwards runs the
   * dismissal that the click queued.
   */
  private static void click(FragmentManager fm, Class<? extends DialogFragment> dialog, int button) {
    find(fm, dialog).getDialog().findViewById(button).performClick();
    idleFor(0);
  }

  /** Puts a billing helper in the activity that notes each product it is asked to buy. */
  private FragmentManager recordPurchases(MainActivity activity) {
    // The helper must be swapped before an offer button is clicked, which is why it is replaced
    // ahead of the three-second idle.
    activity.billingHelper = new BillingHelper(activity) {
      @Override
      public boolean purchase(String productId) {
        asked.add(productId);
        // Delegating keeps the normal purchase behaviour; the override only records the id.
        return super.purchase(productId);
      }
    };
    return activity.getSupportFragmentManager();
  }
}
