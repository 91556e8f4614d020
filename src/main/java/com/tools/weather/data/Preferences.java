/*
 * Stores each value as Gson JSON text in one private SharedPreferences file and parses it back
 * with the matching type on every get. Per-place answers use keys built from a prefix plus the
 * place string, with a second key holding the time of the save. A missing key reads as null
 * through Gson, except in getCities, which gives an empty list.
 */
package com.tools.weather.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tools.weather.api.model.ConstellationModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.apiv2.model.WeatherDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * What the repository keeps across restarts: the located place, the added cities, the city shown
 * in fixed-location mode, the horoscope sign followed, and the last answer of the server for each
 * place.
 */
public class Preferences {
    private static final String FILE = "weather_data";
    private static final String KEY_LOCATED = "located_pager";
    private static final String KEY_CITIES = "cities";
    private static final String KEY_DISPLAY = "display_city";
    private static final String KEY_CONSTELLATION = "constellation";
    private static final String KEY_DATA_SET = "data_set_";
    /**
     * Prefixes to which the place string is appended, so each place gets its own pair of keys.
     */
    private static final String KEY_SAVED_AT = "saved_at_";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public Preferences(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public WeatherPager getLocatedPager() {
        // Gson returns null for a null string, so this is null until setLocatedPager has been
        // called.
        return gson.fromJson(prefs.getString(KEY_LOCATED, null), WeatherPager.class);
    }

    public void setLocatedPager(WeatherPager pager) {
        prefs.edit().putString(KEY_LOCATED, gson.toJson(pager)).apply();
    }

    public List<WeatherPager> getCities() {
        List<WeatherPager> cities = gson.fromJson(prefs.getString(KEY_CITIES, null),
                new TypeToken<List<WeatherPager>>() {}.getType());
        // Gives an empty list rather than null when nothing was saved, so callers can iterate at
        // once.
        return cities == null ? new ArrayList<>() : cities;
    }

    public void setCities(List<WeatherPager> cities) {
        prefs.edit().putString(KEY_CITIES, gson.toJson(cities)).apply();
    }

    public WeatherPager getDisplayCity() {
        return gson.fromJson(prefs.getString(KEY_DISPLAY, null), WeatherPager.class);
    }

    /** null clears it. */
    public void setDisplayCity(WeatherPager pager) {
        // A null value given to putString removes the key, so getDisplayCity then reads null.
        prefs.edit().putString(KEY_DISPLAY, pager == null ? null : gson.toJson(pager)).apply();
    }

    public ConstellationModel getConstellation() {
        return gson.fromJson(prefs.getString(KEY_CONSTELLATION, null), ConstellationModel.class);
    }

    public void setConstellation(ConstellationModel constellation) {
        prefs.edit().putString(KEY_CONSTELLATION, gson.toJson(constellation)).apply();
    }

    /** The last answer stored for a place, or null. */
    public WeatherDataSet getDataSet(String place) {
        return gson.fromJson(prefs.getString(KEY_DATA_SET + place, null), WeatherDataSet.class);
    }

    /** When the answer for a place was stored, in epoch milliseconds (0 when never). */
    public long getDataSetTime(String place) {
        return prefs.getLong(KEY_SAVED_AT + place, 0);
    }

    /**
     * Both keys go through one editor, so the answer and its time are applied together; apply
     * updates memory at once and writes to disk in the background.
     */
    public void saveDataSet(String place, WeatherDataSet set, long time) {
        prefs.edit().putString(KEY_DATA_SET + place, gson.toJson(set))
                .putLong(KEY_SAVED_AT + place, time).apply();
    }
}
