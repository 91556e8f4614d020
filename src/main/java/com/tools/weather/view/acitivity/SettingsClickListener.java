/*
 * Debounced click listener that passes the clicked view on to the other settings activity's shared
 * onClick handler; the superclass filters rapid repeat clicks before doClick runs.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsClickListener extends DebouncingOnClickListener {
  final OtherSettingActivity$$ViewBinder binder;

  final OtherSettingActivity activity;

  SettingsClickListener(OtherSettingActivity$$ViewBinder pBinder, OtherSettingActivity pActivity){
    super();

    binder=pBinder;
    activity=pActivity;
  }

  public void doClick(View view) {
    activity.onClick(view);
  }
}
