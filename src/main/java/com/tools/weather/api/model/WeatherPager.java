/*
 * Identifies one home-screen page and can be passed as a Parcelable. The public constructors fix
 * the type: 0 for a device location, 1 for a city from search or given by name, and the factory
 * gives -1 at 0,0 for no page. Name, state, location key and page number can change afterwards,
 * but type and coordinates cannot, so equals and hashCode stay stable while a pager sits in a
 * hash-based collection.
 */
package com.tools.weather.api.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the home screen: the located place (type 0), an added city (type 1) or none (-1).
 * Two pagers are equal when they have the same type and coordinates.
 */
public class WeatherPager implements Parcelable {
    private int type;
    private String city;
    private String country;
    private String state;
    private float lat;
    private float lon;
    private String locationKey;
    private int pageNo;
    /** The colour resource of the page's background (0: none). */
    private int bgColor;

    private WeatherPager(int type, String city, String country, float lat, float lon) {
        this.type = type;
        this.city = city;
        this.country = country;
        this.lat = lat;
        this.lon = lon;
    }

    /** The device's location. */
    public WeatherPager(Location location) {
        // Latitude and longitude are narrowed from double to float, so two locations that differ
        // only below float precision make equal pagers.
        this(0, null, null, (float) location.getLatitude(), (float) location.getLongitude());
    }

    /** A city found by a search. */
    public WeatherPager(WeatherSearchResult.SearchCityModel model) {
        this(1, model.getCity(), model.getCountry(), model.getLat(), model.getLng());
        // Only this constructor sets locationKey at creation; pagers made from a name keep it null
        // until setLocationKey.
        locationKey = model.getLocationKey();
    }

    /** A city by its name, country code and coordinates. */
    public WeatherPager(String city, String country, float lat, float lon) {
        this(1, city, country, lat, lon);
    }

    public static WeatherPager getInvaildWeatherPager() {
        // Two invalid pagers are always equal, since both have type -1 and coordinates 0,0.
        return new WeatherPager(-1, null, null, 0, 0);
    }

    public int getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getBgColor() {
        return bgColor;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WeatherPager)) {
            return false;
        }
        WeatherPager other = (WeatherPager) o;
        // Names, key, page number and colour are ignored, so the located place and an added city
        // at the same coordinates differ only through type. Float.compare treats NaN as equal to
        // itself and 0.0 as different from -0.0.
        return type == other.type && Float.compare(lat, other.lat) == 0 && Float.compare(lon, other.lon) == 0;
    }

    @Override
    public int hashCode() {
        // Uses the same float bits Float.compare relies on, so pagers equal under equals always
        // share a hash.
        return 31 * (31 * type + Float.floatToIntBits(lat)) + Float.floatToIntBits(lon);
    }

    /**
     * Reads back every field, including state, page number and colour, in writeToParcel's order.
     */
    protected WeatherPager(Parcel in) {
        type = in.readInt();
        city = in.readString();
        country = in.readString();
        state = in.readString();
        lat = in.readFloat();
        lon = in.readFloat();
        locationKey = in.readString();
        pageNo = in.readInt();
        bgColor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(state);
        dest.writeFloat(lat);
        dest.writeFloat(lon);
        dest.writeString(locationKey);
        dest.writeInt(pageNo);
        dest.writeInt(bgColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeatherPager> CREATOR = new Creator<WeatherPager>() {
        @Override
        public WeatherPager createFromParcel(Parcel in) {
            return new WeatherPager(in);
        }

        @Override
        public WeatherPager[] newArray(int size) {
            return new WeatherPager[size];
        }
    };
}
