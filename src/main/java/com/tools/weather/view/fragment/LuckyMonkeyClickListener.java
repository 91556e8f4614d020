/*
 * On click, logs the event, raises the stored lucky play count and then opens LuckyMonkeyActivity
 * from the fragment's activity. As a plain OnClickListener it has no debouncing, so every tap
 * counts.
 */
package com.tools.weather.view.fragment;

import android.view.View;

import app.settings.SettingsStore;
import com.tools.lucky.LuckyMonkeyActivity;
import com.tools.weather.base.utils.Analytics;

class LuckyMonkeyClickListener implements View.OnClickListener {
  final MainFragment fragment;

  LuckyMonkeyClickListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Analytics.logEvent("幸运转盘 从toolbar进入");
    SettingsStore.incrementLuckyPlayCount();
    LuckyMonkeyActivity.start(fragment.getActivity());
  }
}
