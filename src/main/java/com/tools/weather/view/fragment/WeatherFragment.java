/*
 * Shows the weather for one location as a pull-to-refresh list over a video effect. newInstance
 * puts a WeatherPager in the arguments, and onCreate injects dependencies and hands that pager to
 * the presenter. onViewCreated then builds the list adapter and wires refresh gestures, event-bus
 * codes and scroll effects, with its Rx subscriptions ended at DESTROY_VIEW. The presenter pushes
 * results back through the WeatherPageView callbacks, most of which forward to
 * WeatherPagerAdapter. Scrolling fades the video and the toolbar shadow, and visibility changes
 * tell the adapter whether it is active and publish this page's location.
 */
package com.tools.weather.view.fragment;

import app.settings.SettingsStore;

import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import core.rx.binding.refresh.SwipeRefreshEvents;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import me.drakeet.support.toast.ToastCompat;

import com.google.gson.Gson;
import com.tools.weather.R;
import com.tools.weather.api.model.AirPortInfo;
import com.tools.weather.api.model.AqiModel;
import com.tools.weather.api.model.ConstellationModel;
import com.tools.weather.api.model.HoroscopeModel;
import com.tools.weather.api.model.SakuraPark;
import com.tools.weather.api.model.SkiPark;
import com.tools.weather.api.model.TsunamiAlert;
import com.tools.weather.api.model.TyphooneAlert;
import com.tools.weather.api.model.UvIndexModel;
import com.tools.weather.api.model.WeatherEffectModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WeatherReportModel;
import com.tools.weather.api.model.WeatherSetModel;
import com.tools.weather.api.model.WidgetsList;
import com.tools.weather.apiv3.AlertModel;
import com.tools.weather.base.BaseFragment;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.base.utils.CommonUtils;
import com.tools.weather.inject.component.FragmentComponentBuilder;
import com.tools.weather.di.modules.FragmentModule;
import com.tools.weather.util.AppLogger;
import com.tools.weather.presenter.WeatherPresenter;
import com.tools.weather.receiver.PeriodicRefreshReceiver;
import com.tools.weather.view.WeatherPageView;
import com.tools.weather.view.acitivity.EditLocationsActivity;
import com.tools.weather.view.adapter.WeatherListAdapterManagerForMain;
import com.tools.weather.view.adapter.WeatherPagerAdapter;
import com.tools.weather.view.widget.TextureVideoView;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * One page of the weather pager showing a single location. The WeatherPager comes in through the
 * fragment arguments, and the presenter fills the list, the video effect and the alerts through
 * the WeatherPageView callbacks.
 */
public class WeatherFragment extends BaseFragment implements WeatherPageView {

    public WeatherFragment() {
    }

    @Inject
    WeatherPresenter presenter;
    /**
     * Holds the last alpha computed from scrolling. onPreparedSuccess applies it, so a newly
     * started video matches the current scroll position instead of appearing fully opaque.
     */
    float videoAlpha = 1f;

