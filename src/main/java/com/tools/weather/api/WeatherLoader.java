/*
 * Loads weather for the device location or a fixed pager and publishes the results on the EventBus
 * as BusEvents with int codes. Each public refresh method resolves a pager, stores it in the
 * static currentPager, fetches a WeatherDataSet through fetchWithConfig with one of the
 * RequestConfigs, converts it with the proxy classes and posts it after RxSchedulers.ioToMain.
 * When the primary chain finishes empty, a fallback refetches from currentPager. The fallback is
 * skipped once the matching FromNetwork flag records a source type of 1 or 2. Every chain is held
 * in one CompositeSubscription until dispose.
 */
package com.tools.weather.api;

import app.common.rx.RxSchedulers;
import app.settings.SettingsStore;

import android.content.Context;

import com.tools.weather.App;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WeatherSetModel;
import com.tools.weather.apiv2.model.WeatherDataSet;
import com.tools.weather.apiv2.proxy.WeatherDailyModelProxy;
import com.tools.weather.apiv2.proxy.WeatherHoursModelProxy;
import com.tools.weather.apiv2.proxy.WeatherModelProxy;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.GeoUtils;
import com.tools.weather.base.utils.Prefs;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import javax.inject.Inject;

public class WeatherLoader {

  /**
   * This Prefs key holds the System.currentTimeMillis value of the last refresh started by
   * loadIfStale.
   */
  public static final String LAST_REQUEST_KEY = "last_request_locker";
  WeatherRepository    repository;
  Context              context;
  private EventBus             eventBus;
  /**
   * This is the minimum GeoUtils.distance result before refreshWeather replaces currentPager and
   * reloads.
   */
  private static final double  REFRESH_DISTANCE_METERS = 5000;
  private final CompositeSubscription subscriptions    = new CompositeSubscription();
  /**
   * The field is static, so every WeatherLoader instance reads and replaces the same pager. The
   * doOnNext steps write it and the fallbacks read it.
   */
  private static WeatherPager currentPager;
  /**
   * A chain whose data set has source type 1 or 2 sets its flag. The same flag is shared by every
   * chain of that kind that is in flight, and their fallbacks return empty or drop results once it
   * is true.
   */
  private boolean setFromNetwork = false;
  private boolean dailyFromNetwork = false;
  private boolean currentFromNetwork = false;
  /**
   * The package-private configs are read by the PagerTo functions when each fetch runs, not when
   * those functions are constructed.
   */
  RequestConfig refreshConfig;
  private RequestConfig     nowConfig;
  RequestConfig dailyRefreshConfig;
  private RequestConfig     quickConfig;
  private RequestConfig     dailyConfig;
  private RequestConfig     currentConfig;
  RequestConfig fullConfig;


  @Inject
  public WeatherLoader(Context context, WeatherRepository repo, EventBus eventBus) {
    repository = repo;
    this.context = context;
    this.eventBus = eventBus;
    // The configs must exist before any refresh method runs, because fetchWithConfig and the
    // fallbacks pass them straight to the repository.
    initConfigs();
  }

  /**
   * Builds seven configs. dailyConfig, dailyRefreshConfig, currentConfig and fullConfig have the
   * same settings but are separate objects, so changing one builder leaves the others unchanged.
   */
  private void initConfigs() {
    nowConfig = new RequestConfig.Builder()
        .byPass(10)
        .setRetryCount(1)
        .waitNetwork(false)
        .isCancellable(true)
        .build();
    refreshConfig = new RequestConfig.Builder()
        .byPass(6)
        .setRetryCount(1)
        .waitNetwork(false)
        .isCancellable(true)
        .build();

    dailyConfig = new RequestConfig.Builder()
        .byPass(20)
        .setRetryCount(3)
        .waitNetwork(true)
        .isCancellable(true)
        .build();
    dailyRefreshConfig = new RequestConfig.Builder()
        .byPass(20)
        .setRetryCount(3)
        .waitNetwork(true)
        .isCancellable(true)
        .build();
    // This is the only config with zero retries, isCancellable false and isFirstCall false.
    // refreshWithDaily uses it for the immediate read of the last located pager.
    quickConfig = new RequestConfig.Builder()
        .byPass(2)
        .setRetryCount(0)
        .waitNetwork(false)
        .isCancellable(false)
        .isFirstCall(false)
        .build();
    currentConfig = new RequestConfig.Builder()
        .byPass(20)
        .setRetryCount(3)
        .waitNetwork(true)
        .isCancellable(true)
        .build();
    fullConfig = new RequestConfig.Builder()
        .byPass(20)
        .setRetryCount(3)
        .waitNetwork(true)
        .isCancellable(true)
        .build();
  }

