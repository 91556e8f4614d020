/*
 * Builds line-chart data from the fragment's dataList through WeatherFormatter. It then posts a
 * TomorrowDataUpdater to the fragment's handler, so the view is updated on the handler's thread
 * rather than wherever this runs.
 */
package com.tools.weather.view.fragment;

import com.tools.weather.channelapi.util.WeatherFormatter;

import java.util.List;

class TomorrowLoader implements Runnable {
    final GoRunTomorrowFragment fragment;

    TomorrowLoader(GoRunTomorrowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List data = WeatherFormatter.buildLineData(this.fragment.dataList);
        this.fragment.handler.post(new TomorrowDataUpdater(this, data));
    }
}
