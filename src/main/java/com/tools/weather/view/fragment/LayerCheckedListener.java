/*
 * Maps the radio button picked in the layer menu to one entry of the Windy fragment's overlays
 * array and stores it as the current overlay. It then closes the menu and pushes the choice into
 * the loaded page by calling the page's setOverLays JavaScript function. The listener writes
 * straight into the fragment's fields. Index 11 is read, so the overlays array needs at least
 * twelve entries, in the order these branches expect.
 */
package com.tools.weather.view.fragment;

import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.tools.weather.R;

class LayerCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final RadarFragmentWindyTV windyFragment;

  LayerCheckedListener(RadarFragmentWindyTV windyFragment) {
    this.windyFragment = windyFragment;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
    // An id that matches none of the twelve items leaves the previous overlay in place. The menu
    // is still closed and that overlay is sent to the page again.
    if (R.id.item_wind == checkedId) {
      windyFragment.overlay = windyFragment.overlays[0];
    } else if (R.id.item_temp == checkedId) {
      windyFragment.overlay = windyFragment.overlays[1];
    } else if (R.id.item_pressure == checkedId) {
      windyFragment.overlay = windyFragment.overlays[2];
    } else if (R.id.item_rain == checkedId) {
      windyFragment.overlay = windyFragment.overlays[3];
    } else if (R.id.item_snow == checkedId) {
      windyFragment.overlay = windyFragment.overlays[4];
    } else if (R.id.item_clouds == checkedId) {
      windyFragment.overlay = windyFragment.overlays[5];
    } else if (R.id.item_gust == checkedId) {
      windyFragment.overlay = windyFragment.overlays[6];
    } else if (R.id.item_lclouds == checkedId) {
      windyFragment.overlay = windyFragment.overlays[7];
    } else if (R.id.item_waves == checkedId) {
      windyFragment.overlay = windyFragment.overlays[8];
    } else if (R.id.item_swell == checkedId) {
      windyFragment.overlay = windyFragment.overlays[9];
    } else if (R.id.item_wwaves == checkedId) {
      windyFragment.overlay = windyFragment.overlays[10];
    } else if (R.id.item_currents == checkedId) {
      windyFragment.overlay = windyFragment.overlays[11];
    }

    windyFragment.showMenu(false);
    // When the web view is null, the script call is skipped but the stored overlay has still
    // changed.
    if (windyFragment.webView != null) {
      // The overlay value is wrapped in single quotes as a JavaScript string literal. For example,
      // an overlay x yields javascript:setOverLays('x');.
      windyFragment.webView.loadUrl("javascript:setOverLays(" + '\'' + windyFragment.overlay + "');");
    }
  }
}