  public void onStart() {

  }

  public void onStop() {

  }

  private Observable<WeatherPager> fetchPager() {
    // location mode 1 uses the stored pager; without one it falls back to mode 0
    if (SettingsStore.getLocationMode() == SettingsStore.MODE_FIXED) {
      WeatherPager fixedPager = repository.getFixedPager();
      if (fixedPager != null) return Observable.just(fixedPager);
      else SettingsStore.setLocationMode(SettingsStore.MODE_AUTO);
    }
    // A location error becomes empty, and an empty location falls back to the cached pager, so the
    // stream can still end with no pager when no cache exists.
    return repository.locate(context)
        .map(WeatherPager::new)
        .onErrorResumeNext(Observable.empty())
        .switchIfEmpty(repository.loadCachedPager());
  }

  // pager type 0 is looked up by coordinates, any other type by city
  final Observable<WeatherDataSet> fetchWithConfig(WeatherPager pager, RequestConfig config) {
    // A null pager yields Observable.empty() without calling the repository.
    if (pager == null) return Observable.empty();
    if (pager.getType() == 0)
      return repository.getWeatherDataSet(pager.getLat(), pager.getLon(), config);
    else
      return repository.getCityWeatherDataSet(pager.getCity(), pager.getLat(), pager.getLon(), config);
  }

  /**
   * The helpers wrap models in BusEvents with fixed codes: 32 for weather, 33 for hours, 34 for
   * daily, 35 for a set, 27 for current and 275 for updated. postEvent sends a code with no
   * payload.
   */
  private void postEvent(int type) {
    eventBus.post(new BusEvent(type));
  }

  private void postWeatherModel(WeatherModel model) {
    eventBus.post(new BusEvent(32, model));
  }

  private void postDaily(WeatherDailyModel model) {
    eventBus.post(new BusEvent(34, model));
  }

  private void postHours(WeatherHoursModel model) {
    eventBus.post(new BusEvent(33, model));
  }

  private void postSet(WeatherSetModel model) {
    eventBus.post(new BusEvent(35, model));
  }

  private void postCurrent(WeatherModel model) {
    eventBus.post(new BusEvent(27, model));
  }

  private void postUpdated(WeatherModel model) {
    eventBus.post(new BusEvent(275, model));
  }

  /**
   * Second source for the refresh chains. It combines current weather and hourly data fetched with
   * nowConfig, and returns empty() when there is no current pager or setFromNetwork is already
   * true.
   */
  private Observable<WeatherSetModel> fetchSetWithHours() {
    WeatherPager tmpPager = currentPager;
    final Observable<WeatherSetModel> set;
    if (tmpPager == null || setFromNetwork) return Observable.empty();
    // zip emits only when both calls emit. Each error is turned into empty, so a failure in either
    // call leaves the set stream empty.
    if (tmpPager.getType() == 0) {
      set =  Observable.zip(
          repository.getCurrentWeather(currentPager.getLat(), currentPager.getLon(), nowConfig)
              .onErrorResumeNext(Observable.empty()),
          repository.getHourlyWeather(currentPager.getLat(), currentPager.getLon(), nowConfig)
              .onErrorResumeNext(Observable.empty()),
          (model, hoursModel) -> {
            WeatherSetModel response = new WeatherSetModel();
            response.setWeatherModel(model);
            response.setHoursModel(hoursModel);
            return response;
          });
    } else {
      set = Observable.zip(
          repository.getCityCurrentWeather(
              currentPager.getCity(),
              currentPager.getCountry(),
              currentPager.getLat(),
              currentPager.getLon(), nowConfig)
              .onErrorResumeNext(Observable.empty()),
          repository.getCityHourlyWeather(
              currentPager.getCity(),
              currentPager.getCountry(),
              currentPager.getLat(),
              currentPager.getLon(), nowConfig)
              .onErrorResumeNext(Observable.empty()),
          (model, hoursModel) -> {
            WeatherSetModel response = new WeatherSetModel();
            response.setWeatherModel(model);
            response.setHoursModel(hoursModel);
            return response;
          });
    }
    // The filter reads setFromNetwork at emission time, so a result that arrives after another
    // chain marked network data is dropped.
    return Observable.defer(() -> set.filter(setModel -> !setFromNetwork));
  }

