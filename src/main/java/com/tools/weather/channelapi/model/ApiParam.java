/*
 * Mutable holder for the place a channel request targets: its country, state, city, coordinates
 * and time zone, set either all at once by the full constructor or field by field through setters.
 */
package com.tools.weather.channelapi.model;

import com.tools.weather.api.model.TimeZoneModel;

/**
 * The place a channel request is for.
 */
public class ApiParam {
    private String country;
    private String state;
    private String city;
    private double latitude;
    private double longitude;
    private TimeZoneModel timeZoneModel;

    /**
     * Leaves every field at its default: null strings and time zone, and 0 latitude and longitude
     * until set.
     */
    public ApiParam() {
    }

    /**
     * Takes the values as given, with no range or null checks.
     */
    public ApiParam(String country, String state, String city, double latitude, double longitude,
                    TimeZoneModel timeZoneModel) {
        this.country = country;
        this.state = state;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZoneModel = timeZoneModel;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * ChannelDataManager narrows these doubles to float when it asks the repository for the daily
     * forecast.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTimeZoneModel(TimeZoneModel timeZoneModel) {
        this.timeZoneModel = timeZoneModel;
    }
}
