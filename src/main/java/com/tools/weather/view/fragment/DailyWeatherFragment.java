/*
 * Shows one day's forecast. newInstance stores a WeatherDailyInfo in the arguments, onCreate reads
 * it back, and onViewCreated fills the bound views from it. That covers high and low in the
 * temperature unit chosen in SettingsStore, day and night animations and descriptions, and
 * feels-like and wind lines with their values bolded through StyleSpans. It also shows the moon
 * phase when one is given, and either sun and moon arc views or plain sunrise and sunset times.
 * The two wind-line builders both convert speeds through formatWindSpeed.
 */
package com.tools.weather.view.fragment;

import app.settings.SettingsStore;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.weather.R;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.base.BaseFragment;
import com.tools.weather.base.utils.GeoUtils;
import com.tools.weather.base.utils.TimeUtils;
import com.tools.weather.channelapi.util.WeatherFormatter;
import com.tools.weather.view.widget.SunMoonRiseSetView;

import java.util.Locale;

/**
 * 每天展示的天气
 */
public class DailyWeatherFragment extends BaseFragment {

    @BindView(R.id.tv_max_temp) TextView tvMaxTemp;
    @BindView(R.id.tv_min_temp) TextView tvMinTemp;
    @BindView(R.id.lottie_weather_day) LottieAnimationView lottieWeatherDay;
    @BindView(R.id.lottie_weather_night) LottieAnimationView lottieWeatherNight;
    @BindView(R.id.tv_day_weather_desc) TextView tvDayWeatherDesc;
    @BindView(R.id.tv_night_weather_desc) TextView tvNightWeatherDesc;
    @BindView(R.id.tv_feel_temp) TextView tvFeelTempDay;
    @BindView(R.id.tv_feel_temp_night) TextView tvFeelTempNight;
    @BindView(R.id.tv_wind) TextView tvWindDay;
    @BindView(R.id.tv_wind_night) TextView tvWindNight;

    @BindView(R.id.ly_sun) View lySun;
    @BindView(R.id.view_sun) SunMoonRiseSetView viewSun;
    @BindView(R.id.view_moon) SunMoonRiseSetView viewMoon;
    @BindView(R.id.ly_sun_moon) View lySunMoon;
    @BindView(R.id.tv_sunrise_time) TextView tvSunrise;
    @BindView(R.id.tv_sunset_time) TextView tvSunset;

    @BindView(R.id.ly_moon_phase) View lyMoonPhase;
    @BindView(R.id.img_moon_phase) ImageView imgMoonPhase;
    @BindView(R.id.tv_moon_phase_desc) TextView tvMoonPhase;

    /**
     * Null when the arguments hold no entry for the key; onViewCreated then leaves the inflated
     * layout untouched.
     */
    private WeatherDailyModel.WeatherDailyInfo weatherInfo;

