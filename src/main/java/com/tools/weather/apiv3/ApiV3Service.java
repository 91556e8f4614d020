/*
 * Retrofit interface whose calls each return an Observable: a geoposition or key lookup yields a
 * LocationModel, and its key goes into the {key} path of the current-conditions, hourly and daily
 * forecast calls.
 */
package com.tools.weather.apiv3;

import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.apiv3.model.location.LocationModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The location service and the forecasts by location key.
 */
public interface ApiV3Service {
    /**
     * Coordinates and language go in as query parameters; the result's key is what the other calls
     * need.
     */
    @GET("v3/locations/geoposition")
    Observable<LocationModel> getLocation(@Query("lat") float lat, @Query("lon") float lon,
                                          @Query("language") String language);

    @GET("v3/locations/{key}")
    Observable<LocationModel> getLocationByKey(@Path("key") String key);

    @GET("v3/currentconditions/{key}")
    Observable<WeatherModel> getCurrentConditions(@Path("key") String key);

    @GET("v3/forecasts/hourly/{key}")
    Observable<List<WeatherModel>> getHourlyForecast(@Path("key") String key);

    @GET("v3/forecasts/daily/{key}")
    Observable<List<WeatherDailyInfo>> getDailyForecast(@Path("key") String key);
}
