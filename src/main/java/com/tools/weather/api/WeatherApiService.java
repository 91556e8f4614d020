package com.tools.weather.api;

import com.tools.weather.api.model.WeatherSearchResult;
import com.tools.weather.apiv2.model.WeatherDataSet;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The weather server: a place's weather and forecasts, and city search.
 */
public interface WeatherApiService {
    /** The weather at a position; city, when given, names the place. */
    @GET("v2/weather")
    Observable<WeatherDataSet> getWeatherDataSet(@Query("lat") float lat, @Query("lon") float lon,
                                                 @Query("city") String city, @Query("source") int sourceType);

    @GET("search")
    Observable<WeatherSearchResult> searchCities(@Query("q") String query);
}
