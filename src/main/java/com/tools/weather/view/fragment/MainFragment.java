/*
 * Drives the main weather screen: a pager with one weather page per location, a location title, a
 * loading indicator, a radar panel with a spinning icon and a two-image pan flip. onCreate injects
 * the presenter, cache and event bus. MainFragment$$ViewBinder fills the view fields, and
 * onViewCreated builds the pager adapter, attaches the presenter and subscribes to the bus. The
 * presenter reports back through the FragmentView methods, while bus events with integer codes
 * select, add or remove pages, lock paging and play the refresh-title animation. The destroyed
 * flag stops 100–300 ms delayed UI posts once onDestroy runs, and isPolling ties the pan loop's
 * thread to the resume–pause window.
 */
package com.tools.weather.view.fragment;

import com.jakewharton.rxbinding.support.v4.view.RxViewPager;
import app.common.cache.ResponseCache;
import app.settings.SettingsStore;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dinus.com.loadingdrawable.LoadingView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import me.drakeet.support.toast.ToastCompat;

import com.tools.games.view.LockViewPager;
import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WidgetStatistic;
import com.tools.weather.base.BaseFragment;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.base.utils.CommonUtils;
import com.tools.weather.inject.component.FragmentComponentBuilder;
import com.tools.weather.channelapi.ChannelDataManager;
import com.tools.weather.di.modules.FragmentModule;
import com.tools.weather.util.AppLogger;
import com.tools.weather.util.LocationUtils;
import com.tools.weather.presenter.MainPresenter;
import com.tools.weather.view.FragmentView;
import com.tools.weather.view.acitivity.EditLocationsActivity;
import com.tools.weather.view.acitivity.RadarActivityWindyTV;
import com.tools.weather.view.adapter.MainPagerAdapter;
import com.tools.weather.view.dialog.LocationPermissionsDialog;
import com.tools.weather.view.dialog.tips.TipManager;
import com.tools.weather.view.widget.RobotoTextView;
import com.tools.weather.view.widget.ZoomOutPageTransformer;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

public class MainFragment extends BaseFragment implements FragmentView {
    /**
     * Set to null in onDestroy, which is why onRequestPermissionsResult and bus code 865 check it
     * before use.
     */
    @Inject
    MainPresenter weatherPresenter;

    @Inject
    ResponseCache responseCache;

