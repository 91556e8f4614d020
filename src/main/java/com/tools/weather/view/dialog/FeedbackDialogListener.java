/*
 * Answers the feedback dialog's callbacks for a feedback fragment. Submit thanks the user with a
 * toast and logs the entered text. Close logs a cancellation count. Both then dismiss the
 * fragment.
 */
package com.tools.weather.view.dialog;

import android.widget.Toast;

import me.drakeet.support.toast.ToastCompat;

import com.tools.weather.R;
import com.tools.weather.base.utils.Analytics;

/**
 * 评分反馈listener
 */
class FeedbackDialogListener implements RateImeFeedbackDialog.FeedbackListener {
  final FeedbackDialogFragment fragment;

  FeedbackDialogListener(FeedbackDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSubmit(String s) {
    ToastCompat.makeText(fragment.getContext(), R.string.thank_feedback, Toast.LENGTH_SHORT).show();
    Analytics.logEvent("评价反馈", "评论", s);

    //评分反馈人数
    Analytics.logCount("应用内评价反馈人数");
    // Dismissing with state loss allowed keeps this callback from throwing if the host's state is
    // already saved.
    fragment.dismissAllowingStateLoss();
  }

  @Override
  public void onClose() {
    //取消 评分反馈人数
    Analytics.logCount("应用内评价反馈取消人数");
    fragment.dismissAllowingStateLoss();
  }
}
