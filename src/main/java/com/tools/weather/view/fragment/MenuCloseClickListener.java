/*
 * Click handler that closes the Windy fragment's menu through showMenu(false), whichever view it
 * is attached to.
 */
package com.tools.weather.view.fragment;

import android.view.View;

class MenuCloseClickListener implements View.OnClickListener {
  final RadarFragmentWindyTV windyFragment;

  MenuCloseClickListener(RadarFragmentWindyTV windyFragment) {
    this.windyFragment = windyFragment;
  }

  @Override
  public void onClick(View view) {
    windyFragment.showMenu(false);
  }
}
