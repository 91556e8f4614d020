/*
 * Shows a one-time promotion dialog fragment up to a fixed end time, with buy and close buttons
 * bound through annotations. showIfNeeded decides whether to show it and records in Prefs that it
 * was shown. Buying passes onAccept to the inherited listener. Closing, cancelling and buying all
 * log analytics.
 */
package com.tools.weather.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;
import butterknife.Optional;

import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SalesPromotionDialog extends BaseTipDialogFragment {
    public static SalesPromotionDialog showIfNeeded(FragmentManager fragmentManager, TipListener listener) {
        // The end time is parsed with the device's default locale and time zone, so the cutoff
        // falls at local time on each device.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH", Locale.getDefault());

        boolean alreadyShown = Prefs.getBoolean(App.getInstance(), "showen_sale_dialog", false);

        try {
            Date date = format.parse("2016/11/25 24");
            // There are two gates: after the end time nothing is shown, and before it only a first
            // showing passes. An unparsable end time skips both, so the dialog shows even if it
            // was already seen.
            if (System.currentTimeMillis() <= date.getTime()) {
                if (alreadyShown) return null;
            } else {
                return null;
            }
        } catch (ParseException e) {
            // an unparsable end date does not stop the dialog
        }

        SalesPromotionDialog dialog;
        try {
            dialog = new SalesPromotionDialog();
        } catch (Exception e) {
            return null;
        }
        try {
            dialog.listener = listener;
            dialog.show(fragmentManager, null);
            // The flag is stored only after show returns, so a failed show leaves it unset and
            // allows another try. The dialog is returned either way.
            Prefs.putBoolean(App.getInstance(), "showen_sale_dialog", true);
        } catch (Exception e) {
            // showing may fail after the state is saved
        }

        return dialog;
    }

    @OnClick(R.id.btn_buy_remove_ad)
    @Optional
    void onBuySaleClick() {
        Analytics.logEvent("促销", "感恩节", "购买");
        if (listener != null) listener.onAccept();
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Analytics.logEvent("促销", "感恩节", "取消");
    }

    @OnClick(R.id.btn_close)
    @Optional
    void onCloseClick() {
        Analytics.logEvent("促销", "感恩节", "取消");
        // Dismissing does not reach onCancel, unlike cancelling, so this close logs its cancel
        // event only once.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_sales, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and outside touches cancel the dialog. That goes through onCancel and logs
        // the same event as the close button.
        setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }
}
