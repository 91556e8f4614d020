/*
 * Builds the weather-detail notification from a WeatherSetModel, using a compact and an expanded
 * RemoteViews layout. Both layouts get the city, wind, the rain or snow outlook and the
 * temperature; only the big layout adds feels-like temperature, UV, humidity, pressure and
 * sunrise/sunset. Units and clock format come from SettingsStore and TimeUtils. On Android O and
 * later a channel is created first and the notification is built against it. The weather icon is
 * loaded last through Glide and passed, together with both views, the notification and the
 * manager, to WeatherIconTarget. cancel removes the notification with id 4.
 */
package com.tools.weather.notification.ongoing;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.tools.weather.R;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherSetModel;
import com.tools.weather.base.utils.GeoUtils;
import com.tools.weather.base.utils.TimeUtils;
import com.tools.weather.util.AppLogger;
import com.tools.weather.view.acitivity.MainActivity;

import app.settings.SettingsStore;

import java.util.List;

public class WeatherDetailNotification {

    /**
     * Serves as both the channel id and its user-visible name.
     */
    private static final String CHANNEL_ID = "WeatherDetail";

    /**
     * show Notification
     *
     * @param context      Context
     * @param weatherModel weather data
     */
    public static void show(Context context, WeatherSetModel weatherModel) {
        // If either is null, nothing happens: no channel is created, no views are built and no
        // icon is loaded.
        if (context == null || weatherModel == null) {
            return;
        }
        AppLogger.log("DetailWeatherNotification", "show********************");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
            channel.canBypassDnd();
            channel.enableLights(true);
            // Secret visibility keeps this channel's notifications off the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.setLightColor(Color.RED);
            channel.canShowBadge();
            channel.enableVibration(true);

            channel.getAudioAttributes();
            channel.getGroup();
            channel.setBypassDnd(true);
            // In an Android vibration pattern the first value is the delay before starting, then
            // on and off times alternate: here wait 100, vibrate 100, pause 200.
            channel.setVibrationPattern(new long[]{100, 100, 200});//设置震动频率
            channel.shouldShowLights();
            manager.createNotificationChannel(channel);
        }

        Notification notification;

