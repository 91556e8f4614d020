package com.tools.weather.view.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page on screen in MainFragment.selectedPage and the page cache.
 */
class ViewPagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    final MainFragment fragment;

    ViewPagerPageListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        MainFragment.selectedPage = position;
        fragment.responseCache.setCurrentPageNo(position);
    }
}
