package com.tools.weather.channelapi.model;

/**
 * The UV index of one day and the day's short name.
 */
public class UVIndexModel {
    private int uv;
    private String day;

    public UVIndexModel(int uv, String day) {
        this.uv = uv;
        this.day = day;
    }

    public int getUv() {
        return uv;
    }

    public String getDay() {
        return day;
    }
}
