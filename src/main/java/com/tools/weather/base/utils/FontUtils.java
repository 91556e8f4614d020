/*
 * Loads each of the two typefaces from the app's assets on first use and caches it in a static
 * field, so later calls return the same Typeface without reading the asset again.
 */
package com.tools.weather.base.utils;

import android.graphics.Typeface;

import com.tools.weather.App;

/**
 * The app's typefaces, from assets/fonts.
 */
public final class FontUtils {
    private static Typeface regular;
    private static Typeface bold;

    private FontUtils() {
    }

    public static Typeface getRegularTypeface() {
        if (regular == null) {
            regular = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/Roboto-Regular.ttf");
        }
        return regular;
    }

    public static Typeface getBoldTypeface() {
        if (bold == null) {
            bold = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/Roboto-Bold.ttf");
        }
        return bold;
    }
}
