/*
 * Tells the fragment's pagerAdapter whether its RecyclerView is moving. onScroll receives true
 * while the list is dragging or settling, and false once the state returns to idle.
 */
package com.tools.weather.view.fragment;

import android.support.v7.widget.RecyclerView;

class WeatherScrollListener extends RecyclerView.OnScrollListener {
  final WeatherFragment fragment;

  WeatherScrollListener(WeatherFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (null != fragment.pagerAdapter) {
      fragment.pagerAdapter.onScroll(!(RecyclerView.SCROLL_STATE_IDLE == newState));
    }
  }
}
