/*
 * onLoad picks one of three paths from the location mode and the permission, and every path except
 * the permission dialog ends in showPagers. On the located path the repository locates the device
 * off the main thread, wraps the result as a page and shows it. On error it falls back to the
 * located page the repository keeps. showPagers remembers the located page, so saveCurrentLocation
 * can rename it in place.
 */
package com.tools.weather.presenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.tools.weather.api.WeatherRepository;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WidgetStatistic;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.view.FragmentView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.common.rx.RxSchedulers;
import app.settings.SettingsStore;

/**
 * The home screen's pages: the located place first (in automatic location mode, with the
 * location permission), then the added cities.
 */
public class MainPresenter extends BasePresenter<FragmentView> {
    private final WeatherRepository repository;
    private final EventBus eventBus;
    private WeatherPager located;

    @Inject
    public MainPresenter(WeatherRepository repository, EventBus eventBus) {
        this.repository = repository;
        this.eventBus = eventBus;
    }

    @Override
    protected void onLoad() {
        if (SettingsStore.getLocationMode() != SettingsStore.MODE_AUTO) {
            continueWithoutLocation();
        } else if (ContextCompat.checkSelfPermission(view.context(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            view.showLocationPermissionDialog();
        } else {
            view.showLoading();
            addSubscription(repository.locate(view.context())
                    .map(WeatherPager::new)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(this::showPagers, error -> showPagers(repository.getLocatedPager())));
        }
    }

    /** Shows the added cities only. */
    public void continueWithoutLocation() {
        showPagers(null);
    }

    private void showPagers(WeatherPager locatedPager) {
        // The location result arrives asynchronously and may come after detachView has cleared the
        // view.
        if (view == null) {
            return;
        }
        located = locatedPager;
        List<WeatherPager> pagers = new ArrayList<>();
        if (located != null) {
            pagers.add(located);
        }
        // The cities always follow the located page, so the located page is at index 0 when
        // present.
        pagers.addAll(repository.getPagers());
        view.hideLoading();
        view.showWeatherPagers(pagers);
    }

    /** The located place got its name from its weather. */
    public void saveCurrentLocation(String adminArea, String city) {
        if (located != null) {
            // Changes the same object already handed to the view in the page list.
            located.setState(adminArea);
            located.setCity(city);
        }
    }

    /** Reloads the located page for a new position. */
    public void refreshWeather(WeatherPager pager) {
        // Event 25 carries the page to whichever subscriber reloads it.
        eventBus.post(new BusEvent(25, pager));
    }

    public void reportWidgetStatistic(WidgetStatistic statistic) {
        Analytics.logEvent("小部件统计");
    }
}
