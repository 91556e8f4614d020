package com.tools.weather.util;

import android.content.Context;
import android.location.Location;

import com.tools.weather.channelapi.model.ApiParam;

import app.settings.SettingsStore;

/**
 * The device's last saved location as request parameters.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    /** Null until a location has been saved. */
    public static ApiParam getLocationParams(Context context) {
        Location location = SettingsStore.getSavedLocation();
        if (location == null) {
            return null;
        }
        return new ApiParam(null, null, null, location.getLatitude(), location.getLongitude(), null);
    }
}
