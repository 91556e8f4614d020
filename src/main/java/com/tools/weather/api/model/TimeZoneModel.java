/*
 * Holds a place's zone id and GMT offset and travels between components as a Parcelable. The
 * parcel constructor reads the two fields back in the order writeToParcel writes them, and CREATOR
 * is how Parcel rebuilds an instance, including when it is nested in WeatherDailyInfo.
 */
package com.tools.weather.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The time zone of a place: its id (e.g. "Europe/London") and its offset from GMT in hours.
 */
public class TimeZoneModel implements Parcelable {
    private String name;
    private float gmtOffset;

    public TimeZoneModel(String name, float gmtOffset) {
        this.name = name;
        this.gmtOffset = gmtOffset;
    }

    public String getName() {
        return name;
    }

    public float getGmtOffset() {
        return gmtOffset;
    }

    protected TimeZoneModel(Parcel in) {
        // The order must match writeToParcel: the string, then the float. Changing one side
        // without the other misreads the parcel.
        name = in.readString();
        gmtOffset = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeFloat(gmtOffset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimeZoneModel> CREATOR = new Creator<TimeZoneModel>() {
        @Override
        public TimeZoneModel createFromParcel(Parcel in) {
            return new TimeZoneModel(in);
        }

        @Override
        public TimeZoneModel[] newArray(int size) {
            return new TimeZoneModel[size];
        }
    };
}
