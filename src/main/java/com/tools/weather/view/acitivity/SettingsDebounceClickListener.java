/*
 * Forwards each click that passes ButterKnife's debounce to OtherSettingActivity.onClick, giving
 * it the original view as its argument, just like the other settings listeners do.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsDebounceClickListener extends DebouncingOnClickListener {
  final OtherSettingActivity$$ViewBinder binder;

  final OtherSettingActivity activity;

  SettingsDebounceClickListener(OtherSettingActivity$$ViewBinder pBinder, OtherSettingActivity pActivity){
    super();

    binder=pBinder;
    activity=pActivity;
  }

  public void doClick(View view) {
    activity.onClick(view);
  }
}
