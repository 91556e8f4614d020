package com.tools.weather.api.model;

/**
 * The background of a weather: its looping video, colour and still picture.
 */
public class WeatherEffectModel {
    private final int effectRawID;
    private final int effectBgColorID;
    private final String assetUrl;

    public WeatherEffectModel(int effectRawID, int effectBgColorID, String assetUrl) {
        this.effectRawID = effectRawID;
        this.effectBgColorID = effectBgColorID;
        this.assetUrl = assetUrl;
    }

    public int getEffectRawID() {
        return effectRawID;
    }

    public int getEffectBgColorID() {
        return effectBgColorID;
    }
}