  /**
   * Second source for refreshWithDaily. It takes the pager as an argument and returns empty() for a
   * null pager or once dailyFromNetwork is set. The set it builds has weather and daily data but
   * no hours model.
   */
  private Observable<WeatherSetModel> fetchDailySet(WeatherPager pager) {
    if (pager == null || dailyFromNetwork) return Observable.empty();
    Observable<WeatherModel> current;
    Observable<WeatherDailyModel> daily;
    if (pager.getType() == 0) {
      // Type 0 pagers are looked up by coordinates, and other types by city, country and
      // coordinates.
      current = repository.getCurrentWeather(pager.getLat(), pager.getLon(), dailyConfig);
      daily = repository.getDailyWeather(pager.getLat(), pager.getLon(), dailyConfig);
    } else {
      current = repository.getCityCurrentWeather(pager.getCity(), pager.getCountry(), pager.getLat(), pager.getLon(), dailyConfig);
      daily = repository.getCityDailyWeather(pager.getCity(), pager.getCountry(), pager.getLat(), pager.getLon(), dailyConfig);
    }
    // There is no error recovery here, so a failure in either call reaches the subscriber's error
    // handler in refreshWithDaily, and event 44 is then not posted.
    return current.zipWith(daily,
        (weatherModel, weatherDailyModel) -> {
          WeatherSetModel response = new WeatherSetModel();
          response.setWeatherModel(weatherModel);
          response.setDailyModel(weatherDailyModel);
          return response;
        });
  }

  /**
   * Second source for refreshCurrentOnly. It uses currentConfig and returns empty() once
   * currentFromNetwork is set.
   */
  private Observable<WeatherModel> fetchCurrent() {
    WeatherPager tmpPager = currentPager;
    if (tmpPager == null || currentFromNetwork) return Observable.empty();
    if (tmpPager.getType() == 0) {
      return repository.getCurrentWeather(currentPager.getLat(), currentPager.getLon(), currentConfig);
    }
    return repository.getCityCurrentWeather(
        currentPager.getCity(),
        currentPager.getCountry(),
        currentPager.getLat(),
        currentPager.getLon(),
        currentConfig);
  }

  /**
   * Performs the same lookup as fetchCurrent with currentConfig. refreshCurrent uses it as its
   * fallback.
   */
  private Observable<WeatherModel> fetchCurrentRetry() {
    WeatherPager tmpPager = currentPager;
    if (tmpPager == null || currentFromNetwork) return Observable.empty();
    if (tmpPager.getType() == 0) {
      return repository.getCurrentWeather(currentPager.getLat(), currentPager.getLon(), currentConfig);
    }
    return repository.getCityCurrentWeather(
        currentPager.getCity(),
        currentPager.getCountry(),
        currentPager.getLat(),
        currentPager.getLon(),
        currentConfig);
  }

  // reloads only when the new location is at least REFRESH_DISTANCE_METERS away from the current one
  private void refreshWeather() {
    // The old coordinates are copied before subscribing because the doOnNext below can replace
    // currentPager.
    final float tmpLat = currentPager.getLat();
    final float tmpLng = currentPager.getLon();
    // For example, a new fix 3000 m away fails the filter, so the chain falls back to
    // fetchSetWithHours for the unchanged pager. A fix 6000 m away replaces currentPager and
    // reloads with refreshConfig.
    addSubscription(fetchPager()
        .filter(pager -> pager != null)
        .filter(pager -> GeoUtils.distance(
            pager.getLat(),
            pager.getLon(),
            tmpLat,
            tmpLng) >= REFRESH_DISTANCE_METERS)
        .doOnNext(pager -> currentPager = pager)
        .flatMap(new PagerToCurrentFunc(this))
        .map(weatherDataSet -> {
          WeatherSetModel response = new WeatherSetModel();
          response.setWeatherModel(WeatherModelProxy.getInstance(weatherDataSet));
          response.setHoursModel(WeatherHoursModelProxy.getInstance(weatherDataSet));
          return response;
        })
        .switchIfEmpty(Observable.defer(this::fetchSetWithHours))
        .compose(RxSchedulers.ioToMain())
        .subscribe(setModel -> {
              WeatherModel model = setModel.getWeatherModel();
              // For type 1 pagers, the pager's city name is written onto the model before it is
              // posted.
              if (currentPager != null && currentPager.getType() == 1) {
                model.setCityName(currentPager.getCity());
              }
              postWeatherModel(model);
              postHours(setModel.getHoursModel());
            },
            throwable -> {
            }));
  }


