/*
 * Moves the run detail activity's ViewPager to match the checked radio button: the left button
 * selects page 0 and the right button selects page 1.
 */
package com.tools.weather.view.acitivity;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.tools.weather.R;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  final GoRunDetailActivity activity;

  TabCheckedChangeListener(GoRunDetailActivity pActivity){
    super();

    activity=pActivity;
  }

  public void onCheckedChanged(RadioGroup group, int checkedId) {
    ViewPager viewPager=activity.viewPager;
    // Changes that arrive before the pager is assigned are ignored; any other checked id also
    // leaves the pager on its current page.
    if(viewPager == null) {
      return;
    }
    if(checkedId == R.id.rb_left) {
      viewPager.setCurrentItem(0);
    } else if(checkedId == R.id.rb_right) {
      viewPager.setCurrentItem(1);
    }
  }
}
