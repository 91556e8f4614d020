/*
 * Debounced listener that calls onUnlockPatternClick on the other settings activity for each
 * accepted click; the clicked view itself is not passed along.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnlockPatternClickListener extends DebouncingOnClickListener {
  final OtherSettingActivity$$ViewBinder binder;

  final OtherSettingActivity activity;

  UnlockPatternClickListener(OtherSettingActivity$$ViewBinder pBinder, OtherSettingActivity pActivity){
    super();

    binder=pBinder;
    activity=pActivity;
  }

  public void doClick(View view) {
    activity.onUnlockPatternClick();
  }
}
