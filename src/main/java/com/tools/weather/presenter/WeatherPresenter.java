/*
 * Loads and shows the weather for one page (a WeatherPager), trying network sources in turn and
 * broadcasting results over the event bus. refresh() and locateAndRefresh() lead to loadWeather(),
 * which may first locate the device and re-enter itself. It then chains the data-set request, the
 * V3 request through WeatherSetMapper and the combined current/hourly/daily requests, each tried
 * only if the one before emitted nothing, with stored weather first on the first load. Each set is
 * cached in pageCache, copied into the pager and rendered. setPager() must come before refresh(),
 * which reads the pager without a null check.
 */
package com.tools.weather.presenter;

import app.common.cache.ResponseCache;
import app.common.rx.ObservableUtils;
import app.common.rx.RxSchedulers;
import app.settings.SettingsStore;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.api.RequestConfig;
import com.tools.weather.api.WeatherRepository;
import com.tools.weather.api.model.ConstellationModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WeatherSetModel;
import com.tools.weather.api.model.WidgetsList;
import com.tools.weather.apiv2.model.WeatherDataSet;
import com.tools.weather.apiv2.proxy.WeatherDailyModelProxy;
import com.tools.weather.apiv2.proxy.WeatherHoursModelProxy;
import com.tools.weather.apiv2.proxy.WeatherModelProxy;
import com.tools.weather.apiv3.model.location.LocationModel;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.base.utils.CommonUtils;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.util.AppLogger;
import com.tools.weather.view.WeatherPageView;

