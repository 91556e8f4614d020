/*
 * Turns a checked radio button in the radar menu into a layer choice. Each known button id picks a
 * fixed index into the fragment's layerOptions, and then the menu is closed and the radar reloads
 * at the stored lat and lon with that layer.
 */
package com.tools.weather.view.fragment;

import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.tools.weather.R;

class RadarLayerCheckListener implements RadioGroup.OnCheckedChangeListener
{
    final RadarFragment fragment;

    RadarLayerCheckListener(RadarFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId)
    {
        // The ids map to indices 0 through 10 in order, so item_radar, for example, selects
        // layerOptions[2]. An id not listed here leaves selectedLayer unchanged, but the menu
        // still closes and the radar still reloads with the previous layer.
        if (R.id.item_temp == checkedId)
        {
            fragment.selectedLayer = fragment.layerOptions[0];
        } else if (R.id.item_temp_feel == checkedId)
        {
            fragment.selectedLayer = fragment.layerOptions[1];
        } else if (R.id.item_radar == checkedId)
        {
            fragment.selectedLayer = fragment.layerOptions[2];
        } else if (R.id.item_precipitation == checkedId)
        {
            fragment.selectedLayer = fragment.layerOptions[3];
        } else if (R.id.item_wind_speed == checkedId)
        {
            fragment.selectedLayer = fragment.layerOptions[4];
        } else if (R.id.item_wind_gust == checkedId)
        {
            fragment.selectedLayer = fragment.layerOptions[5];
        } else if (R.id.item_dew_point == checkedId)
        {
            fragment.selectedLayer = fragment.layerOptions[6];
        } else if (R.id.item_uv_index == checkedId)
        {
            fragment.selectedLayer = fragment.layerOptions[7];
        } else if (R.id.item_sea_level_pressure == checkedId)
        {
            fragment.selectedLayer = fragment.layerOptions[8];
        } else if (R.id.item_ozone == checkedId)
        {
            fragment.selectedLayer = fragment.layerOptions[9];
        } else if (R.id.item_emoji == checkedId)
        {
            fragment.selectedLayer = fragment.layerOptions[10];
        }
        // showMenu(false) closes the menu before the radar loads for the stored coordinates and the
        // new layer.
        fragment.showMenu(false);
        fragment.loadRadar(fragment.lat, fragment.lon, fragment.selectedLayer);
    }
}
