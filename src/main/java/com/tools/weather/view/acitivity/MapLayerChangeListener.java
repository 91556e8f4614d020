/*
 * Switches the radar activity's map layer when a radio button in the layer group is checked, then
 * closes the menu and reloads the map. Each known radio id maps to a fixed index into the
 * activity's layers array, from 0 to 11, so that array needs at least twelve entries. An unknown
 * id leaves currentLayer unchanged, but the menu still closes and the map still reloads.
 */
package com.tools.weather.view.acitivity;

import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.tools.weather.R;

class MapLayerChangeListener implements RadioGroup.OnCheckedChangeListener {
  final RadarActivityWindyTV activity;

  MapLayerChangeListener(RadarActivityWindyTV activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
    if (R.id.item_wind == checkedId) {
      activity.currentLayer = activity.layers[0];
    } else if (R.id.item_temp == checkedId) {
      activity.currentLayer = activity.layers[1];
    } else if (R.id.item_pressure == checkedId) {
      activity.currentLayer = activity.layers[2];
    } else if (R.id.item_rain == checkedId) {
      activity.currentLayer = activity.layers[3];
    } else if (R.id.item_snow == checkedId) {
      activity.currentLayer = activity.layers[4];
    } else if (R.id.item_clouds == checkedId) {
      activity.currentLayer = activity.layers[5];
    } else if (R.id.item_gust == checkedId) {
      activity.currentLayer = activity.layers[6];
    } else if (R.id.item_lclouds == checkedId) {
      activity.currentLayer = activity.layers[7];
    } else if (R.id.item_waves == checkedId) {
      activity.currentLayer = activity.layers[8];
    } else if (R.id.item_swell == checkedId) {
      activity.currentLayer = activity.layers[9];
    } else if (R.id.item_wwaves == checkedId) {
      activity.currentLayer = activity.layers[10];
    } else if (R.id.item_currents == checkedId) {
      activity.currentLayer = activity.layers[11];
    }
    activity.showMenu(false);
    // The reload reuses the activity's stored latitude and longitude, so only the layer differs
    // from the previous load.
    activity.loadMap(activity.latitude, activity.longitude, activity.currentLayer);
  }
}
