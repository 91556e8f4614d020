package com.tools.weather.channelapi.utils;

import android.support.annotation.DrawableRes;

import com.tools.weather.R;

/**
 * UV index bands of the WHO: 0-2 low, 3-5 moderate, 6-7 high, 8-10 very high, 11+ extreme.
 */
public final class UvIndexUtils {
    private UvIndexUtils() {
    }

    public static String getUvFlagText(int uv) {
        if (uv <= 2) {
            return "Low";
        } else if (uv <= 5) {
            return "Moderate";
        } else if (uv <= 7) {
            return "High";
        } else if (uv <= 10) {
            return "Very high";
        }
        return "Extreme";
    }

    /** A colour drawable per band (the WHO colours). */
    @DrawableRes
    public static int getUvBackgroundRes(int uv) {
        if (uv <= 2) {
            return R.drawable.bg_uv_low;
        } else if (uv <= 5) {
            return R.drawable.bg_uv_moderate;
        } else if (uv <= 7) {
            return R.drawable.bg_uv_high;
        } else if (uv <= 10) {
            return R.drawable.bg_uv_very_high;
        }
        return R.drawable.bg_uv_extreme;
    }
}
