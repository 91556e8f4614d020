/*
 * Click handler for the Windy fragment's failure view. It hides that view, shows progress, sets
 * one reload flag on the fragment and calls loadPage to try again.
 */
package com.tools.weather.view.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  final RadarWindyPageClient owner;

  RetryClickListener(RadarWindyPageClient owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // view_fail is not null-checked here. It is the view this listener was attached to, and it was
    // non-null at that point.
    owner.windyFragment.view_fail.setVisibility(View.GONE);
    if (null != owner.windyFragment.mProgress) {
      owner.windyFragment.mProgress.setVisibility(View.VISIBLE);
    }
    // Which flag is set depends on the web view: without one, initialized is cleared; otherwise
    // needReload is raised. loadPage then runs with that flag in place.
    if (null == owner.windyFragment.webView) {
      owner.windyFragment.initialized = false;
    } else {
      owner.windyFragment.needReload = true;
    }
    owner.windyFragment.loadPage();
  }
}