import rx.Observable;
import rx.Subscriber;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class WeatherPresenter extends BasePresenter<WeatherPageView> {
    /**
     * 15 minutes (15 × 60000 ms); onResume() relocates and reloads only when more time than this
     * has passed since lastRefreshTime.
     */
    private static final long REFRESH_INTERVAL = 15 * 60000L;
    private static final int MAX_COUNT = 20;
    WeatherRepository weatherApi;
    /**
     * -1 means no load has started yet. loadWeather() uses it to decide whether the first unforced
     * load must locate the device first, and onResume() ignores values not above zero.
     */
    private long lastRefreshTime = -1;
    /**
     * True once a set with source type 1 or 2 arrives in the current load; while it is false,
     * onLoadFailed() shows the request-error toast.
     */
    private boolean hasLoadedFromApi = false;
    /**
     * True once any set, stored or from the network, arrives; while it is false, onLoadFailed()
     * posts event 21 itself.
     */
    private boolean hasLoadedCache = false;
    /**
     * Set when the data-set response reports source type 1 or 2; it makes the combined fallback
     * drop its results.
     */
    private boolean hasAccurateSource = false;
    /**
     * fullRequestOptions serves the combined requests and lightRequestOptions the data-set
     * request; refresh() resets both.
     */
    private RequestConfig fullRequestOptions;
    private RequestConfig lightRequestOptions;
    private ConstellationModel constellation;
    /**
     * Filled by loadLocaleName() only for locations in Japan.
     */
    private String localityName;
    private String subLocalityName;
    private EventBus eventBus;
    private ResponseCache pageCache;
    private WidgetsList widgetsList;
    private WeatherPager pager;
    private String deviceId;
    /**
     * Set by markForceLocate(); after that, whether to locate depends on the location mode setting
     * instead of the pager type, and refresh() skips its trailing calls.
     */
    private boolean forceLocate = false;
    /**
     * Stored weather is prepended only while this is true. It turns false after the first
     * loadWeather() call that builds the network chain, or after any forced one.
     */
    private boolean firstLoad = true;
    private boolean effectEnabled = false;

    @Inject
    public WeatherPresenter(WeatherRepository weatherApi,
                            EventBus eventBus,
                            ResponseCache pageCache) {
        this.weatherApi = weatherApi;
        this.eventBus = eventBus;
        this.pageCache = pageCache;
        // Request options are built here so that refresh() can reset them before any load.
        initRequestOptions();
        try {
            // Appending "" turns the result into a String; if the call throws, deviceId stays
            // null.
            deviceId = CommonUtils.getDeviceId(App.getInstance()) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void noopLoad() {
    }

    private void loadConstellation() {
        constellation = weatherApi.getConstellation();
    }

    private void refreshWeather() {
        loadWeather(false);
    }

    private Observable<String> loadFollowList(final String channel) {
        // The pref key is chosen by channel: "airport_mark" reads the airport list, and any other
        // channel reads the ski follow list.
        String channelKey = channel.equals("airport_mark") ? "airport_list" : "ski_follow_list";
        String json = Prefs.getString(App.getInstance(), channelKey, "");

        final Map<String, String> map = new Gson().fromJson(json, LinkedHashMap.class);
        // Gson parses into a LinkedHashMap, so insertion order is kept, and last() then keeps only
        // the final value. A null or empty map falls through to a fixed value for each channel.
        if (map != null && map.size() > 0) {
            return Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        subscriber.onNext(entry.getValue());
                    }

                    subscriber.onCompleted();
                }
            }).last();
        }

        if (channel.equals("airport_mark")) {
            return Observable.just("eet");
        }

        return Observable.just("usaz0277");
    }

    private Observable<WeatherSetModel> loadCombinedWeather() {
        // Type 0 pagers are queried by coordinates, other types also by city and country. zip
        // emits one set once all three requests have each produced a value.
        Observable<WeatherSetModel> networkObs = pager.getType() == 0
                ? Observable.zip(weatherApi.getCurrentWeather(pager.getLat(), pager.getLon(), fullRequestOptions),
                weatherApi.getHourlyWeather(pager.getLat(), pager.getLon(), fullRequestOptions),
                weatherApi.getDailyWeather(pager.getLat(), pager.getLon(), fullRequestOptions),
                (weatherModel, hoursModels, dailyModels) -> {
                    WeatherSetModel set = new WeatherSetModel();
                    set.setWeatherModel(weatherModel);
                    set.setHoursModel(hoursModels);
                    set.setDailyModel(dailyModels);
                    return set;
                })
                : Observable.zip(
                weatherApi.getCityCurrentWeather(pager.getCity(), pager.getCountry(), pager.getLat(), pager.getLon(), fullRequestOptions),
                weatherApi.getCityHourlyWeather(pager.getCity(), pager.getCountry(), pager.getLat(), pager.getLon(), fullRequestOptions),
                weatherApi.getCityDailyWeather(pager.getCity(), pager.getCountry(), pager.getLat(), pager.getLon(), fullRequestOptions),
                (weatherModel, hoursModels, dailyModels) -> {
                    WeatherSetModel set = new WeatherSetModel();
                    set.setWeatherModel(weatherModel);
                    set.setHoursModel(hoursModels);
                    set.setDailyModel(dailyModels);
                    return set;
                });

        // Sets without a current model are dropped, so a load where every set lacks one completes
        // with no data. For the rest, loadWeatherAt() runs a separate coordinate search whose
        // result is rendered on its own.
        return networkObs.filter(set -> set != null && set.getWeatherModel() != null)
                .doOnNext(set -> {
                    WeatherModel weatherModel = set.getWeatherModel();
                    loadWeatherAt(weatherModel.getLat(), weatherModel.getLon());
                });
    }

    private Observable<WeatherSetModel> loadLocalWeather() {
        // No pager means no stored weather. defer postpones the repository read until
        // subscription, when the pager field is read again.
        if (pager == null) {
            return Observable.empty();
        }

        if (pager.getType() == 0) {
            return Observable.defer(() -> weatherApi.loadStoredWeather(pager.getLat(), pager.getLon()));
        } else {
            return Observable.defer(() -> weatherApi.loadStoredCityWeather(pager.getCity(), pager.getCountry(), pager.getLat(), pager.getLon()));
        }
    }

    private Observable<WeatherSetModel> loadWeatherForPager(WeatherPager pager) {
        // The pager is paired with its location model. A null location gives a null pair, which
        // filter drops, leaving the stream empty so that the next fallback in loadWeather() runs.
        return Observable.just(pager)
                // Get current LocationModel
                .zipWith(weatherApi.getLocation(pager.getLat(), pager.getLon(), null),
                        (WeatherPager pager1, LocationModel location) -> {
                            if (location != null && pager1 != null) {
                                return new LocationPagerPair(location, pager1);
                            }
                            return null;
                        })
                .filter(pair -> pair != null)
                // Get the accurate weather set
                .flatMap(new WeatherSetMapper(this))
                .onErrorResumeNext(Observable.empty());
    }

    private Observable<WeatherSetModel> loadNetworkWeather() {
        // Unlike the fallbacks, this request is built directly when loadWeather() assembles the
        // chain, not inside defer.
        Observable<WeatherDataSet> networkObs = pager.getType() == 0
                ? weatherApi.getWeatherDataSet(pager.getLat(), pager.getLon(), lightRequestOptions)
                : weatherApi.getCityWeatherDataSet(pager.getCity(), pager.getLat(), pager.getLon(), lightRequestOptions);

        return networkObs
                .map(set -> {
                    // Source type 1 or 2 counts as accurate, and the flag stays set until the next
                    // loadWeather() clears it.
                    if (set.getSourceType() == 2
                            || set.getSourceType() == 1) {
                        hasAccurateSource = true;
                    }

                    Log.e("ACC", new Gson().toJson(set));
                    // All three parts of the set are proxies over the same data set.
                    WeatherSetModel finalSet = new WeatherSetModel();
                    finalSet.setWeatherModel(WeatherModelProxy.getInstance(set));
                    finalSet.setHoursModel(WeatherHoursModelProxy.getInstance(set));
                    finalSet.setDailyModel(WeatherDailyModelProxy.getInstance(set));
                    return finalSet;
                });
    }

    private void initRequestOptions() {
        // Both option sets use the same values: timeout 10, source type 2, no locate, cache read
        // and write, and no forced refresh.
        fullRequestOptions = new RequestConfig.Builder()
                .setTimeout(10L)
                .setSourceType(2)
                .setLocate(false)
                .setUseCache(true)
                .setSaveCache(true)
                .setForceRefresh(false)
                .build();

        lightRequestOptions = new RequestConfig.Builder()
                .setTimeout(10L)
                .setSourceType(2)
                .setLocate(false)
                .setSaveCache(true)
                .setUseCache(true)
                .setForceRefresh(false)
                .build();
    }

    private void clearLoadState() {
    }


    private void onLoadFailed() {
        // Runs on error and on normal completion. After an API-sourced set both flags are true, so
        // only hideLoading() takes effect. A load that delivered only sets of other source types
        // still shows the toast.
        if (!hasLoadedFromApi) {
            Analytics.logEvent("请求", "主", "f");
            Analytics.logMessage("天气数据请求不到");
            Analytics.logMessage("请求天气");
            view.showToast(view.context()
                    .getString(R.string.warning_request_current_weather_error));
        }

        // Each delivered set already posts event 21, so it is posted here only when no set
        // arrived.
        if (!hasLoadedCache) {
            eventBus.post(new BusEvent(21, pager));
        }

        if (view != null) {
            view.hideLoading();
        }
    }

    public void setPager(WeatherPager pager) {
        this.pager = pager;
    }

    @Override
    public void onResume() {
        // Example: with the last refresh at t, resuming at t + 16 min gives 960000 > 900000 ms, so
        // a relocate and reload start; resuming at t + 10 min does nothing.
        if (lastRefreshTime > 0L
                && System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL) {
            locateAndRefresh();
        }
    }

    @Override
    public void onDestroy() {
    }

    public void locateAndRefresh() {
        if (pager == null) {
            return;
        }

        // Without forceLocate, only type 0 pagers relocate. With it, locating depends on the auto
        // location mode, whatever the pager type.
        if (!forceLocate) {
            if (pager.getType() == 0) {
                addSubscription(weatherApi.locate(view.context())
                        .subscribe(location -> {
                            pager = new WeatherPager(location);
                        }, e -> {
                            refreshWeather();
                        }, () -> {
                            refreshWeather();
                        }));
            } else {
                refreshWeather();
            }
        } else {
            if (SettingsStore.getLocationMode() == SettingsStore.MODE_AUTO) {
                addSubscription(weatherApi.locate(view.context())
                        .subscribe(location -> {
                            pager = new WeatherPager(location);
                        }, e -> {
                            refreshWeather();
                        }, () -> {
                            refreshWeather();
                        }));
            } else {
                refreshWeather();
            }
        }
    }

    public void openSettings() {
        view.openSettings();
    }

    public void loadLocaleName() {
        // Requests the location with the Japanese language code. The English name and admin area
        // are used whatever the country, and the localized names only when the country is Japan.
        // Errors are ignored.
        addSubscription(weatherApi.getLocation(pager.getLat(), pager.getLon(), Locale.JAPAN.getLanguage())
                .compose(RxSchedulers.ioToMain())
                .subscribe(locationModel -> {
                    if (locationModel != null) {
                        if (view != null) {
                            view.showEnglishLocationName(locationModel.getEnglishName());
                        }

                        recordStateName(locationModel.getAdminAreaEnglishName());
                        if (CommonUtils.isSameCountry(Locale.JAPAN, locationModel.getCountry()
                                .getId())) {
                            localityName = locationModel.getAdministrativeArea().getLocalizedName();
                            subLocalityName = locationModel.getLocalizedName();

                            if (view != null) {
                                view.showJapanCityInfo(localityName, subLocalityName);
                            }
                            noopState(localityName);
                        }
                    }
                }, e -> {
                }));
    }

    /**
     * Announces the page's city as refreshed (event 899: the home screen's banner).
     */
    public void postCityChanged() {
        // An exception from a null pager or from the post is caught and printed.
        try {
            eventBus.post(new BusEvent(899,
                    pager.getCity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onNoop() {
        if (effectEnabled) {
        }
    }

    private boolean isEffectEnabled(int type) {
        return false;
    }

    public void markForceLocate() {
        forceLocate = true;
    }

    public void refresh(boolean isShowProgress, boolean force) {
        fullRequestOptions.reset();
        lightRequestOptions.reset();

        // A pager of type -1 gets the location error instead of a load.
        if (pager.getType() == -1) {
            view.showLocationError();
        } else {
            if (isShowProgress) {
                view.showLoading();
            }
            loadWeather(force);
            loadLocaleName();
            if (!forceLocate) {
                noopS();
                noopR();
                clearLoadState();
            }
        }
    }

    private void loadWeather(boolean force) {
        // The flags are cleared so each load reports only its own outcome.
        hasLoadedFromApi = false;
        hasAccurateSource = false;
        hasLoadedCache = false;

        Observable<WeatherSetModel> networkSequence;
        // A forced load goes to the network at once, without stored weather. Otherwise stored
        // weather joins the network sequence only on the first load.
        if (force) {
            // We want to refresh weather anyway
            firstLoad = false;
        } else {
            if (lastRefreshTime == -1) {
                // && binds tighter than ||, so the check reads (type 0 pager and not forceLocate)
                // or (forceLocate and auto mode). Trace: the first unforced load of a type 0 pager
                // stamps lastRefreshTime, calls locateAndRefresh() and returns. When locating
                // ends, loadWeather(false) runs again, finds lastRefreshTime set and goes to the
                // network, with firstLoad still true.
                if (pager != null && pager.getType() == 0
                        && !forceLocate || (forceLocate && SettingsStore.getLocationMode() == SettingsStore.MODE_AUTO)) {
                    lastRefreshTime = System.currentTimeMillis();
                    // We have not get the GPS position yet.
                    locateAndRefresh();
                    return;
                }
            }
        }
        // Stamped as the requests start, so the onResume interval is measured from then.
        lastRefreshTime = System.currentTimeMillis();

        // Try the data-set request first, then the V3 request,
        // then the separate current/hourly/daily requests.
        networkSequence = ObservableUtils.wrap(loadNetworkWeather())
                .doOnNext(set -> {
                    Analytics.logEvent("天气api", "api使用比例", "新");
                })
                .switchIfEmpty(Observable.defer(() -> {
                            return ObservableUtils.wrap(loadWeatherForPager(pager))
                                    .doOnNext(accSet -> {
                                        Analytics.logEvent("天气api", "api使用比例", "新Acc");
                                    });

                        }
                ))
                .switchIfEmpty(Observable.defer(() -> {
                            return ObservableUtils.wrap(loadCombinedWeather())
                                    .filter(combinedSet -> !hasAccurateSource)
                                    .doOnNext(combinedSet -> {
                                        Analytics.logEvent("天气api", "api使用比例", "老");
                                    });
                        }
                ))
                .startWith(firstLoad ? loadLocalWeather() : Observable.empty());

        addSubscription(networkSequence
                .compose(RxSchedulers.ioToMain())
                .subscribe(set -> {
                    int sourceType = set.getSourceType();
                    // hideLoading() waits for the first API-sourced set; earlier sets of other
                    // source types leave the loading indicator up.
                    if (sourceType == 2
                            || sourceType == 1) {
                        hasLoadedFromApi = true;
                        Analytics.logEvent("请求", "主", "t");
                    }

                    if (hasLoadedFromApi) {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    // Every set, stored or from the network, is put into the cache under this
                    // pager and marks the load as having data.
                    pageCache.put(pager, set);
                    hasLoadedCache = true;
                    WeatherModel weatherModel = set.getWeatherModel();
                    if (weatherModel != null) {
                        // Located pagers take their city and state from the model and are saved.
                        // Other pagers keep their own city and write it into the model, and they
                        // save a state only when the model has a non-empty one.
                        if (pager.getType() == 0) {
                            pager.setCity(weatherModel.getCity());
                            pager.setState(weatherModel.getAdminArea());
                            weatherApi.saveLocatedPager(pager);
                        } else {
                            String state = weatherModel.getAdminArea();
                            weatherModel.setCityName(pager.getCity());
                            if (!TextUtils.isEmpty(state)) {
                                pager.setState(state);
                                weatherApi.savePagerState(pager);
                            }
                        }
                    }

                    // The try keeps a failure here, such as a null weather model, from skipping
                    // event 21 below.
                    try {
                        if (view != null) {
                            view.renderWeatherData(set);
                        }

                        Location loc = SettingsStore.getSavedLocation();
                        // Event 529 carries the effect background color when a saved location
                        // exists and this is the current page. Otherwise located pagers post event
                        // 17 with the model, and other pagers post 529 only when the saved
                        // location's provider string equals their city.
                        if (loc != null && pager.getPageNo() == pageCache.getCurrentPageNo()) {
                            eventBus.post(new BusEvent(529,
                                    weatherModel.getWeatherEffect().getEffectBgColorID()));
                        } else {
                            if (pager.getType() == 0) {
                                eventBus.post(new BusEvent(17, weatherModel));
                            } else if (loc != null && loc.getProvider().equals(pager.getCity())) {
                                eventBus.post(new BusEvent(529,
                                        weatherModel.getWeatherEffect().getEffectBgColorID()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Posted after every set, so listeners hear of each stage, stored and network.
                    eventBus.post(new BusEvent(21, pager));
                }, e -> {
                    e.printStackTrace();
                    Analytics.logEvent("天气数据请求", "异常", e.getMessage());
                    onLoadFailed();
                }, () -> {
                    onLoadFailed();
                }));

        // Set once the chain is subscribed, so loads after this one skip stored weather.
        firstLoad = false;
    }

    public WeatherPager getPager() {
        return pager;
    }

    private void loadWeatherAt(float lat, float lon) {
        // The found location is rendered directly, and errors are ignored.
        addSubscription(weatherApi.searchByCoordinates(lat, lon, true)
                .compose(RxSchedulers.ioToMain())
                .subscribe(locationModel -> view.renderWeatherData(locationModel)
                        , e -> {
                        }));
    }

    public void noopLocation(final LocationModel location) {
    }

    public void recordStateName(String statename) {
        AppLogger.log("statename", statename + "statename");
    }

    public void noopS() {

    }

    public void noopR() {
    }

    public void noopM() {

    }

    public void setConstellation(ConstellationModel constellation) {
        // A constellation with the same channel id as the current one is ignored. Anything else,
        // including null, is saved and then read back from the repository.
        if (constellation != null
                && this.constellation != null
                && this.constellation.getChannelId() == constellation.getChannelId()) {
            return;
        }

        weatherApi.saveConstellation(constellation);
        loadConstellation();
    }

    public void searchCity(final String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }

        // Results render only while a view is attached, and errors are dropped.
        addSubscription(weatherApi.searchWeather(query, true)
                .compose(RxSchedulers.ioToMain())
                .subscribe(weatherResultSet -> {
                    if (view != null) {
                        view.renderWeatherData(weatherResultSet);
                    }
                }, e -> {
                }));
    }

    public void updatePager(WeatherPager pager) {
        if (this.pager == null || pager == null) {
            return;
        }

        // A current pager of type 1 is never replaced here.
        if (this.pager.getType() == 1) {
            return;
        }

        // A pager equal to the current one is ignored. A different one replaces it and starts a
        // relocate and reload with loading shown.
        if (!this.pager.equals(pager)) {
            this.pager = pager;
            // We have received a new pager
            view.showLoading();
            locateAndRefresh();
        }
    }

    public void noopCode(int code) {
    }

    private void noopState(String state) {
    }

    /**
     * Carries the location and the pager from loadWeatherForPager() into WeatherSetMapper.
     */
    static class LocationPagerPair {
        LocationModel location;
        WeatherPager pager;

        public LocationPagerPair(LocationModel location, WeatherPager pager) {
            this.location = location;
            this.pager = pager;
            // Side effect: the pager itself receives the location's key. The location must be
            // non-null, which loadWeatherForPager() checks before building a pair.
            pager.setLocationKey(location.getKey());
        }
    }
}
