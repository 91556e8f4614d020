/*
 * A search response: a list of matching cities, each with a name, country, coordinates and a
 * location key, read only through getters.
 */
package com.tools.weather.api.model;

import java.util.List;

/**
 * The cities a search found.
 */
public class WeatherSearchResult {
    private List<SearchCityModel> list;

    public List<SearchCityModel> getList() {
        return list;
    }

    public static class SearchCityModel {
        private String city;
        private String country;
        private float lat;
        private float lng;
        private String locationKey;

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public float getLat() {
            return lat;
        }

        /**
         * The longitude; WeatherPager's search constructor passes it on as lon.
         */
        public float getLng() {
            return lng;
        }

        public String getLocationKey() {
            return locationKey;
        }
    }
}