        // All current-conditions fields below come from this model; the hourly list is read
        // separately for the rain outlook.
        WeatherModel normal = weatherModel.getWeatherModel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id ties the notification to the channel created above. On older versions
            // a bare Notification is filled field by field instead.
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon_weather_notification)
                    .build();
        } else {
            notification = new Notification();
            notification.icon = R.mipmap.icon_weather_notification;
        }
        //RemoteViews
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_weather_detail);
        RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.notification_weather_detail_big);
        // Assigning the layouts to these fields replaces the standard template; bigContentView is
        // the expanded form.
        notification.contentView = views;
        notification.bigContentView = bigView;
        // PendingIntent 点击事件
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the context may not be an Activity. CLEAR_TOP removes
        // activities above an existing MainActivity instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with UPDATE_CURRENT means every show call reuses and refreshes the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = pendingIntent;
        notification.tickerText = "";
        notification.when = System.currentTimeMillis();
        // weather info
        views.setTextViewText(R.id.tv_local, normal.getCity());

        //wind info
        views.setTextViewText(R.id.tv_wind_des, normal.getWindDegrees());

        //big
        bigView.setTextViewText(R.id.tv_local, normal.getCity());
        bigView.setTextViewText(R.id.tv_wind_des, normal.getWindDegrees());

        // Each unit branch produces a rounded whole-number string. Setting 2 rounds the raw model
        // value with no conversion, so a raw 3.6 shows "4". Any unknown setting falls back to
        // km/h.
        float windSpeed = normal.getWindSpeed();
        String windValue;
        String windUnit;

        // wind unit setting: 0 km/h, 1 mph, 2 m/s
        switch (SettingsStore.getWindUnitDefault()) {
            case 1:
                windValue = "" + Math.round(GeoUtils.toMilesPerHour(windSpeed));
                windUnit = context.getString(R.string.mph);
                break;
            case 0:
                windValue = "" + Math.round(GeoUtils.toKilometersPerHour(windSpeed));
                windUnit = context.getString(R.string.kmh);
                break;
            case 2:
                windValue = "" + Math.round(windSpeed);
                windUnit = context.getString(R.string.ms);
                break;
            default:
                windValue = "" + Math.round(GeoUtils.toKilometersPerHour(windSpeed));
                windUnit = context.getString(R.string.kmh);
                break;
        }
        // The same value and unit strings go into both layouts, so the two always agree.
        views.setTextViewText(R.id.tv_wind_value, windValue);
        views.setTextViewText(R.id.tv_wind_unit, windUnit);
        // windBeaufort
        views.setTextViewText(R.id.tv_wind_beaufort, GeoUtils.toBeaufort(normal.getWindSpeed()) + "");
        bigView.setTextViewText(R.id.tv_wind_value, windValue);
        bigView.setTextViewText(R.id.tv_wind_unit, windUnit);
        // windBeaufort
        bigView.setTextViewText(R.id.tv_wind_beaufort, GeoUtils.toBeaufort(normal.getWindSpeed()) + "");

        // Only the first three hourly entries are checked; null means none of them is rain or
        // snow.
        WeatherModel rainWeather = findRainWeather(weatherModel.getHoursModel());

        if (rainWeather == null) {
            //view
            views.setImageViewResource(R.id.img_rain, R.mipmap.icon_norain_n);
            // The lowercased rain word is inserted into the format string. If formatting throws,
            // text stays empty and both layouts show a blank description.
            String rainString = context.getString(R.string.rain2).toLowerCase();
            String text = "";
            try {
                text = String.format(context.getString(R.string.no_expected_weather_in_hours), rainString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            views.setTextViewText(R.id.tv_desc, text);
            //big view
            bigView.setTextViewText(R.id.tv_expected_weather, text);
            bigView.setImageViewResource(R.id.img_rain, R.mipmap.icon_norain_n);
        } else {
            views.setImageViewResource(R.id.img_rain, R.mipmap.icon_rain_n);
            String timeSpan;
            // As SimpleDateFormat patterns, "hh a" gives a zero-padded hour with AM/PM, such as
            // "03 PM", while the 24-hour form adds minutes, such as "15:00". Both are formatted in
            // the model's time zone.
            if (TimeUtils.is12HourFormat()) {
                timeSpan = TimeUtils.formatTime(rainWeather.getDt(), "hh a", normal.getTimeZoneModel());
            } else {
                timeSpan = TimeUtils.formatTime(rainWeather.getDt(), "HH:mm", normal.getTimeZoneModel());
            }
            String weatherType = null;
            // findRainWeather returns only ids 11 to 14, so one of these cases always matches and
            // weatherType is never null here: 11 and 14 map to rain, 12 and 13 to snow.
            switch (rainWeather.getWeatherID()) {
                case 11:
                case 14:
                    weatherType = context.getString(R.string.rain2);
                    break;
                case 12:
                case 13:
                    weatherType = context.getString(R.string.snow);
                    break;
            }

            // The format string receives the weather word first and the formatted time second.
            String text = String.format(context.getString(R.string.likely_special_weathe), weatherType, timeSpan);
            //set text
            views.setTextViewText(R.id.tv_desc, text);
            //big
            bigView.setTextViewText(R.id.tv_expected_weather, text);
            bigView.setImageViewResource(R.id.img_rain, R.mipmap.icon_rain_n);
        }

        // temperature unit setting: 1 is Fahrenheit
        if (SettingsStore.getTempUnitDefault() == 1) {
            // Each temperature is rounded to a whole number before the degree sign is added. Any
            // setting other than 1 uses the non-Fahrenheit getters, and only the big layout shows
            // the feels-like value.
            views.setTextViewText(R.id.tv_temp, Math.round(normal.getCurrentTempFah()) + "°");
            bigView.setTextViewText(R.id.tv_temp, Math.round(normal.getCurrentTempFah()) + "°");
            bigView.setTextViewText(R.id.tv_feel_temp, Math.round(normal.getRealFeelTempFah()) + "°");
        } else {
            views.setTextViewText(R.id.tv_temp, Math.round(normal.getCurrentTemp()) + "°");
            bigView.setTextViewText(R.id.tv_temp, Math.round(normal.getCurrentTemp()) + "°");
            bigView.setTextViewText(R.id.tv_feel_temp, Math.round(normal.getRealFeelTemp()) + "°");
        }

        // UV is rounded to a whole number; humidity is shown as stored, followed by a percent
        // sign.
        bigView.setTextViewText(R.id.tv_uv, Math.round(normal.getUvIndexValue()) + "");
        bigView.setTextViewText(R.id.tv_humidity, normal.getHumidity() + "%");
        // Rounded like the details card: 1013.8 becomes "1014".
        bigView.setTextViewText(R.id.tv_pressure, Math.round(normal.getPressure()) + context.getString(R.string.hpa));
        //time
        String rise, set;

        // Sunrise and sunset use an unpadded hour with minutes in 12-hour mode, unlike the padded
        // "hh a" used for the rain time.
        String timePattern = TimeUtils.is12HourFormat() ? "h:mm a" : "HH:mm";
        // Both times are formatted in the model's time zone rather than the device's default.
        rise = TimeUtils.formatTime(normal.getSunrise(), timePattern, normal.getTimeZoneModel());
        set = TimeUtils.formatTime(normal.getSunset(), timePattern, normal.getTimeZoneModel());
        bigView.setTextViewText(R.id.tv_sunrise, rise);
        bigView.setTextViewText(R.id.tv_sunset, set);

        // Runs last so both layouts are fully populated when WeatherIconTarget receives them. The
        // Glide load is asynchronous, so show returns before the icon arrives.
        Glide.with(context).load(normal.getWeatherIcon()).asBitmap().dontAnimate().into(new WeatherIconTarget(views, bigView, notification, manager));
    }

    /**
     * Returns the first of up to three leading hourly entries whose weather id is 11, 12, 13 or
     * 14, otherwise null; a null model, a null list or an empty list also gives null. For example,
     * ids [1, 4, 12, 11] return the entry with 12, while [1, 2, 3, 11] return null because index 3
     * is never checked.
     */
    private static WeatherModel findRainWeather(WeatherHoursModel rainInHoursModel) {
        if (rainInHoursModel == null) {
            return null;
        }
        List<WeatherModel> hourWeatherList = rainInHoursModel.getHourWeatherList();

        if (hourWeatherList == null || hourWeatherList.isEmpty()) {
            return null;
        }
        int size = Math.min(3, hourWeatherList.size());

        for (int i = 0; i < size; i++) {
            WeatherModel weatherModel = hourWeatherList.get(i);
            if (weatherModel.getWeatherID() == 11 ||
                    weatherModel.getWeatherID() == 12 ||
                    weatherModel.getWeatherID() == 13 ||
                    weatherModel.getWeatherID() == 14) {
                return weatherModel;
            }
        }
        return null;
    }

    /**
     * Id 4 must match the id the notification is posted under. A null context is ignored, and
     * exceptions are printed rather than thrown.
     */
    public static void cancel(Context context) {
        if (context != null) {
            try {
                AppLogger.log("DetailWeatherNotification", "cancel********************");
                NotificationManagerCompat.from(context).cancel(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
