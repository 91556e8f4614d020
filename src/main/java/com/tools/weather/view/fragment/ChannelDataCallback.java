package com.tools.weather.view.fragment;

import com.tools.weather.channelapi.ChannelDataManager;
import com.tools.weather.channelapi.model.UVIndexModel;
import com.tools.weather.util.AppLogger;

import java.util.List;

/**
 * The home screen's answer to its channel data (the UV index of the saved location).
 */
class ChannelDataCallback implements ChannelDataManager.DataCallback<UVIndexModel> {
    final MainFragment fragment;

    ChannelDataCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad(List<UVIndexModel> list) {
        AppLogger.log("ChannelData", list.size() + " UV days");
    }

    @Override
    public void onError(String message) {
        AppLogger.log("ChannelData", message);
    }
}
