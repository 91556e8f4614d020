/*
 * Holds a list of WeatherModel hours and carries it across a Parcel: writeToParcel writes the list
 * with each model's own writeToParcel, and the Parcel constructor rebuilds it through
 * WeatherModel.CREATOR, so both sides depend on WeatherModel's field order.
 */
package com.tools.weather.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The hourly forecast of a place, from the current hour on.
 */
public class WeatherHoursModel implements Parcelable {
    private final List<WeatherModel> hourWeatherList;

    /**
     * Keeps the given list itself, so later changes to that list show through the getter.
     */
    public WeatherHoursModel(List<WeatherModel> hourWeatherList) {
        this.hourWeatherList = hourWeatherList;
    }

    public List<WeatherModel> getHourWeatherList() {
        return hourWeatherList;
    }

    protected WeatherHoursModel(Parcel in) {
        hourWeatherList = in.createTypedArrayList(WeatherModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(hourWeatherList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeatherHoursModel> CREATOR = new Creator<WeatherHoursModel>() {
        @Override
        public WeatherHoursModel createFromParcel(Parcel in) {
            return new WeatherHoursModel(in);
        }

        @Override
        public WeatherHoursModel[] newArray(int size) {
            return new WeatherHoursModel[size];
        }
    };
}
