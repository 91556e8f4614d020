/*
 * Weather requests go through request(), which defers a stored-answer check and the server call to
 * subscription time, keyed by placeKey (city plus coordinates rounded to two decimals). The
 * RequestConfig passed in is shared state: each subscription clears its firstCall flag, so a
 * caller must reset() it before the next refresh can take a stored answer again. The current,
 * hourly and daily getters all fetch the same WeatherDataSet and map it through a proxy, and
 * toSetModel combines the three. Location lookups go to ApiV3Service. Pages, the display city and
 * the constellation are read and written through Preferences, with list edits done as read, change
 * and write back.
 */
package com.tools.weather.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.tools.weather.api.model.ConstellationModel;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WeatherSearchResult;
import com.tools.weather.api.model.WeatherSetModel;
import com.tools.weather.apiv2.model.WeatherDataSet;
import com.tools.weather.apiv2.proxy.WeatherDailyModelProxy;
import com.tools.weather.apiv2.proxy.WeatherHoursModelProxy;
import com.tools.weather.apiv2.proxy.WeatherModelProxy;
import com.tools.weather.apiv3.ApiV3Service;
import com.tools.weather.apiv3.model.location.LocationModel;
import com.tools.weather.data.Preferences;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Where every screen gets its weather: the server's answers (stored per place as the
 * RequestConfig says), the device's location and the saved pages.
 */
public class WeatherRepository {
    /**
     * If neither a last known fix nor a single update arrives within this many seconds, locate
     * fails with a timeout error.
     */
    private static final long LOCATE_TIMEOUT_SECONDS = 30;

    private final WeatherApiService api;
    private final Preferences preferences;
    private final ApiV3Service apiV3;
    private final ApiConfig config;

    public WeatherRepository(WeatherApiService api, Preferences preferences, ApiV3Service apiV3,
                             ApiConfig config) {
        this.api = api;
        this.preferences = preferences;
        this.apiV3 = apiV3;
        this.config = config;
    }

    public Observable<WeatherDataSet> getWeatherDataSet(float lat, float lon, RequestConfig rc) {
        // The call Observable is built here but only subscribed inside request(), after the
        // stored-answer check, so a stored answer costs no server request.
        return request(placeKey(null, lat, lon), api.getWeatherDataSet(lat, lon, null, rc.sourceType), rc);
    }

    public Observable<WeatherDataSet> getCityWeatherDataSet(String city, float lat, float lon, RequestConfig rc) {
        // A city key differs from the position-only key even at the same coordinates, so a city
        // page and the located page keep separate stored answers.
        return request(placeKey(city, lat, lon), api.getWeatherDataSet(lat, lon, city, rc.sourceType), rc);
    }

    public Observable<WeatherModel> getCurrentWeather(float lat, float lon, RequestConfig rc) {
        // Current, hourly and daily share one request path. Subscribing to two of them with the
        // same RequestConfig makes only the first eligible for the stored answer, because
        // request() clears firstCall.
        return getWeatherDataSet(lat, lon, rc).map(WeatherModelProxy::getInstance);
    }

    public Observable<WeatherHoursModel> getHourlyWeather(float lat, float lon, RequestConfig rc) {
        return getWeatherDataSet(lat, lon, rc).map(WeatherHoursModelProxy::getInstance);
    }

    public Observable<WeatherDailyModel> getDailyWeather(float lat, float lon, RequestConfig rc) {
        return getWeatherDataSet(lat, lon, rc).map(WeatherDailyModelProxy::getInstance);
    }

    public Observable<WeatherModel> getCityCurrentWeather(String city, String country, float lat, float lon,
                                                          RequestConfig rc) {
        return getCityWeatherDataSet(city, lat, lon, rc).map(WeatherModelProxy::getInstance);
    }

    public Observable<WeatherHoursModel> getCityHourlyWeather(String city, String country, float lat, float lon,
                                                              RequestConfig rc) {
        return getCityWeatherDataSet(city, lat, lon, rc).map(WeatherHoursModelProxy::getInstance);
    }

    public Observable<WeatherDailyModel> getCityDailyWeather(String city, String country, float lat, float lon,
                                                             RequestConfig rc) {
        return getCityWeatherDataSet(city, lat, lon, rc).map(WeatherDailyModelProxy::getInstance);
    }

    /** The stored weather of a position, empty when none is stored. */
    public Observable<WeatherSetModel> loadStoredWeather(float lat, float lon) {
        // Uses the same key as getWeatherDataSet, so it reads what request() last saved for this
        // position.
        return loadStored(placeKey(null, lat, lon));
    }

