package com.tools.weather.view.fragment;

import android.view.View;

/**
 * A translationX of zero or more counts as open, so a click closes the menu. Any negative value
 * opens it.
 */
class MenuToggleClickListener implements View.OnClickListener {
  final RadarFragmentWindyTV windyFragment;

  MenuToggleClickListener(RadarFragmentWindyTV windyFragment) {
    this.windyFragment = windyFragment;
  }

  @Override
  public void onClick(View view) {
    // Opens the menu while it is shifted off-screen, closes it otherwise.
    windyFragment.showMenu(!(windyFragment.menu_container.getTranslationX() >= 0.0F));
  }
}
