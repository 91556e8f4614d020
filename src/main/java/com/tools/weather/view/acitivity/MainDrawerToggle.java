/*
 * Drawer toggle for the main screen that keeps the standard ActionBarDrawerToggle behavior and
 * also logs an analytics event each time the drawer finishes opening.
 */
package com.tools.weather.view.acitivity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.tools.weather.base.utils.Analytics;

class MainDrawerToggle extends ActionBarDrawerToggle {
  final MainActivity activity;

  MainDrawerToggle(MainActivity pActivity, Activity hostActivity, DrawerLayout drawerLayout,
      int openDrawerContentDescRes, int closeDrawerContentDescRes){
    super(hostActivity,drawerLayout,openDrawerContentDescRes,closeDrawerContentDescRes);

    activity=pActivity;
  }

  public void onDrawerOpened(View drawerView) {
    // The super call keeps the toggle's normal open handling; without it only the logging would
    // run.
    super.onDrawerOpened(drawerView);
    Analytics.logEvent("侧边栏打开");
  }
}