    public Observable<WeatherSetModel> loadStoredCityWeather(String city, String country, float lat, float lon) {
        return loadStored(placeKey(city, lat, lon));
    }

    /** The location at a position; language null asks in the app's configured language. */
    public Observable<LocationModel> getLocation(float lat, float lon, String language) {
        // Only null falls back to the configured language; any other value, including an empty
        // string, is sent as given.
        return apiV3.getLocation(lat, lon, language == null ? config.getLanguage() : language);
    }

    /** The location with a key from a search. */
    public Observable<LocationModel> findLocation(String key) {
        return apiV3.getLocationByKey(key);
    }

    public Observable<WeatherModel> getCurrentConditions(WeatherPager pager) {
        // These v3 calls use the pager's location key and bypass request(), so nothing is stored
        // for them and no RequestConfig applies.
        return apiV3.getCurrentConditions(pager.getLocationKey());
    }

    public Observable<List<WeatherModel>> getHourlyForecast(WeatherPager pager) {
        return apiV3.getHourlyForecast(pager.getLocationKey());
    }

    public Observable<List<WeatherDailyInfo>> getDailyForecast(WeatherPager pager) {
        return apiV3.getDailyForecast(pager.getLocationKey());
    }

    public Observable<WeatherSearchResult> searchCities(String query) {
        return api.searchCities(query);
    }

    /** The weather at a position, with its forecasts when full. */
    public Observable<WeatherSetModel> searchByCoordinates(float lat, float lon, boolean full) {
        // A fresh default config has byPass 0, so the stored-answer shortcut needs an age below
        // zero. With the defaults the answer is saved (saveCache true) and a failure is passed on
        // (useCache false).
        return getWeatherDataSet(lat, lon, new RequestConfig.Builder().build()).map(set -> toSetModel(set, full));
    }

    /** The weather of the first city a search finds, with its forecasts when full. */
    public Observable<WeatherSetModel> searchWeather(String query, boolean full) {
        return searchCities(query)
                .filter(result -> !result.getList().isEmpty())
                .flatMap(result -> {
                    // Only the first match is used; its city, lat and lng form the storage key.
                    WeatherSearchResult.SearchCityModel city = result.getList().get(0);
                    return getCityWeatherDataSet(city.getCity(), city.getLat(), city.getLng(),
                            new RequestConfig.Builder().build());
                })
                .map(set -> toSetModel(set, full));
    }

    /** The horoscope sign the user follows, or null. */
    public ConstellationModel getConstellation() {
        return preferences.getConstellation();
    }

    public void saveConstellation(ConstellationModel constellation) {
        preferences.setConstellation(constellation);
    }

