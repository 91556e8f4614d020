/*
 * Operations one weather page exposes to its presenter: rendering the full weather set, then
 * optional cards each fed by its own model, such as UV index, air quality, alerts, typhoon and
 * tsunami notices, ski, cherry-blossom and airport details, widgets, constellations with a
 * horoscope, and a weather report. It also covers loading state, short messages, location errors,
 * place names, and leaving for settings or closing.
 */
package com.tools.weather.view;

import android.content.Context;

import com.tools.weather.api.model.AirPortInfo;
import com.tools.weather.api.model.AqiModel;
import com.tools.weather.api.model.ConstellationModel;
import com.tools.weather.api.model.HoroscopeModel;
import com.tools.weather.api.model.SakuraPark;
import com.tools.weather.api.model.SkiPark;
import com.tools.weather.api.model.TsunamiAlert;
import com.tools.weather.api.model.TyphooneAlert;
import com.tools.weather.api.model.UvIndexModel;
import com.tools.weather.api.model.WeatherReportModel;
import com.tools.weather.api.model.WeatherSetModel;
import com.tools.weather.api.model.WidgetsList;
import com.tools.weather.apiv3.AlertModel;

import java.util.List;

/**
 * One weather page, as WeatherPresenter drives it.
 */
public interface WeatherPageView {
    Context context();

    void renderWeatherData(WeatherSetModel data);

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showLocationError();

    void showEnglishLocationName(String name);

    void showJapanCityInfo(String state, String city);

    void openSettings();

    void exit();

    void showUvIndex(UvIndexModel info);

    void showAqi(AqiModel info);

    void showAlerts(List<AlertModel> list);

    void showTyphoon(TyphooneAlert info);

    void showTsunami(TsunamiAlert info);

    void showSkiInfo(SkiPark.SkiBean info);

    /**
     * The park's coordinates come as strings beside the park model.
     */
    void showSakuraPark(SakuraPark info, String lat, String lon);

    void showAirportInfo(AirPortInfo info);

    void showWidgets(WidgetsList list);

    void showConstellations(List<ConstellationModel> list);

    void showHoroscope(ConstellationModel model, HoroscopeModel info);

    void showWeatherReport(WeatherReportModel info);

    void showGuideModelList();
}