    @Inject
    EventBus eventBus;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.guide_arrow)
    ImageView guide_arrow;

    @BindView(R.id.ly_error)
    View lyError;

    @BindView(R.id.container)
    View container;

    @BindView(R.id.video_view)
    TextureVideoView videoView;

    @BindView(R.id.view_toolbar_shadow)
    View toolbarShadow;

    /**
     * Read from the arguments in onCreate. onViewCreated dereferences it, so the fragment must be
     * created through newInstance.
     */
    private WeatherPager pager;
    /**
     * The effect whose raw video playVideo starts. It stays null until renderEffect receives a
     * non-null model, and onDestroyView clears it again.
     */
    private WeatherEffectModel effectModel;
    WeatherPagerAdapter pagerAdapter;

    private String locationKey;
    private Handler handler = new Handler();
    /**
     * Wraps stopVideo in a Runnable so the same instance can be posted and later removed with
     * removeCallbacks.
     */
    private Runnable stopVideoTask = () -> {
        stopVideo();
    };

    /**
     * Ties playback state to visibility. A prepared video shows at videoAlpha, and a finished one
     * is hidden by setting alpha 0 rather than by stopping it.
     */
    TextureVideoView.MediaPlayerCallback mediaCallback = new TextureVideoView.MediaPlayerCallback() {
        @Override
        public void onPreparedSuccess() {
            videoView.setAlpha(videoAlpha);
        }

        @Override
        public void onCompletion() {
            videoView.setAlpha(0f);
        }

        @Override
        public void onVideoResize(float displayRatio) {
            // Keeps the view's height and sets its width to height times the ratio, so height 600
            // with ratio 1.5 gives width 900 and the video keeps its aspect ratio. Any failure is
            // swallowed and the old size stays.
            try {
                if (videoView != null) {

                    float height = videoView.getHeight();
                    float width = height * displayRatio;
                    ViewGroup.LayoutParams params = videoView.getLayoutParams();
                    params.width = (int) width;
                    videoView.setLayoutParams(params);
                }
            } catch (Exception error) {

            }

        }
    };

    private TranslateAnimation arrowAnimation;

    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached first so its callbacks reach this view once the refresh work
        // below starts.
        presenter.attachView(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // A manual pull relocates and refreshes, announces the city change, and restarts widget
        // and notification refresh for whichever of them the settings enable.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            Analytics.logEvent("手动刷新天气数据");
            presenter.locateAndRefresh();
            presenter.postCityChanged();
            if (SettingsStore.hasWeatherWidgetInstalled()) {
                PeriodicRefreshReceiver.startWidgetRefresh(getActivity());
            }
            if (SettingsStore.NotificationPrefs.isWeatherNotificationEnabled()) {
                PeriodicRefreshReceiver.startNotificationRefresh(getActivity());
            }
            if (SettingsStore.NotificationPrefs.isGorunNotificationEnabled()) {
                PeriodicRefreshReceiver.startNotificationRefresh(getActivity());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        WeatherListAdapterManagerForMain manager = new WeatherListAdapterManagerForMain("");
        pagerAdapter = new WeatherPagerAdapter(getContext(), manager);
        // The page number comes from the pager read in onCreate.
        pagerAdapter.setPageNo(pager.getPageNo());
        recyclerView.setAdapter(pagerAdapter);

        recyclerView.setFocusable(false);
        // take(1) reacts only to the first event emitted for this layout, running an initial
        // refresh(true, false) plus onNoop and postCityChanged. The presenter can be null after
        // onDestroy, which is why it is checked.
        SwipeRefreshEvents.events(swipeRefreshLayout)
                .take(1)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(aVoid -> {
                    if (null != presenter) {
                        presenter.refresh(true, false);
                        presenter.onNoop();
                        presenter.postCityChanged();
                    }
                }, throwable -> {

                });

        // Bus events are dispatched by numeric code. The try/catch stops a bad payload, such as
        // code 25 data that is not a WeatherPager, from leaving the subscriber and ending the
        // subscription.
        eventBus.toObservable(BusEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(busEvent -> {
                    try {
                        switch (busEvent.code) {
                            case 19:
                                if (null != pagerAdapter) {
                                    pagerAdapter.notifyDataSetChanged();
                                }
                                break;
                            case 25:
                                WeatherPager data = (WeatherPager) busEvent.data;
                                presenter.updatePager(data);
                                break;
                            case 93:
                                // Code 93 closes the adapter's ad only when the stored setting
                                // says ads are closed.
                                if (null != pagerAdapter && SettingsStore.isAdClosed()) {
                                    pagerAdapter.closeAd();
                                }
                                break;
                            case 896:
                                if (null != presenter) {
                                    presenter.noopR();
                                }
                                break;
                            case 288:
                                if (null != presenter) {
                                    try {
                                        int position = (Integer) busEvent.data;
                                    } catch (Exception error) {
                                        error.printStackTrace();

                                    }
                                }
                                break;
                            case 521:
                                // Code 521 starts a refresh the way a manual pull does, but
                                // returns early when a refresh is already showing so it is not
                                // started again. Unlike the pull, it does not call
                                // postCityChanged.
                                if (null != swipeRefreshLayout && null != presenter) {
                                    if (swipeRefreshLayout.isRefreshing()) {
                                        return;
                                    }
                                    swipeRefreshLayout.setRefreshing(true);
                                    presenter.locateAndRefresh();
                                    if (SettingsStore.hasWeatherWidgetInstalled()) {
                                        PeriodicRefreshReceiver.startWidgetRefresh(getActivity());
                                    }
                                    if (SettingsStore.NotificationPrefs.isWeatherNotificationEnabled()) {
                                        PeriodicRefreshReceiver.startNotificationRefresh(getActivity());
                                    }

                                }
                                break;
                            case 161:
                                // Only a ConstellationModel payload is forwarded; instanceof also
                                // rejects null, so any other payload is ignored.
                                if (busEvent.data != null && busEvent.data instanceof ConstellationModel) {
                                    ConstellationModel model = (ConstellationModel) busEvent.data;
                                    presenter.setConstellation(model);
                                }
                                break;

                            case 293:
                                if (null != pagerAdapter) {
                                    pagerAdapter.notifyFunctionGuide();
                                }
                                break;
                            case 897:
                                if (null != presenter) {
                                    presenter.noopS();
                                }
                                break;
                            case 292:
                                // Code 292 carries a boolean. False hides the horoscope section in
                                // the adapter, and true asks the presenter through noopM.
                                if (null != busEvent.data) {
                                    if (!(boolean) busEvent.data && null != pagerAdapter) {
                                        pagerAdapter.hideHoroscopeFunc();
                                    } else if (null != presenter) {
                                        presenter.noopM();
                                    }
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        videoView.setLayoutParams(params);
        // The video stays hidden until it is prepared, when onPreparedSuccess reveals it.
        videoView.setMediaPlayerCallback(mediaCallback);
        videoView.setAlpha(0f);

        RxRecyclerView.scrollEvents(recyclerView)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(event -> {

                    // Fades the video over the first three fifths of its height. With height 500
                    // the span is 300 px, so offset 0 gives 1.1, offset 150 gives 0.6 and offset
                    // 180 gives 0.5, and any offset from 300 on is clamped to 0.1.
                    videoAlpha = Math.max(0.1f,
                            (videoView.getHeight() / 5f * 3 - recyclerView.computeVerticalScrollOffset()) / (videoView.getHeight() / 5f * 3) + 0.1f);
                    videoView.setAlpha(videoAlpha);

                    // The shadow starts only once the list has scrolled past the video's height,
                    // then ramps from 0.6 to 1 over 20 px. For example, 10 px past gives 0.8, and
                    // 20 px or more gives 1.
                    float shadowOffset = recyclerView.computeVerticalScrollOffset() - videoView.getHeight();
                    if (shadowOffset <= 0) {
                        toolbarShadow.setAlpha(0f);
                    } else {
                        toolbarShadow.setAlpha(Math.min(1f,0.6f + shadowOffset / 50));
                    }



                    // The guide arrow is dismissed once the fade reaches 0.5, which with height
                    // 500 is offset 180. Clearing the setting keeps it hidden on later data and
                    // later views.
                    if (guide_arrow.getVisibility() == View.VISIBLE) {
                        if (videoAlpha <= 0.5f) {
                            guide_arrow.setVisibility(View.GONE);
                            stopGuideArrowAnimation();
                            SettingsStore.setWeatherGuideArrow(false);
                            return;
                        }
                    }
                });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        startGuideArrowAnimation();
    }

    private void startGuideArrowAnimation() {
        // Returns early when the arrow setting is off, leaving arrowAnimation null so
        // stopGuideArrowAnimation has nothing to cancel.
        if (!SettingsStore.isWeatherGuideArrow()) return;
        int offset = CommonUtils.dpToPx(getContext(), 16f);
        // Bobs the arrow between minus half and plus half of 16 dp; 42 px, for example, gives -21
        // to 21. It reverses every second, and a repeat count of -1 means Animation repeats
        // without end.
        arrowAnimation = new TranslateAnimation(0, 0, -offset / 2, offset / 2);
        arrowAnimation.setDuration(1000);
        arrowAnimation.setRepeatMode(Animation.REVERSE);
        arrowAnimation.setFillAfter(false);
        arrowAnimation.setRepeatCount(-1);
        guide_arrow.clearAnimation();
        guide_arrow.startAnimation(arrowAnimation);
    }

    private void stopGuideArrowAnimation() {
        if (arrowAnimation != null) {
            guide_arrow.clearAnimation();
            // Nulling the field lets a later call return without touching the view.
            arrowAnimation.cancel();
            arrowAnimation = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the presenter is used two lines below, and the argument key
        // matches the one newInstance writes.
        injectDependencies();
        pager = getArguments().getParcelable("INTENT_KEY_DATA");
        presenter.setPager(pager);
    }

    private void injectDependencies() {
        FragmentComponentBuilder.builder()
                .appComponent(getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weather, container, false);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed and then nulled, and setUserVisibleHint checks for null so it
        // skips the presenter work after this point.
        presenter.destroy();
        if (null != videoView) {
            // Removes a stop posted by onPause so it does not run after destruction.
            videoView.removeCallbacks(stopVideoTask);
        }
        if (null != pagerAdapter) {
            pagerAdapter.destory();
            stopVideo();
        }

        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // With the effect cleared, a later playVideo has nothing to start until renderEffect
            // sets one again. Detaching the media callback keeps a finishing player from touching
            // the view.
            effectModel = null;
            stopVideo();
        } catch (Exception e) {
        }
        if (null != videoView) {
            videoView.setMediaPlayerCallback(null);
        }
        stopGuideArrowAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != videoView) {
            // The stop waits 500 ms, so a resume within that window, which calls playVideo and
            // removes this task, keeps playback going.
            videoView.postDelayed(stopVideoTask, 500);
        }
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        playVideo();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != pagerAdapter) {
            // The adapter is active only while the fragment is visible, and onStop and
            // setUserVisibleHint(false) switch it off.
            pagerAdapter.setActive(isFragmentVisible());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != pagerAdapter) {
            pagerAdapter.setActive(false);
        }
    }

    /**
     * Stores the pager as a Parcelable under the key onCreate reads, which is how the fragment
     * receives its location.
     */
    public static WeatherFragment newInstance(WeatherPager pager) {
        Bundle args = new Bundle();
        args.putParcelable("INTENT_KEY_DATA", pager);
        WeatherFragment weatherFragment = new WeatherFragment();
        weatherFragment.setArguments(args);
        return weatherFragment;
    }

    private void playVideo() {
        try {
            // A video that is not yet playing is hidden first, so it appears only once
            // onPreparedSuccess sets the scroll-based alpha.
            if (!videoView.isPlaying()) {
                videoView.setAlpha(0);
            }
            videoView.removeCallbacks(stopVideoTask);
            if (effectModel != null) {
                // Restarts from scratch: it stops any current playback, reattaches the callback
                // that onDestroyView may have removed, and loads the effect's raw resource.
                videoView.stop();
                videoView.setMediaPlayerCallback(mediaCallback);
                videoView.setRawData(effectModel.getEffectRawID());
                videoView.start();
            }
        } catch (Exception e) {

        }
    }

    private void stopVideo() {
        try {
            // Only a playing video is stopped and hidden. Failures, such as videoView being null
            // after unbinding, are swallowed.
            if (videoView.isPlaying()) {
                videoView.stop();
                videoView.setAlpha(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void renderWeatherData(WeatherSetModel data) {
        // Null data or a missing WeatherModel leaves the page unchanged.
        if (data != null) {
            WeatherModel weatherData = data.getWeatherModel();

            if (weatherData == null) {
                return;
            }

            pagerAdapter.setCountryCode(weatherData.getCountry());
            pagerAdapter.setActive(isFragmentVisible());

            // The arrow follows the stored setting each time data arrives, so once scrolling has
            // cleared it, it stays gone.
            guide_arrow.setVisibility(SettingsStore.isWeatherGuideArrow() ? View.VISIBLE : View.GONE);


            pagerAdapter.setMapModel(presenter.getPager());
            pagerAdapter.setWeatherData(data);
            renderEffect(weatherData.getWeatherEffect());

            container.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            if (CommonUtils.isSameCountry(Locale.JAPAN, weatherData.getCountry())) {
                Locale.JAPANESE.getLanguage().equals(Locale.getDefault().getLanguage());
            }
            Gson gson = new Gson();
            String rst = gson.toJson(weatherData);
            android.util.Log.e("==renderWeatherData==", "++++++++++++++" + rst);
        }
    }


    private void renderEffect(WeatherEffectModel model) {
        // A null model returns early and leaves effectModel as it was, so the previously stored
        // effect remains.
        if (model == null) {
            return;
        }
        try {
            effectModel = model;
            playVideo();
        } catch (Exception e) {

        }
    }

        @Override
        public void showTyphoon(TyphooneAlert info) {
        if (null != pagerAdapter) {
            AppLogger.log("tsunami",info.getArea().getTest());
            pagerAdapter.setTyphoon(info);
        }
    }
        @Override
        public void showTsunami(TsunamiAlert info) {
        if (null != pagerAdapter) {
            pagerAdapter.setTsunami(info);
        }
    }


    @Override
    public void showUvIndex(UvIndexModel info) {
        pagerAdapter.setUvIndex(info);
    }

    @Override
    public void showAqi(AqiModel info) {
        pagerAdapter.setAqiModel(info);
    }

    @Override
    public void showAirportInfo(AirPortInfo info) {
        if (null != pagerAdapter) {
            pagerAdapter.setAirportInfo(info);
        }
    }

    @Override
    public void showGuideModelList() {
        if (null != pagerAdapter) {
            pagerAdapter.setGuideModelList();
        }
    }

    @Override
    public void showAlerts(List<AlertModel> list) {
        if (null != pagerAdapter) {
            pagerAdapter.notifyAlert(list);
        }
    }

    @Override
    public void showWidgets(WidgetsList list) {
        pagerAdapter.setWidgetsBean(list, true);
    }

    @Override
    public void showSkiInfo(SkiPark.SkiBean info) {
        if (null != pagerAdapter) {
            pagerAdapter.setSkiInfo(info);
        }

    }

    @Override
    public void showSakuraPark(SakuraPark info,String lat,String lon) {
        if (null != pagerAdapter) {
            AppLogger.log("tsunami",info.getData().get(0).getDate());
            pagerAdapter.setSakuraPark(info,lat,lon);
        }
    }

    @Override
    public void showConstellations(List<ConstellationModel> list) {
        pagerAdapter.setConstellation(list);

    }

    @Override
    public void showHoroscope(ConstellationModel model, HoroscopeModel info) {
        pagerAdapter.setHoroscopeModel(model, info);
    }

    @Override
    public void showWeatherReport(WeatherReportModel info) {

    }

    @Override
    public void showJapanCityInfo(String id, String code) {
        if (null != pagerAdapter) {
            pagerAdapter.setJapanCityInfo(id, code);
        }
    }

    @Override
    public void showLocationError() {
        // Swaps the list for the error layout inside the container and sends the user to
        // EditLocationsActivity to choose a location.
        container.setVisibility(View.VISIBLE);
        lyError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        guide_arrow.setVisibility(View.GONE);

        EditLocationsActivity.start(getActivity());
    }


    @Override
    public void hideLoading() {
        setRefreshing(false);
    }

    @Override
    public Context context() {
        return getContext();
    }


    @Override
    public void showEnglishLocationName(String name) {
        if (null != pagerAdapter) {
            pagerAdapter.onGetLocationEnglishName(name);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastCompat.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // Stopping the spinner waits 1000 ms, and the null check inside the posted task covers the
        // layout being unbound in the meantime. Starting it is immediate.
        if (refreshing == false) {
            swipeRefreshLayout.postDelayed(() -> {
                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 1000);
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void showLoading() {
        // A new load hides any earlier error layout before the spinner starts.
        lyError.setVisibility(View.GONE);
        setRefreshing(true);
    }

    @Override
    public void exit() {
    }

    @Override
    public void openSettings() {
        CommonUtils.openAppSettings(getContext());
    }

    @OnClick(R.id.btn_go_select_city)
    @Optional
    void onClickGoSelectCity() {
        // Also reached from the optional select-city button through the generated binder's
        // debounced click listener.
        EditLocationsActivity.start(getActivity());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible publishes this page. Code 528 carries its background color, and the
        // saved location is cleared for type 0 or otherwise set to the pager's lat, lon and city.
        // Code 520 then carries the pager itself.
        if (isVisibleToUser) {
            // Before onCreate injects the presenter, or after onDestroy nulls it, this whole block
            // is skipped.
            if (presenter != null) {
                WeatherPager data = presenter.getPager();
                if (data == null) {
                    return;
                }
                eventBus.post(new BusEvent(528, data.getBgColor()));
                if (data.getType() == 0) {
                    SettingsStore.saveLocation(0, 0, null);
                } else {
                    SettingsStore.saveLocation(data.getLat(), data.getLon(), data.getCity());
                }
                eventBus.post(new BusEvent(520, data));
            }
        }
        // The adapter's active flag follows the hint in both directions.
        if (pagerAdapter != null) {
            pagerAdapter.setActive(isVisibleToUser);
        }
        if (isVisibleToUser) {
            if (pagerAdapter != null) {
                pagerAdapter.notifyFunctionGuideData();
            }
        }
    }


}
