package com.tools.weather.channelapi;

import android.content.Context;

import com.tools.weather.App;
import com.tools.weather.api.RequestConfig;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.base.utils.TimeUtils;
import com.tools.weather.channelapi.model.ApiParam;
import com.tools.weather.channelapi.model.UVIndexModel;

import java.util.ArrayList;
import java.util.List;

import app.common.rx.RxSchedulers;

/**
 * Channel data of a place for the page's extra cards. The UV list is read from the daily forecast
 * of the app's WeatherRepository.
 */
public class ChannelDataManager {

    public interface DataCallback<T> {
        void onLoad(List<T> list);

        void onError(String message);
    }

    /** The repository comes from the App, so the context is not kept. */
    public ChannelDataManager(Context context) {
    }

    /**
     * The daily UV values of the place, one per forecast day, named by the day of the week in the
     * place's time zone. Loads on the io scheduler and answers on the main thread.
     */
    public void loadUvIndexList(ApiParam apiParam, final DataCallback<UVIndexModel> callback) {
        App.getInstance().getAppComponent().weatherRepository()
                .getDailyWeather((float) apiParam.getLatitude(), (float) apiParam.getLongitude(),
                        new RequestConfig.Builder().build())
                .map(ChannelDataManager::toUvList)
                .compose(RxSchedulers.<List<UVIndexModel>>ioToMain())
                .subscribe(callback::onLoad, e -> callback.onError(e.getMessage()));
    }

    private static List<UVIndexModel> toUvList(WeatherDailyModel daily) {
        List<UVIndexModel> list = new ArrayList<>();
        if (daily == null || daily.getWeathers() == null) {
            return list;
        }
        for (WeatherDailyModel.WeatherDailyInfo info : daily.getWeathers()) {
            list.add(new UVIndexModel(Math.round(info.getUv()),
                    TimeUtils.formatTime(info.getDt(), "EEE", info.getTimeZoneModel())));
        }
        return list;
    }
}