  /**
   * Either relocates or reuses currentPager. With no pager yet, or in fixed mode, it resolves one
   * through fetchPager. Otherwise it refetches the stored pager and, in auto mode, also starts
   * refreshWeather. All of these chains post weather as 32 and hours as 33.
   */
  public void refresh() {
    setFromNetwork = false;
    if (currentPager == null || SettingsStore.getLocationMode() == SettingsStore.MODE_FIXED) {
      // This chain has no onErrorResumeNext, so a fetch error goes to the empty error handler and
      // the fetchSetWithHours fallback is not tried.
      addSubscription(fetchPager()
          .filter(pager -> pager != null)
          .doOnNext(pager -> currentPager = pager)
          .flatMap(new PagerToRefreshFunc(this))
          .map(weatherDataSet -> {
            // Source types 1 and 2 set setFromNetwork, which makes any fetchSetWithHours still
            // pending, including the one in refreshWeather, return empty or drop its result.
            if (weatherDataSet.getSourceType() == 2
                || weatherDataSet.getSourceType() == 1) {
              setFromNetwork = true;
            }
            WeatherSetModel response = new WeatherSetModel();
            response.setWeatherModel(WeatherModelProxy.getInstance(weatherDataSet));
            response.setHoursModel(WeatherHoursModelProxy.getInstance(weatherDataSet));
            return response;
          })
          .switchIfEmpty(Observable.defer(this::fetchSetWithHours))
          .compose(RxSchedulers.ioToMain())
          .subscribe(setModel -> {
                WeatherModel model = setModel.getWeatherModel();
                if (currentPager != null && currentPager.getType() == 1) {
                  model.setCityName(currentPager.getCity());
                }
                postWeatherModel(model);
                postHours(setModel.getHoursModel());
              },
              throwable -> {
              }));
    } else {
      // currentPager is non-null in this branch, so fetchWithConfig never takes its empty
      // shortcut.
      addSubscription(
          fetchWithConfig(currentPager, refreshConfig)
              .filter(dataSet -> dataSet != null)
              .map(weatherDataSet -> {
                if (weatherDataSet.getSourceType() == 2
                    || weatherDataSet.getSourceType() == 1) {
                  setFromNetwork = true;
                }
                WeatherSetModel response = new WeatherSetModel();
                response.setWeatherModel(WeatherModelProxy.getInstance(weatherDataSet));
                response.setHoursModel(WeatherHoursModelProxy.getInstance(weatherDataSet));
                return response;
              })
              .switchIfEmpty(Observable.defer(this::fetchSetWithHours))
              .compose(RxSchedulers.ioToMain())
              .subscribe(setModel -> {
                    WeatherModel model = setModel.getWeatherModel();
                    if (currentPager != null && currentPager.getType() == 1) {
                      model.setCityName(currentPager.getCity());
                    }
                    postWeatherModel(model);
                    postHours(setModel.getHoursModel());
                  },
                  throwable -> {
                  }));
      if (SettingsStore.getLocationMode() == SettingsStore.MODE_AUTO) {
        // refreshWeather reads currentPager immediately, and this branch has already guaranteed it
        // is non-null.
        refreshWeather();
      }
    }
  }

  /**
   * Throttles refresh with a timestamp stored in Prefs. For example, with maxAge 600000 and the
   * last request 700000 ms ago, the call stores now and refreshes; at 500000 ms ago it does
   * nothing. A missing key reads as 0, so the first call refreshes for any maxAge up to the
   * current time.
   */
  public void loadIfStale(long maxAge) {
    long now = System.currentTimeMillis();
    long lastRequest = Prefs
        .getLong(App.getInstance(), LAST_REQUEST_KEY, 0L);
    if (now - lastRequest >= maxAge) {
      // The timestamp is stored before refresh starts, so a refresh that fails still restarts the
      // wait.
      Prefs.putLong(App.getInstance(), LAST_REQUEST_KEY, now);
      refresh();
    }
  }

  /**
   * Loads current conditions with fullConfig and posts them as 275, then posts 273 on completion.
   * A primary error becomes empty and triggers fetchCurrent. 273 is posted even when nothing was
   * posted, but not after an error from the fallback.
   */
  public void refreshCurrentOnly() {
    currentFromNetwork = false;
    addSubscription(fetchPager()
        .filter(pager -> pager != null)
        .doOnNext(pager -> currentPager = pager)
        .flatMap(new PagerToSetAltFunc(this))
        .map(weatherDataSet -> {
          if (weatherDataSet.getSourceType() == 2
              || weatherDataSet.getSourceType() == 1) {
            // currentFromNetwork is shared with refreshCurrent, so a network result from either
            // method stops the other method's pending fallback.
            currentFromNetwork = true;
          }
          WeatherModel model = WeatherModelProxy.getInstance(weatherDataSet);
          if (currentPager != null && currentPager.getType() == 1) {
            model.setCityName(currentPager.getCity());
          }
          return model;
        })
        .onErrorResumeNext(throwable -> Observable.empty())
        .switchIfEmpty(Observable.defer(this::fetchCurrent))
        .compose(RxSchedulers.ioToMain())
        .filter(weatherModel -> weatherModel != null)
        .subscribe(this::postUpdated,
            throwable -> {
            },
            () -> postEvent(273)));
  }