    /**
     * The device's location: the newest one a provider knows, else the next fix. Fails without
     * the location permission or an enabled provider.
     */
    public Observable<Location> locate(Context context) {
        // The service is looked up when locate is called; everything else waits for a
        // subscription.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The body runs on each subscription, on whatever thread subscribes; the timeout covers
        // the whole body, including the wait for a single update.
        return Observable.<Location>create(subscriber -> {
            try {
                Location best = null;
                // getProviders(true) lists enabled providers only, and the fix with the latest
                // getTime wins. Example: a gps fix with time 1000 and a network fix with time 5000
                // gives the network fix.
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
                if (best != null) {
                    subscriber.onNext(best);
                    subscriber.onCompleted();
                } else if (manager.getProviders(true).isEmpty()) {
                    // Reached only when no provider had a last fix. With no enabled provider at
                    // all it fails at once rather than waiting out the timeout.
                    subscriber.onError(new IllegalStateException("no location provider is enabled"));
                } else {
                    // Asks the first enabled provider for one fix. The callback runs on the main
                    // looper, so the subscribing thread needs no looper of its own.
                    manager.requestSingleUpdate(manager.getProviders(true).get(0), location -> {
                        subscriber.onNext(location);
                        subscriber.onCompleted();
                    }, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                // getLastKnownLocation and requestSingleUpdate throw SecurityException without the
                // location permission; it reaches the subscriber as an error.
                subscriber.onError(e);
            }
        }).timeout(LOCATE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    public WeatherPager getLocatedPager() {
        return preferences.getLocatedPager();
    }

    public Observable<WeatherPager> loadCachedPager() {
        // fromCallable delays the preference read until subscription; the filter turns a missing
        // pager into an empty completion.
        return Observable.fromCallable(this::getLocatedPager).filter(pager -> pager != null);
    }

    public void saveLocatedPager(WeatherPager pager) {
        preferences.setLocatedPager(pager);
    }

    /** The city chosen for fixed-location mode, or null. */
    public WeatherPager getFixedPager() {
        return preferences.getDisplayCity();
    }

    /** Fixed-location mode shows this city. */
    public void setDisplayCity(WeatherPager pager) {
        preferences.setDisplayCity(pager);
    }

    public void clearDisplayCity() {
        preferences.setDisplayCity(null);
    }

    /** The added cities, in the order they were added. */
    public List<WeatherPager> getPagers() {
        return preferences.getCities();
    }

    public boolean hasPagers() {
        return !getPagers().isEmpty();
    }

    public void addPager(WeatherPager pager) {
        // Works on the whole stored list. contains uses WeatherPager equality, so adding an equal
        // page twice keeps one entry and skips the write.
        List<WeatherPager> cities = getPagers();
        if (!cities.contains(pager)) {
            cities.add(pager);
            preferences.setCities(cities);
        }
    }

    public void removePager(WeatherPager pager) {
        List<WeatherPager> cities = getPagers();
        // remove takes out the first equal entry; the list is written back only when something was
        // removed.
        if (cities.remove(pager)) {
            preferences.setCities(cities);
        }
    }

    /** Stores the state (administrative area) the weather gave an added city. */
    public void savePagerState(WeatherPager pager) {
        List<WeatherPager> cities = getPagers();
        // indexOf finds the stored entry by equality. Only the state is copied onto that entry, so
        // its other stored fields stay as they were. An unknown page changes nothing.
        int index = cities.indexOf(pager);
        if (index >= 0) {
            cities.get(index).setState(pager.getState());
            preferences.setCities(cities);
        }
    }

    /**
     * One request for a place's weather: a young stored answer on a config's first call, else the
     * server (with its time-out and retries), storing a fresh answer and falling back to the
     * stored one on failure as the config says.
     */
    private Observable<WeatherDataSet> request(String place, Observable<WeatherDataSet> call, RequestConfig rc) {
        // defer makes the flag flip, the storage read and the age check happen per subscription,
        // not when the Observable is built.
        return Observable.defer(() -> {
            boolean firstCall = rc.firstCall;
            // Cleared before the check, so every later subscription with this config until reset()
            // skips the shortcut, whatever the outcome of this one.
            rc.firstCall = false;
            WeatherDataSet stored = preferences.getDataSet(place);
            // Age in milliseconds. Example: byPass 30 allows 1,800,000 ms; a set saved 600,000 ms
            // ago, on a first call without forceRefresh, is returned with no request.
            long age = System.currentTimeMillis() - preferences.getDataSetTime(place);
            if (stored != null && firstCall && !rc.forceRefresh && age < TimeUnit.MINUTES.toMillis(rc.byPass)) {
                // sourceType 0 marks an answer that came from storage, apart from 1 and 2, which
                // are asked of the server.
                stored.setSourceType(0);
                return Observable.just(stored);
            }
            // timeout sits inside retry, so each attempt gets its own limit: retryCount 2 means up
            // to 3 attempts of up to timeout seconds each.
            return call.timeout(rc.timeout, TimeUnit.SECONDS)
                    .retry(rc.retryCount)
                    .doOnNext(set -> {
                        if (rc.saveCache) {
                            // Saved only after a successful answer. The timestamp is the save
                            // time, which the byPass age is measured from.
                            preferences.saveDataSet(place, set, System.currentTimeMillis());
                        }
                    })
                    .onErrorResumeNext(error -> {
                        // Falls back to the snapshot read before the request, tagged 0. Without
                        // useCache or a stored set, the last attempt's error (a timeout or a
                        // server failure) passes on.
                        if (rc.useCache && stored != null) {
                            stored.setSourceType(0);
                            return Observable.just(stored);
                        }
                        return Observable.error(error);
                    });
        });
    }

    private Observable<WeatherSetModel> loadStored(String place) {
        // A position with nothing stored completes empty rather than emitting null.
        return Observable.fromCallable(() -> preferences.getDataSet(place))
                .filter(set -> set != null)
                .map(set -> {
                    set.setSourceType(0);
                    return toSetModel(set, true);
                });
    }

    /** The current weather, with the hourly and daily forecasts when full. */
    private static WeatherSetModel toSetModel(WeatherDataSet set, boolean full) {
        // With full false, the hours and daily models are left unset; callers must not expect
        // them.
        WeatherSetModel model = new WeatherSetModel();
        model.setWeatherModel(WeatherModelProxy.getInstance(set));
        if (full) {
            model.setHoursModel(WeatherHoursModelProxy.getInstance(set));
            model.setDailyModel(WeatherDailyModelProxy.getInstance(set));
        }
        return model;
    }

    private static String placeKey(String city, float lat, float lon) {
        return (city == null ? "" : city) + String.format(Locale.US, "@%.2f,%.2f", lat, lon);
    }
}
