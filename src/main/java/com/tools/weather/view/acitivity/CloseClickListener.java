/*
 * Finishes the held run detail activity on each click, the same single call the back click
 * listener makes.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final GoRunDetailActivity activity;

  CloseClickListener(GoRunDetailActivity pActivity){
    super();

    activity=pActivity;
  }

  public void onClick(View view) {
    activity.finish();
  }
}
