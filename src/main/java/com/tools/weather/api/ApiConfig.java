package com.tools.weather.api;

import java.util.Locale;

/**
 * Settings the repository sends with its requests.
 */
public class ApiConfig {
    /** The language asked of the location service when a call names none. */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
