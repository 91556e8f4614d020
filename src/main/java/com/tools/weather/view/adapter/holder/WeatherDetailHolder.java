/*
 * Writes the current weather's details into five text views on each bindData call and then shows
 * the card; a null model changes nothing. The temperature and wind units are read from the
 * settings store on every call, so a rebind picks up a changed setting. setUvIndex only stores its
 * model, and bindData reads nothing from it.
 */
package com.tools.weather.view.adapter.holder;

import app.settings.SettingsStore;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tools.weather.R;
import com.tools.weather.api.model.UvIndexModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.base.utils.GeoUtils;
import com.tools.weather.channelapi.utils.UvIndexUtils;

/**
 * Details card: feels-like temperature, humidity, pressure, UV index and wind of the current
 * weather. Invisible until the first weather arrives.
 */
public class WeatherDetailHolder extends AbsWeatherItemHolder {
    @BindView(R.id.tv_feel_like)
    TextView tvFeelLike;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_pressure)
    TextView tvPressure;
    @BindView(R.id.tv_uv)
    TextView tvUv;
    @BindView(R.id.tv_wind)
    TextView tvWind;

    private UvIndexModel uvIndexModel;

    public WeatherDetailHolder(View itemView) {
        super(itemView);
        invisibleViews();
    }

    public void bindData(WeatherModel model) {
        if (model == null) {
            return;
        }
        Context context = itemView.getContext();
        // Setting 0 picks the Celsius field; any other value picks the Fahrenheit one.
        float feelsLike = SettingsStore.getTempUnitDefault() == 0 ? model.getRealFeelTemp() : model.getRealFeelTempFah();
        // Rounded once so the number shown and the flag text agree, for example 5.6 gives 6 for
        // both.
        int uv = Math.round(model.getUvIndexValue());
        tvFeelLike.setText(context.getString(R.string.card_temp_format, Math.round(feelsLike)));
        // Humidity is passed unrounded to its format string.
        tvHumidity.setText(context.getString(R.string.card_humidity_format, model.getHumidity()));
        // Pressure is rounded to a whole number before formatting.
        tvPressure.setText(context.getString(R.string.card_pressure_format, Math.round(model.getPressure())));
        tvUv.setText(context.getString(R.string.card_uv_format, uv, UvIndexUtils.getUvFlagText(uv)));
        // Wind degrees are passed as given, and the speed is converted and formatted by
        // getWindSpeedStr.
        tvWind.setText(context.getString(R.string.card_wind_format, model.getWindDegrees(), getWindSpeedStr(context, model.getWindSpeed())));
        showViews();
    }

    /** Kept only: the model carries nothing this card shows (the UV value comes with the weather). */
    public void setUvIndex(UvIndexModel model) {
        this.uvIndexModel = model;
    }

    /** Unit from settings as in WeatherWindHolder: 1 mph, 2 m/s, otherwise km/h. */
    private String getWindSpeedStr(Context context, float speed) {
        switch (SettingsStore.getWindUnitDefault()) {
            case 1:
                return context.getString(R.string.wind_speed_unit_mph_format, Math.round(GeoUtils.toMilesPerHour(speed)));
            case 2:
                // Here the stored speed is only rounded, with no conversion, so this code treats
                // the model's speed as metres per second.
                return context.getString(R.string.wind_speed_unit_ms_format, Math.round(speed));
            default:
                // Setting 0 and any unknown value fall through to km/h.
                return context.getString(R.string.wind_speed_unit_kmh_format, Math.round(GeoUtils.toKilometersPerHour(speed)));
        }
    }
}
