package com.tools.weather.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ski park near a place; SkiBean is its ski information. Both are only stored or passed on.
 */
public class SkiPark implements Parcelable {

    public SkiPark() {
    }

    protected SkiPark(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SkiPark> CREATOR = new Creator<SkiPark>() {
        @Override
        public SkiPark createFromParcel(Parcel in) {
            return new SkiPark(in);
        }

        @Override
        public SkiPark[] newArray(int size) {
            return new SkiPark[size];
        }
    };

    public static class SkiBean {
    }
}
