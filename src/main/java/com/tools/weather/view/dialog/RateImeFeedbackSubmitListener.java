/*
 * On click, passes the feedback input's current text to the dialog's listener through onSubmit.
 * When no listener is set, the click is ignored.
 */
package com.tools.weather.view.dialog;

import android.view.View;

class RateImeFeedbackSubmitListener implements View.OnClickListener {
  final RateImeFeedbackDialog dialog;

  RateImeFeedbackSubmitListener(RateImeFeedbackDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (dialog.listener != null) {
      dialog.listener.onSubmit(dialog.feedbackInput.getText().toString());
    }
  }
}
