package com.tools.weather.view.adapter;

/**
 * Told whether the weather list is scrolling, so cards can pause their animations meanwhile.
 */
public interface RecycleViewScrollListener {
    void onScroll(boolean isScrolling);
}