    /**
     * onCreate reads the data back with the same key; keeping it in the arguments lets the
     * framework restore it when the fragment is recreated.
     */
    public static DailyWeatherFragment newInstance(WeatherDailyModel.WeatherDailyInfo weatherInfo) {
        DailyWeatherFragment fragment = new DailyWeatherFragment();
        Bundle args = new Bundle();
        args.putParcelable("INTENT_KEY_DATA", weatherInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment came from newInstance; one made with the bare
        // constructor has none, and this call throws.
        weatherInfo = getArguments().getParcelable("INTENT_KEY_DATA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_weather, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (weatherInfo == null) {
            return;
        }

        String maxTempDayStr, minTempDayStr;
        String maxTempNightStr, minTempNightStr;
        // 1 = Fahrenheit
        if (SettingsStore.getTempUnitDefault() == 1) {
            // Math.round rounds halves up, so 21.5 shows as 22° and -3.5 as -3°.
            tvMaxTemp.setText(Math.round(weatherInfo.getTempMaxFah()) + "°");
            tvMinTemp.setText(Math.round(weatherInfo.getTempMinFah()) + "°");
            maxTempDayStr = Math.round(weatherInfo.getRealFeelTempMaxFah()) + "°";
            minTempDayStr = Math.round(weatherInfo.getRealFeelTempMinFah()) + "°";
            maxTempNightStr = Math.round(weatherInfo.getRealFeelTempMaxNightFah()) + "°";
            minTempNightStr = Math.round(weatherInfo.getRealFeelTempMinNightFah()) + "°";
        } else {
            tvMaxTemp.setText(Math.round(weatherInfo.getTempMax()) + "°");
            tvMinTemp.setText(Math.round(weatherInfo.getTempMin()) + "°");
            maxTempDayStr = Math.round(weatherInfo.getRealFeelTempMax()) + "°";
            minTempDayStr = Math.round(weatherInfo.getRealFeelTempMin()) + "°";
            maxTempNightStr = Math.round(weatherInfo.getRealFeelTempMaxNight()) + "°";
            minTempNightStr = Math.round(weatherInfo.getRealFeelTempMinNight()) + "°";
        }

        // Day and night each get their own animation, picked from their separate weather ids, and
        // both start playing at once.
        lottieWeatherDay.setAnimation(WeatherFormatter.getWeatherAnimation(weatherInfo.getWeatherID()));
        lottieWeatherDay.playAnimation();
        lottieWeatherNight.setAnimation(WeatherFormatter.getWeatherAnimation(weatherInfo.getWeatherNightID()));
        lottieWeatherNight.playAnimation();

        tvDayWeatherDesc.setText(weatherInfo.getWeatherDesc());
        tvNightWeatherDesc.setText(weatherInfo.getWeatherDescNight());

        String maxAppTempLabel = getString(R.string.feel_like_max);
        String minAppTempLabel = getString(R.string.feel_like_min);
        // Produces text like "<max label> 20°, <min label> 12°", with both labels taken from
        // string resources.
        String dayTemp = String.format(Locale.getDefault(), "%1$s %2$s, %3$s %4$s",
                maxAppTempLabel , maxTempDayStr, minAppTempLabel, minTempDayStr);
        SpannableString feelTempSpan = new SpannableString(dayTemp);
        // The bold spans find each value by searching the finished text: indexOf for the max and
        // lastIndexOf for the min. If both are 20°, the first occurrence is bolded as max and the
        // last as min, rather than the same span twice.
        feelTempSpan.setSpan(new StyleSpan(Typeface.BOLD), dayTemp.indexOf(maxTempDayStr),
                dayTemp.indexOf(maxTempDayStr) + maxTempDayStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feelTempSpan.setSpan(new StyleSpan(Typeface.BOLD), dayTemp.lastIndexOf(minTempDayStr),
                dayTemp.lastIndexOf(minTempDayStr) + minTempDayStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFeelTempDay.setText(feelTempSpan);

        // The night line uses the same labels and bolding as the day line, filled with the night
        // feels-like values.
        String nightTemp = String.format(Locale.getDefault(), "%1$s %2$s, %3$s %4$s",
                maxAppTempLabel , maxTempNightStr, minAppTempLabel, minTempNightStr);
        feelTempSpan = new SpannableString(nightTemp);
        feelTempSpan.setSpan(new StyleSpan(Typeface.BOLD), nightTemp.indexOf(maxTempNightStr),
                nightTemp.indexOf(maxTempNightStr) + maxTempNightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feelTempSpan.setSpan(new StyleSpan(Typeface.BOLD), nightTemp.lastIndexOf(minTempNightStr),
                nightTemp.lastIndexOf(minTempNightStr) + minTempNightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFeelTempNight.setText(feelTempSpan);

        // Only the day wind line carries UV; the night line stops after the gust.
        tvWindDay.setText(buildWindText());
        tvWindNight.setText(buildNightWindText());

        // TextUtils.isEmpty treats null like an empty string, so the moon phase row is hidden in
        // both cases. The same description selects both the icon and the name.
        if (!TextUtils.isEmpty(weatherInfo.getMoonPhaseDesc())) {
            lyMoonPhase.setVisibility(View.VISIBLE);
            imgMoonPhase.setImageResource(GeoUtils.getMoonPhaseIcon(getContext(), weatherInfo.getMoonPhaseDesc()));
            tvMoonPhase.setText(GeoUtils.getMoonPhaseName(getContext(), weatherInfo.getMoonPhaseDesc()));
        } else {
            lyMoonPhase.setVisibility(View.GONE);
        }

        // A moonrise above zero selects the combined sun and moon arcs; zero or a negative value
        // shows only the text sunrise and sunset times. Both blocks use the day's time zone model.
        if (weatherInfo.getMoonrise() > 0L) {
            lySun.setVisibility(View.GONE);
            lySunMoon.setVisibility(View.VISIBLE);

            // 0 = sun, 1 = moon
            viewSun.setTimeInformation(0,
                    weatherInfo.getSunrise(), weatherInfo.getSunset(), weatherInfo.getTimeZoneModel());
            viewSun.startAnim();
            viewMoon.setTimeInformation(1,
                    weatherInfo.getMoonrise(), weatherInfo.getMoonset(), weatherInfo.getTimeZoneModel());
            viewMoon.startAnim();
        } else {
            lySun.setVisibility(View.VISIBLE);
            lySunMoon.setVisibility(View.GONE);

            // The pattern follows the 12 or 24 hour preference reported by TimeUtils. An 18:05
            // time reads as 6:05 with a PM marker, or as 18:05.
            String timeFormat = TimeUtils.is12HourFormat() ? "h:mm a" : "HH:mm";
            tvSunrise.setText(TimeUtils.formatTime(weatherInfo.getSunrise(), timeFormat, weatherInfo.getTimeZoneModel()));
            tvSunset.setText(TimeUtils.formatTime(weatherInfo.getSunset(), timeFormat, weatherInfo.getTimeZoneModel()));
        }
    }

    /**
     * Builds "<wind> <degrees> <speed>, <gust>: <gust speed>, <uv> <n>". The fourth format
     * argument supplies the colon glued to the gust label. Degrees are inserted as returned, and
     * UV is rounded to a whole number.
     */
    private SpannableString buildWindText() {
        String winLabel = getString(R.string.wind);
        String windGustLabel = getString(R.string.windgust);
        String uvLabel = getString(R.string.uv_);
        String windSpeedStr = weatherInfo.getWindDegrees()
                + " " + formatWindSpeed(getContext(), weatherInfo.getWindSpeed());
        String windGustStr = formatWindSpeed(getContext(), weatherInfo.getWindGust());
        String uvStr = String.valueOf(Math.round(weatherInfo.getUv()));

        String windSpeedText = String.format(Locale.getDefault(), "%1$s %2$s, %3$s%4$s %5$s, %6$s %7$s",
                winLabel, windSpeedStr, windGustLabel, ":", windGustStr, uvLabel, uvStr);
        SpannableString spannableString = new SpannableString(windSpeedText);
        // Speed is located with indexOf and gust with lastIndexOf.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), windSpeedText.indexOf(windSpeedStr),
                windSpeedText.indexOf(windSpeedStr) + windSpeedStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), windSpeedText.lastIndexOf(windGustStr),
                windSpeedText.lastIndexOf(windGustStr) + windGustStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // UV ends the string, so lastIndexOf always lands on that final value even when the same
        // digits occur earlier, e.g. UV 5 after a speed of 15 km/h.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), windSpeedText.lastIndexOf(uvStr),
                windSpeedText.lastIndexOf(uvStr) + uvStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Night counterpart with no UV part. The gust value ends this text, so lastIndexOf always
     * bolds that final value.
     */
    private SpannableString buildNightWindText() {
        String winLabel = getString(R.string.wind);
        String windGustLabel = getString(R.string.windgust);
        String windSpeedStr = weatherInfo.getWindDegreesNight()
                + " " + formatWindSpeed(getContext(), weatherInfo.getWindSpeedNight());
        String windGustStr = formatWindSpeed(getContext(), weatherInfo.getWindGustNight());

        String windSpeedText = String.format(Locale.getDefault(), "%1$s %2$s, %3$s%4$s %5$s",
                winLabel, windSpeedStr, windGustLabel, ":", windGustStr);
        SpannableString spannableString = new SpannableString(windSpeedText);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), windSpeedText.indexOf(windSpeedStr),
                windSpeedText.indexOf(windSpeedStr) + windSpeedStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), windSpeedText.lastIndexOf(windGustStr),
                windSpeedText.lastIndexOf(windGustStr) + windGustStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 风速
     */
    private String formatWindSpeed(Context context, float windSpeedAPI) {
        // 0 = km/h, 1 = mph, 2 = m/s
        switch (SettingsStore.getWindUnitDefault()) {
            // Each case rounds the converted speed to a whole number before putting it into that
            // unit's format string.
            case 0:
                return context.getString(R.string.wind_speed_unit_kmh_format, Math.round(GeoUtils.toKilometersPerHour(windSpeedAPI)));
            case 1:
                return context.getString(R.string.wind_speed_unit_mph_format, Math.round(GeoUtils.toMilesPerHour(windSpeedAPI)));
            // The API value is shown unconverted, only rounded, so 3.6 becomes 4.
            case 2:
                return context.getString(R.string.wind_speed_unit_ms_format, Math.round(windSpeedAPI));
            // Any other stored unit falls back to km/h, the same as 0.
            default:
                return context.getString(R.string.wind_speed_unit_kmh_format, Math.round(GeoUtils.toKilometersPerHour(windSpeedAPI)));
        }
    }
}