    @Inject
    EventBus eventBus;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_pager)
    LockViewPager viewPager;

    @BindView(R.id.img_add_city)
    View imgAddCity;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.view_loading)
    LoadingView loadingView;

    @Optional
    @OnClick(R.id.btn_home)
    void onClickHome() {
        // Posts code 518 with no data. This fragment does not handle that code itself.
        eventBus.post(new BusEvent(518));
    }

    @BindView(R.id.btn_home)
    View btnHome;

    @Optional
    @OnClick(R.id.ly_locker)
    void onSwitchLocker() {
        // Sends code 20 with the opposite of the current lock-screen setting, so receivers get the
        // requested new state. The setting itself is not changed here.
        eventBus.post(new BusEvent(20, !SettingsStore.isLockScreenEnabled()));
    }

    @BindView(R.id.ly_locker)
    View lyLocker;

    @BindView(R.id.loc_switch_locker)
    SwitchCompat switchLocker;

    /**
     * The same value is sent by requestLocationPermissions and matched in
     * onRequestPermissionsResult.
     */
    private final static int PERMISSION_REQUEST_CODE = 1;

    /**
     * Static, so its value is shared by every instance and outlives the fragment.
     */
    public static int selectedPage = 1;

    private MainPagerAdapter pagerAdapter;

    /**
     * Set once in onDestroy and never reset. Runnables posted with a delay check it before
     * touching views.
     */
    private boolean destroyed;

    private void initInjection() {
        // Builds a component from the app component and a module wrapping this fragment, then
        // fills the @Inject fields. This must run before the bus, presenter or cache is used,
        // which is why onCreate calls it before any view callback.
        FragmentComponentBuilder.builder().
                appComponent(getAppComponent()).
                fragmentModule(new FragmentModule(this))
                .build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInjection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @BindView(R.id.rl_lucky)
    RelativeLayout rl_lucky;
    @BindView(R.id.iv_pan1)
    ImageView iv_pan1;
    @BindView(R.id.iv_pan2)
    ImageView iv_pan2;
    @BindView(R.id.tv_lucky_count)
    TextView tv_lucky_count;

    @BindView(R.id.tv_refresh)
    RobotoTextView tv_refresh;

    @BindView(R.id.rl_radar_panel_loading)
    ImageView rl_radar_panel_loading;

    @BindView(R.id.rl_radar_panel)
    RelativeLayout rl_radar_panel;

    /**
     * Created in onViewCreated and cancelled in onDestroyView.
     */
    private ObjectAnimator radarSpinAnimator;
    /**
     * Replaced by each code-899 event. A set that is still running is cancelled first.
     */
    private AnimatorSet refreshAnimatorSet;

    @Optional
    @OnClick(R.id.rl_radar_panel)
    void onRadarClick() {
        // Also called from bus code 532. If the adapter has no pager at the current index, the
        // radar opens at 0.0, 0.0 with an empty city.
        int currentItem = viewPager.getCurrentItem();
        WeatherPager currentPager = pagerAdapter.getWeatherPager(currentItem);
        if (currentPager == null) {
            RadarActivityWindyTV.start(getActivity(), 0.0, 0.0, "");
        } else {
            RadarActivityWindyTV.start(getActivity(), currentPager.getLat(), currentPager.getLon(), currentPager.getCity());
        }

    }

    @Optional
    @OnClick(R.id.ly_location)
    void onLocationClick() {
        // The add-city icon becomes visible only after a code-17 event, so taps before then do
        // nothing.
        if (imgAddCity.getVisibility() == View.VISIBLE) {
            EditLocationsActivity.start(getActivity());
        }
    }


    @Optional
    @OnClick(R.id.btn_alarm)
    void onAlarmClick() {

    }

    @Optional
    @OnClick(R.id.btn_share)
    void onShareClick() {
        try {
            if (pagerAdapter != null) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle("");

        // The adapter is built on the activity's fragment manager, not the child fragment manager.
        pagerAdapter = new MainPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPagerPageListener(this));
        // The lucky and locker panels start hidden whichever way the lock-screen setting is.
        if (SettingsStore.isLockScreenEnabled()) {
            rl_lucky.setVisibility(View.GONE);
            lyLocker.setVisibility(View.GONE);
        } else {
            rl_lucky.setVisibility(View.GONE);
            lyLocker.setVisibility(View.GONE);
        }


        // Follows page selection until DESTROY_VIEW and shows that page's title. The adapter check
        // is needed because onDestroy clears pagerAdapter.
        RxViewPager.pageSelections(viewPager)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(integer -> {
                    if (pagerAdapter != null) {
                        tvLocation.setText(pagerAdapter.getPageTitle(integer));
                    }
                });
        // Attached after the adapter exists, because showWeatherPagers writes into pagerAdapter.
        weatherPresenter.attachView(this);

        subscribeEvents();

        rl_lucky.setOnClickListener(new LuckyMonkeyClickListener(this));

        // Cancels a spinner left from an earlier view before replacing it, so only one animator
        // drives the icon.
        if (radarSpinAnimator != null) {
            radarSpinAnimator.cancel();
            radarSpinAnimator = null;
        }
        // One full turn every 3000 ms, repeated without end until onDestroyView cancels it.
        radarSpinAnimator = ObjectAnimator.ofFloat(rl_radar_panel_loading, "rotation", 0f, 360f);
        radarSpinAnimator.setDuration(3000);
        radarSpinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        radarSpinAnimator.start();
    }

    private String pendingLocation;

    /**
     * A single subscriber handles every bus code and is disposed on DESTROY_VIEW. A return inside a
     * case ends only the current event. Exceptions are caught per event so one bad event cannot
     * end the subscription, and the error callback ignores stream errors.
     */
    private void subscribeEvents() {
        eventBus.toObservable(BusEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(busEvent -> {
                    try {
                        // Each received code is logged with a "--" prefix under the tag "XXX".
                        String what = "--" + busEvent.code;
                        AppLogger.debug("XXX", what);
                        switch (busEvent.code) {
                            case 21:
                                hideLoading();
                                break;
                            case 532:
                                onRadarClick();
                                break;
                            case 17: {
                                // Code 17 carries a WeatherModel. The presenter saves its admin
                                // area and city, and the title changes only while page 0 is
                                // showing. The model is then re-posted as code 513, and the
                                // add-city icon is revealed, which enables onLocationClick.
                                if (busEvent.data == null) {
                                    return;
                                }
                                WeatherModel weatherModel = (WeatherModel) busEvent.data;
                                weatherPresenter.saveCurrentLocation(weatherModel.getAdminArea(), weatherModel.getCity());

                                if (viewPager.getCurrentItem() == 0) {
                                    tvLocation.setText(weatherModel.getCity());
                                }
                                eventBus.post(new BusEvent(513, weatherModel));

                                imgAddCity.setVisibility(View.VISIBLE);
                            }
                            break;
                            case 16: {
                                // Code 16 carries a page to show. If the adapter already holds it,
                                // the pager scrolls to its index. Otherwise the page is appended
                                // and the pager scrolls to the last index: with 3 pages, the added
                                // one is index 3 because the count becomes 4. Code 512 is posted
                                // even when the data is null.
                                WeatherPager weatherPager = (WeatherPager) busEvent.data;
                                if (weatherPager != null) {
                                    final int index = pagerAdapter.indexLists(weatherPager);
                                    if (index >= 0) {
                                        // The scroll waits 200 ms and is skipped if the fragment
                                        // was destroyed in the meantime.
                                        viewPager.postDelayed(() -> {
                                                    if (!destroyed) viewPager.setCurrentItem(index, true);
                                                }
                                                , 200);
                                    } else {
                                        pagerAdapter.addPager(weatherPager);
                                        viewPager.postDelayed(() -> {
                                                    if (!destroyed) viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
                                                }
                                                , 200);
                                    }


                                }
                                eventBus.post(new BusEvent(512));
                            }
                            break;
                            case 18:
                                if (busEvent == null) {
                                    return;
                                }
                                // Code 18 removes a page. If it is the page currently shown, the
                                // saved location is reset to 0, 0, null and the pager returns to
                                // page 0 after 200 ms. The adapter drops the page right away,
                                // before that delayed scroll runs.
                                WeatherPager weatherPager = (WeatherPager) busEvent.data;
                                if (weatherPager != null) {
                                    if (pagerAdapter.indexLists(weatherPager) == viewPager.getCurrentItem()) {
                                        SettingsStore.saveLocation(0, 0, null);
                                        viewPager.postDelayed(() -> {
                                                    if (!destroyed) viewPager.setCurrentItem(0, true);
                                                }
                                                , 200);
                                    }
                                    pagerAdapter.removePager(weatherPager);
                                }

                                eventBus.post(new BusEvent(512));
                                break;
                            case 23:
                                // The page in the event may be null, and it is passed to the
                                // presenter unchecked.
                                weatherPresenter.refreshWeather((WeatherPager) busEvent.data);
                                break;
                            case 24:
                                // Refreshes the adapter's pages and then jumps to the first page.
                                pagerAdapter.notifyDataSetChanged();
                                viewPager.setCurrentItem(0);
                                break;
                            case 25:
                                viewPager.setCurrentItem(0);
                                break;
                            case 849:
                                // Codes 849 and 850 turn the pager's page locking on and off.
                                viewPager.lockPage(true);
                                break;
                            case 850:
                                viewPager.lockPage(false);
                                break;
                            case 823:
                                // Code 823 is accepted and ignored.
                                break;
                            case 515: {
                                if (busEvent.data == null)
                                    return;

                                // Code 515 carries a page index as an Integer. Page 0 clears the
                                // saved location. Any other page saves that page's latitude,
                                // longitude and city, unless the adapter has no pager at that
                                // index.
                                int page = (int) busEvent.data;
                                viewPager.setCurrentItem(page);
                                if (page == 0) {
                                    SettingsStore.saveLocation(0, 0, null);

                                } else if (pagerAdapter != null) {
                                    WeatherPager weatherPager1 = pagerAdapter.getWeatherPager(page);
                                    if (weatherPager1 != null)
                                        SettingsStore.saveLocation(weatherPager1.getLat(), weatherPager1.getLon(), weatherPager1.getCity());
                                }
                            }
                            break;
                            case 9: {
                                if (busEvent.data == null)
                                    return;

                                WeatherPager weatherPager1 = (WeatherPager) busEvent.data;
                                if (weatherPager1 != null) {
                                    int pageIndex = pagerAdapter.indexLists(weatherPager1);
                                    // Code 9 scrolls to the given page only when it differs from
                                    // the current one, again after 200 ms.
                                    if (pageIndex != viewPager.getCurrentItem()) {
                                        viewPager.postDelayed(() -> {
                                            if (!destroyed) viewPager.setCurrentItem(pageIndex, true);
                                        }, 200);
                                    }
                                }
                            }
                            break;
                            case 22:
                                if (switchLocker != null) {
                                    // Code 22 syncs the switch from the stored setting, and posts
                                    // code 288 with data 279, only while the locker row is
                                    // visible.
                                    if (lyLocker.getVisibility() == View.VISIBLE) {

                                        switchLocker.setChecked(SettingsStore.isLockScreenEnabled());
                                        eventBus.post(new BusEvent(288, 279));
                                    }
                                }
                                break;

                            // Needs the refresh text, pager and adapter. A running play is
                            // cancelled first, and each event builds a new AnimatorSet.
                            case 899: {
                                if (busEvent.data == null || tv_refresh == null || viewPager == null || pagerAdapter == null)
                                    return;

                                if (refreshAnimatorSet != null && refreshAnimatorSet.isRunning())
                                    refreshAnimatorSet.cancel();
                                refreshAnimatorSet = new AnimatorSet();

                                // Stores a time keyed by the city of the page now showing, if any.
                                WeatherPager shownPager = pagerAdapter.getWeatherPager(viewPager.getCurrentItem());
                                if (shownPager != null)
                                    SettingsStore.saveTimeByKey(shownPager.getCity());
                                // The event's data must be a String. It is passed to
                                // TitleAnimatorListener with the set.
                                final String city = (String) busEvent.data;
                                ObjectAnimator alphAnim = ObjectAnimator.ofFloat(tv_refresh, "alpha", 0f, 1f).setDuration(500);
                                ObjectAnimator scaleInAnim = ObjectAnimator.ofFloat(tv_refresh, "scaleY", 0f, 1f).setDuration(500);
                                ObjectAnimator scaleOutAnim = ObjectAnimator.ofFloat(tv_refresh, "scaleY", 1f, 0f).setDuration(500);
                                ObjectAnimator alphOutAnim = ObjectAnimator.ofFloat(tv_refresh, "alpha", 1f, 0f).setDuration(500);
                                // The fade-in and grow run together for 500 ms. Both outgoing
                                // animations are ordered after alphAnim, and each waits 4000 ms
                                // more. The text therefore holds from 500 to 4500 ms and is gone
                                // at 5000 ms.
                                scaleOutAnim.setStartDelay(4000);
                                alphOutAnim.setStartDelay(4000);

                                refreshAnimatorSet.play(alphAnim).with(scaleInAnim).before(scaleOutAnim).before(alphOutAnim);
                                refreshAnimatorSet.addListener(new TitleAnimatorListener(this, city));
                                refreshAnimatorSet.start();
                                onRefreshFinished();
                            }
                            break;
                            case 865: {
                                if (busEvent.data == null)
                                    return;

                                // Code 865 forwards widget statistics to the presenter, if it has
                                // not been cleared by onDestroy.
                                WidgetStatistic widgetStatistic = (WidgetStatistic) busEvent.data;
                                if (weatherPresenter != null) {
                                    weatherPresenter.reportWidgetStatistic(widgetStatistic);
                                }
                            }
                            break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }, throwable -> {
                });
    }

    private void onRefreshFinished() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag stops a second resume, with no pause in between, from starting another loop
        // thread.
        if (!isPolling) {
            isPolling = true;
            startPanAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the pan loop exit after its current 300 ms sleep.
        isPolling = false;
    }

    @Override
    public void onDestroyView() {
        // The refresh set is cancelled before the view goes away, and the radar spinner is
        // cancelled after super.onDestroyView.
        if (refreshAnimatorSet != null) {
            if (refreshAnimatorSet.isRunning()) {
                refreshAnimatorSet.cancel();
                refreshAnimatorSet = null;
            }
        }
        super.onDestroyView();
        if (radarSpinAnimator != null) {
            radarSpinAnimator.cancel();
            radarSpinAnimator = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: release the cache, detach and drop the presenter, then mark the fragment
        // destroyed so pending delayed posts do nothing. After that, clear and drop the adapter,
        // cancel the pulse and stop polling.
        responseCache.release();
        weatherPresenter.detachView();
        weatherPresenter = null;
        destroyed = true;
        if (pagerAdapter != null) {
            pagerAdapter.clear();
            pagerAdapter = null;
        }

        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }

        isPolling = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, the pulse is cancelled. When it is shown again, the pulse
        // restarts from the beginning.
        if (pulseAnimator != null) {
            if (hidden) {
                pulseAnimator.cancel();
            } else {
                pulseAnimator.start();

            }
        }
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void showWeatherPagers(List<WeatherPager> pagers) {
        // Pages that arrive after onDestroy are ignored, because pagerAdapter is null by then.
        if (destroyed) {
            return;
        }
        pagerAdapter.setPagers(pagers);
        // When a saved location exists and there is more than one page, page 1 is shown. For
        // example, with 3 pages the pager opens on index 1 instead of 0.
        if (SettingsStore.getSavedLocation() != null && pagers.size() > 1) {
            viewPager.setCurrentItem(1);
        }
        // The full list is re-posted as code 514.
        eventBus.post(new BusEvent(514, pagers));
    }

    @Override
    public void exit() {
        getActivity().finish();
    }

    @Override
    public void showUpdateDialog() {
        // The dialog cannot be dismissed by back or outside taps, so the user must choose. Both
        // choices log an analytics event before closing, and "update now" first opens the store
        // listing for this app's package.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.tips)
                .setMessage(R.string.update_version_message)
                .setCancelable(false)
                .setNegativeButton(R.string.update_later, (dialogInterface, i) -> {
                    Analytics.logEvent("版本升级提示", "选择", "取消");
                    dialogInterface.cancel();
                })
                .setPositiveButton(R.string.update_now, (dialogInterface, i) -> {
                    CommonUtils.openMarket(getContext(), getContext().getPackageName());

                    Analytics.logEvent("版本升级提示", "选择", "升级");
                    Analytics.logEvent("用户选择版本升级");
                    dialogInterface.cancel();
                })
                .show();
    }

    @Override
    public void showLocationPermissionDialog() {
        // The last lambda lets the presenter carry on without location.
        TipManager.showWithFallback(getFragmentManager(),
                LocationPermissionsDialog.class,
                new LocationPermissionCallback(this),
                () -> weatherPresenter.continueWithoutLocation());
    }

    /**
     * Package-private so the permission callback can trigger the request. Fine and coarse location
     * are asked for together under one request code.
     */
    void requestLocationPermissions(String finePermission, String coarsePermission) {
        requestPermissions(new String[]{finePermission, coarsePermission}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the fine permission because it was requested
        // first. When granted, the presenter is attached again. When refused, or when the results
        // are empty because the request was interrupted, the presenter continues without location.
        if (requestCode == PERMISSION_REQUEST_CODE && weatherPresenter != null) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                weatherPresenter.attachView(this);
            } else {
                weatherPresenter.continueWithoutLocation();
            }
        }
    }

    @Override
    public void showLoading() {
        // Showing waits 100 ms and hiding waits 300 ms, so a hide issued just after a show still
        // wins. For example, show at 0 ms makes the view visible at 100 ms, and hide at 50 ms
        // makes it gone at 350 ms.
        loadingView.postDelayed(() -> {
            if (!destroyed) loadingView.setVisibility(View.VISIBLE);
        }, 100);

    }

    @Override
    public void hideLoading() {
        loadingView.postDelayed(() -> {
            if (!destroyed) loadingView.setVisibility(View.GONE);
        }, 300);
    }

    @Override
    public void showToast(String message) {
        ToastCompat.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        // Any loading indicator is hidden at once, with no delay.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showSnackbar(String message, String action, Runnable onActionClick) {
        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        // The action button is added only when its label is non-empty, and a null callback is
        // tolerated.
        if (!TextUtils.isEmpty(action)) {
            snackbar.setAction(action, view -> {
                if (onActionClick != null) onActionClick.run();
            });
        }
        snackbar.show();
    }

    private ChannelDataManager channelDataManager;
    private ValueAnimator pulseAnimator;

    private void loadChannelData() {
        try {
            if (channelDataManager == null)
                channelDataManager = new ChannelDataManager(App.getInstance());
            channelDataManager.loadUvIndexList(LocationUtils.getLocationParams(App.getInstance()), new ChannelDataCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Volatile so the pan thread sees writes made on the main thread in onResume, onPause and
     * onDestroy.
     */
    volatile boolean isPolling = false;

    //view animator
    private void startPanAnimation() {
        // Each call starts a new thread, which runs until isPolling turns false.
        new Thread(new PanAnimationTask(this)).start();
    }
}
