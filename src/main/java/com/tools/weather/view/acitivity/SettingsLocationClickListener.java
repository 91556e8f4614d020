package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, and passes the display-city row to the activity's onClick. The binder field is not
 * read.
 */
class SettingsLocationClickListener extends DebouncingOnClickListener {
  final OtherSettingActivity$$ViewBinder binder;

  final OtherSettingActivity activity;

  SettingsLocationClickListener(OtherSettingActivity$$ViewBinder pBinder, OtherSettingActivity pActivity){
    super();

    binder=pBinder;
    activity=pActivity;
  }

  public void doClick(View view) {
    activity.onClick(view);
  }
}
