/*
 * Drives the location search screen: it locates the device after the fine-location permission is
 * granted, searches cities by text, turns a picked location into a WeatherPager, and adds or
 * removes saved pagers through the repository. requestLocation() leads to
 * checkLocationPermission(), which calls locate() only when permission is granted. locate() guards
 * itself with locateState, which getLocateState() exposes to the view. onLoad() seeds locateState
 * from any saved located pager. Network results reach the view through main-thread schedulers.
 */
package com.tools.weather.presenter;

import app.common.rx.RxSchedulers;

import android.Manifest;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.tools.weather.R;
import com.tools.weather.api.WeatherRepository;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.view.LocationView;

import rx.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class LocationSearchPresenter extends BasePresenter<LocationView> {
    /**
     * LOCATION_LOCATING marks a locate in progress; LOCATION_NONE means no locate has been tried yet.
     */
    public static final int LOCATION_NONE = -1;
    public static final int LOCATION_LOCATING = 0;
    /**
     * Set when locate() delivers a non-null pager or onLoad() finds a saved located pager.
     */
    public static final int LOCATION_FOUND = 1;
    /**
     * Set by any error in the locate chain; unlike LOCATING, it does not block a new locate().
     */
    public static final int LOCATION_FAILED = 2;
    /**
     * Package-private so LocationPagerMapper can call the repository.
     */
    WeatherRepository weatherApi;
    private int locateState = LOCATION_NONE;
    private EventBus eventBus;

    @Inject
    public LocationSearchPresenter(WeatherRepository api,
                                   EventBus eventBus) {
        weatherApi = api;
        this.eventBus = eventBus;
    }

    /**
     * Returns while another locate is running. A null pager leaves the state at LOCATION_LOCATING,
     * so later calls also return early. Any error sets LOCATION_FAILED and shows the permission
     * message.
     */
    private void locate() {
        if (locateState == LOCATION_LOCATING) {
            return;
        }

        locateState = LOCATION_LOCATING;
        view.onLocating();
        // The chain goes from device location, to LocationPagerMapper's network lookup, to a 300
        // ms delay, to delivery on the main thread.
        addSubscription(weatherApi.locate(getContext())
                .flatMap(new LocationPagerMapper(this))
                .delay(300L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.ioToMain())
                .subscribe(pager -> {
                    if (pager != null) {
                        locateState = LOCATION_FOUND;
                    }
                    view.onCurrentLocationLoaded(pager);
                }, e -> {
                    locateState = LOCATION_FAILED;
                    view.onLocationFailed(getContext().getString(R.string.wearing_have_no_locate_permission));
                }));
    }

    private void checkLocationPermission() {
        addSubscription(RxPermissions.getInstance(view.context())
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    // locate() runs before onPermissionResult, so when a locate starts the view
                    // sees onLocating() first.
                    if (granted) {
                        locate();
                    }
                    if (this.view != null) {
                        view.onPermissionResult(granted);
                    }
                }, e -> {
                }));
    }

    public void searchLocations(String query) {
        // TextUtils.isEmpty also covers null, so a null or empty query makes no request.
        if (TextUtils.isEmpty(query)) {
            return;
        }

        addSubscription(weatherApi.searchCities(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null result, an empty list and a failed request all show the no-result
                    // state with an empty string.
                    if (result == null || result.getList().isEmpty()) {
                        view.showSearchNoResult("");
                    } else {
                        view.showSearchResults(result);
                    }
                }, t -> {
                    view.showSearchNoResult("");
                }));
    }

    @Override
    protected void onLoad() {
        // The saved pager may be null and the view is still told; it then gets the full saved
        // list.
        WeatherPager lastPager = weatherApi.getLocatedPager();
        if (lastPager != null) {
            locateState = LOCATION_FOUND;
        }

        view.showCurrentPager(lastPager);
        view.showCityList(weatherApi.getPagers());
    }

    public boolean hasSavedPagers() {
        return weatherApi.hasPagers();
    }

    public int getLocateState() {
        return locateState;
    }

    public void requestLocation() {
        checkLocationPermission();
    }

    public void removePager(WeatherPager pager) {
        weatherApi.removePager(pager);
    }

    public void addPager(WeatherPager pager) {
        if (pager == null) {
            return;
        }

        List<WeatherPager> pagers = weatherApi.getPagers();
        // A null list, or a pager already present by equals(), is skipped, so this method never
        // adds the same pager twice.
        if (pagers == null || pagers.indexOf(pager) >= 0) {
            return;
        }

        weatherApi.addPager(pager);
    }

    /**
     * Source-retained and without members, so it leaves nothing in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
    }

    public void loadLocationDetail(String locationName) {
        if (view != null) {
            view.showProgress();
        }
        // On success the view gets a new pager built from the found location's localized name,
        // country id and coordinates. On failure it gets a load-failure message.
        addSubscription(weatherApi.findLocation(locationName)
                .compose(RxSchedulers.ioToMain())
                .subscribe(location -> {
                    view.onLocationSelected(new WeatherPager(
                            location.getLocalizedName(),
                            location.getCountryId(),
                            location.getLatitude(),
                            location.getLongitude()
                    ));
                }, e -> {
                    view.onLocationFailed(getContext().getString(R.string.webview_load_fail));
                }));
    }
}
