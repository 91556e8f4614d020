/*
 * Static helpers for the app's package info, device id, locale checks, the soft keyboard, system
 * screens and dp conversion; none keeps state, and each works only from the context or activity
 * passed in.
 */
package com.tools.weather.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * Small helpers: app version and id, keyboard, system screens, units.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Falls back to 0 when the package manager cannot find this package, so callers get 0 rather
     * than an exception.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The horoscope (constellation) content is offered in Japanese. */
    public static boolean isConstellationSupported() {
        // Compares language codes only, so every Japanese locale matches whatever its country,
        // e.g. ja_JP and plain ja.
        return Locale.JAPANESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    /** Whether a country code (e.g. "JP") is the locale's country. */
    public static boolean isSameCountry(Locale locale, String country) {
        // Ignores case, so "jp" and "JP" both match a locale whose country is JP.
        return locale.getCountry().equalsIgnoreCase(country);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        // Focus is requested first, since the keyboard attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Opens this app's page in the system settings. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-activity context, such as the application, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a package's page in the app market, or on the web when no market app is there. */
    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to handle market: links, the same intent is reused with the web store
            // page; a failure on this second start is not caught.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Scales by display density and rounds to the nearest pixel, e.g. 16 dp at density 2.0
        // gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
