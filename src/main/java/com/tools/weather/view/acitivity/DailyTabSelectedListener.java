/*
 * Keeps a day-detail screen's ViewPager in step with its TabLayout: a selected tab's position
 * becomes the pager's current item, and unselect or reselect changes nothing.
 */
package com.tools.weather.view.acitivity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * A tapped day tab turns the pager to that day.
 */
class DailyTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final DailyDetailActivity activity;
    final ViewPager viewPager;

    DailyTabSelectedListener(DailyDetailActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs and pages share indexes, so the third tab shows page 2.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
