package com.tools.weather.api.model;

/**
 * A constellation (star sign) the horoscope is loaded for, known by its channel id.
 */
public class ConstellationModel {
    private int channelId;

    public int getChannelId() {
        return channelId;
    }
}