  /**
   * Follows the same flow as refreshCurrentOnly but posts 27 and then 28 on completion, with
   * fetchCurrentRetry as its fallback.
   */
  public void refreshCurrent() {
    currentFromNetwork = false;
    addSubscription(fetchPager()
        .filter(pager -> pager != null)
        .doOnNext(pager -> currentPager = pager)
        .flatMap(new PagerToSetFunc(this))
        .map(weatherDataSet -> {
          if (weatherDataSet.getSourceType() == 2
              || weatherDataSet.getSourceType() == 1) {
            currentFromNetwork = true;
          }
          WeatherModel model = WeatherModelProxy.getInstance(weatherDataSet);
          if (currentPager != null && currentPager.getType() == 1) {
            model.setCityName(currentPager.getCity());
          }
          return model;
        })
        .onErrorResumeNext(throwable -> Observable.empty())
        .switchIfEmpty(Observable.defer(this::fetchCurrentRetry))
        .compose(RxSchedulers.ioToMain())
        .filter(weatherModel -> weatherModel != null)
        .subscribe(this::postCurrent,
            throwable -> {
            },
            () -> postEvent(28)));
  }

  /**
   * Posts a set with weather, daily and hours as 35, then posts 44 on completion. In auto mode it
   * first reads the last located pager from the repository with quickConfig, so both chains may
   * post 35.
   */
  public void refreshWithDaily() {
    if (SettingsStore.getLocationMode() == SettingsStore.MODE_AUTO) {
      WeatherPager previousPager = repository.getLocatedPager();
      if (previousPager != null) {
        // The quick chain has no fallback, its errors go to an empty handler, and it leaves
        // dailyFromNetwork and currentPager unchanged.
        addSubscription(fetchWithConfig(previousPager, quickConfig)
            .map(weatherDataSet -> {
              WeatherSetModel response = new WeatherSetModel();
              WeatherModel weatherModel = WeatherModelProxy.getInstance(weatherDataSet);
              if (previousPager.getType() == 1) {
                weatherModel.setCityName(previousPager.getCity());
              }
              response.setWeatherModel(weatherModel);
              response.setDailyModel(WeatherDailyModelProxy.getInstance(weatherDataSet));
              response.setHoursModel(WeatherHoursModelProxy.getInstance(weatherDataSet));
              return response;
            })
            .compose(RxSchedulers.ioToMain())
            .filter(setModel -> setModel != null)
            .subscribe(this::postSet,
                throwable -> {
                }));
      }
    }
    dailyFromNetwork = false;
    addSubscription(fetchPager()
        .filter(pager -> pager != null)
        .doOnNext(pager -> currentPager = pager)
        .flatMap(new PagerToDailyFunc(this))
        .map(weatherDataSet -> {
          if (weatherDataSet.getSourceType() == 2
              || weatherDataSet.getSourceType() == 1) {
            dailyFromNetwork = true;
          }
          WeatherSetModel response = new WeatherSetModel();
          WeatherModel weatherModel = WeatherModelProxy.getInstance(weatherDataSet);
          if (currentPager != null && currentPager.getType() == 1) {
            weatherModel.setCityName(currentPager.getCity());
          }
          response.setWeatherModel(weatherModel);
          response.setDailyModel(WeatherDailyModelProxy.getInstance(weatherDataSet));
          response.setHoursModel(WeatherHoursModelProxy.getInstance(weatherDataSet));
          return response;
        })
        .onErrorResumeNext(throwable -> Observable.empty())
        .switchIfEmpty(Observable.defer(() -> fetchDailySet(currentPager)))
        .compose(RxSchedulers.ioToMain())
        .filter(setModel -> setModel != null)
        .subscribe(this::postSet,
            throwable -> {},
            () -> postEvent(44)));
  }

  /**
   * Stops every chain still running. The CompositeSubscription stays unsubscribed, so a refresh
   * called after this has its subscription unsubscribed as soon as it is added.
   */
  public void dispose() {
    subscriptions.unsubscribe();
  }

  protected void addSubscription(Subscription s) {
    subscriptions.add(s);
  }
}
