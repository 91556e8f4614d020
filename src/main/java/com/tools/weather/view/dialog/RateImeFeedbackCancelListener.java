/*
 * Plain, non-debounced click listener for the feedback dialog's cancel control. It calls onClose
 * on the dialog's listener only when one is set; otherwise the click does nothing.
 */
package com.tools.weather.view.dialog;

import android.view.View;

class RateImeFeedbackCancelListener implements View.OnClickListener {
  final RateImeFeedbackDialog dialog;

  RateImeFeedbackCancelListener(RateImeFeedbackDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (dialog.listener != null) {
      dialog.listener.onClose();
    }
  }
}
