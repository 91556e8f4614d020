/*
 * Closes the given run detail activity by calling its finish method on every click of the attached
 * view.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final GoRunDetailActivity activity;

  BackClickListener(GoRunDetailActivity pActivity){
    super();

    activity=pActivity;
  }

  public void onClick(View view) {
    activity.finish();
  }
}
