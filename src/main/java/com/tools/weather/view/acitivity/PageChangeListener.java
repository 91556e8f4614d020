/*
 * Keeps the run detail screen's header in step with its ViewPager. When a page is selected, the
 * listener marks that page's fragment visible, shows the matching background, checks the matching
 * tab radio button and logs an analytics event; scroll callbacks are ignored.
 */
package com.tools.weather.view.acitivity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tools.weather.base.utils.Analytics;
import com.tools.weather.view.fragment.common.ForecastFragment;

class PageChangeListener implements ViewPager.OnPageChangeListener {
  final GoRunDetailActivity activity;

  PageChangeListener(GoRunDetailActivity pActivity){
    super();

    activity=pActivity;
  }

  public void onPageScrollStateChanged(int state) {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  public void onPageSelected(int position) {
    ((ForecastFragment) activity.pages.get(position)).setVisibleToUser(true);
    // Position 0 is the left tab; any other position, for example 1, takes the right-tab branch,
    // and tomorrowbg is hidden in both branches.
    if(position == 0) {
      activity.todaybg.setVisibility(View.VISIBLE);
      activity.tomorrowbg.setVisibility(View.GONE);
      activity.weekbg.setVisibility(View.GONE);
      activity.rb_left.setChecked(true);
      Analytics.logEvent("跑步指数 查看24小时的gorun指数");
    } else {
      activity.weekbg.setVisibility(View.VISIBLE);
      activity.todaybg.setVisibility(View.GONE);
      activity.tomorrowbg.setVisibility(View.GONE);
      activity.rb_right.setChecked(true);
      Analytics.logEvent("跑步指数 查看7天的gorun指数");
    }
  }
}
