/*
 * Handles the rating dialog's buttons for a rate-tip fragment and logs each choice to analytics. A
 * rating of 0 only shows a toast and keeps the dialog open. A rating of 5 opens the store listing
 * for this app's package. Any other value, for example 3, opens in-app feedback instead. The
 * no-thanks and later buttons only log and dismiss.
 */
package com.tools.weather.view.dialog;

import android.widget.Toast;

import com.tools.weather.base.utils.CommonUtils;

import me.drakeet.support.toast.ToastCompat;

import com.tools.weather.R;
import com.tools.weather.base.utils.Analytics;

/**
 * 评分dialog相关处理
 */
class FiveRateTipListener implements RateImeDialog.RateListener {
    final FiveRateTipDialogFragment fragment;

    FiveRateTipListener(FiveRateTipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRate(int rating) {
        Analytics.logEvent("评价dialog", "点击按钮", "RATE");
        Analytics.logEvent("评价dialog", "评分", rating);
        // With a rating of 0 nothing is dismissed, so the user can pick a rating again.
        if (rating == 0) {
            ToastCompat.makeText(
                    fragment.getContext(),
                    fragment.getContext().getResources().getString(R.string.rate_dialog_rate_toast), Toast.LENGTH_SHORT).show();
        } else if (rating == 5) {
            //去评论

            CommonUtils.openMarket(fragment.getContext(), fragment.getContext().getPackageName());

            Analytics.logCount("去googleplay评价");
            Analytics.logEvent("评价dialog", "评价去向", "去googleplay评价");
            fragment.dismissAllowingStateLoss();
        } else {

            // This branch covers every rating other than 0 and 5, including values below 0 or
            // above 5.
            Analytics.logEvent("评价dialog", "评价去向", "应用内反馈");

            //应用内反馈人数
            Analytics.logCount("评分应用内反馈");
            // The feedback dialog is requested before this fragment dismisses itself.
            fragment.showFeedbackDialog();
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onNoThanks() {
        Analytics.logEvent("评价dialog", "点击按钮", "NO THANKS");
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onLater() {
        Analytics.logEvent("评价dialog", "点击按钮", "LATER");
        fragment.dismissAllowingStateLoss();
    }
}
