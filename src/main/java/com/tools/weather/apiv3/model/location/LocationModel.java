/*
 * Gson target for a location-service answer; the SerializedName annotations map the service's
 * capitalized JSON keys onto the fields. Nested objects hold country, area, position and time
 * zone, and the flat getters reach into them so callers such as the proxies get plain values.
 */
package com.tools.weather.apiv3.model.location;

import com.google.gson.annotations.SerializedName;
import com.tools.weather.api.model.TimeZoneModel;

/**
 * A place as the location service describes it: its key for the forecasts, names, country,
 * administrative area, position and time zone.
 */
public class LocationModel {
    @SerializedName("Key")
    private String key;
    @SerializedName("LocalizedName")
    private String localizedName;
    @SerializedName("EnglishName")
    private String englishName;
    @SerializedName("Country")
    private Country country;
    @SerializedName("AdministrativeArea")
    private AdministrativeArea administrativeArea;
    @SerializedName("GeoPosition")
    private GeoPosition geoPosition;
    @SerializedName("TimeZone")
    private TimeZone timeZone;

    public String getKey() {
        return key;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public Country getCountry() {
        return country;
    }

    /**
     * Throws NullPointerException when the answer had no Country object; the same holds for the
     * area, position and time zone getters below.
     */
    public String getCountryId() {
        return country.id;
    }

    public AdministrativeArea getAdministrativeArea() {
        return administrativeArea;
    }

    /**
     * Returns the English name, while the proxies use getAdministrativeArea().getLocalizedName().
     */
    public String getAdminAreaEnglishName() {
        return administrativeArea.englishName;
    }

    public float getLatitude() {
        return geoPosition.latitude;
    }

    public float getLongitude() {
        return geoPosition.longitude;
    }

    /**
     * Builds a new TimeZoneModel from the zone's name and GMT offset on each call, so repeated
     * calls give separate objects.
     */
    public TimeZoneModel getTimeZoneModel() {
        return new TimeZoneModel(timeZone.name, timeZone.gmtOffset);
    }

    public static class Country {
        @SerializedName("ID")
        private String id;

        public String getId() {
            return id;
        }
    }

    public static class AdministrativeArea {
        @SerializedName("LocalizedName")
        private String localizedName;
        @SerializedName("EnglishName")
        private String englishName;

        public String getLocalizedName() {
            return localizedName;
        }
    }

    /**
     * Package-private, so code outside this package reads the position only through getLatitude
     * and getLongitude.
     */
    static class GeoPosition {
        @SerializedName("Latitude")
        float latitude;
        @SerializedName("Longitude")
        float longitude;
    }

    static class TimeZone {
        @SerializedName("Name")
        String name;
        @SerializedName("GmtOffset")
        float gmtOffset;
    }
}
