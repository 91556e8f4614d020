/*
 * Screen where the user searches for a city to add, sees the located current city, and manages the
 * saved cities. onCreate reads the launch intent, binds the views, and sets up the text and
 * item-click streams on the search box. onPostCreate then attaches the presenter, which reports
 * back through the LocationView callbacks: search results, the saved list, and locating progress.
 * A chosen city is posted on the EventBus with a numeric code, passed to the presenter, and the
 * screen closes. The fields selectedCityName, currentPager, editAdapter and filterAdapter carry
 * state between the streams and those callbacks.
 */
package com.tools.weather.view.acitivity;

import com.jakewharton.rxbinding.widget.RxAutoCompleteTextView;
import com.jakewharton.rxbinding.widget.RxTextView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.tools.weather.R;
import com.tools.weather.api.WeatherRepository;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WeatherSearchResult;
import com.tools.weather.base.BaseActivity;
import com.tools.weather.base.ViewActions;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.base.utils.CommonUtils;
import com.tools.weather.presenter.LocationSearchPresenter;
import com.tools.weather.view.adapter.CityEditAdapter;
import com.tools.weather.view.adapter.WeatherCityFilterAdapter;
import com.tools.weather.view.LocationView;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 用户管理位置列表的Activity
 */
public class EditLocationsActivity extends BaseActivity implements LocationView {

    /**
     * Intent extra flag. When it is true, readIntent lets the window show over the lock screen.
     */
    public static final String KEY_IS_ON_LOCK = "KEY_IS_ON_LOCK";
    public static final int MODE_DEFAULT = 0;
    //用作结果返回
    public static final int MODE_FOR_RESULT = 3;
    /**
     * Request code that startForResult passes to startActivityForResult.
     */
    public static final int REQUEST_CODE_LOCATION = 17;
    @BindView(R.id.city_auto_complete)
    AutoCompleteTextView autoCompleteTextView;
    /**
     * The exact "city , country" text last written into the search box by an item click. The text
     * stream compares against it to skip a search for that same text.
     */
    private String selectedCityName;
    @BindView(R.id.txt_tip)
    TextView tvTip;
    //当前定位得到的位置
    private WeatherPager currentPager;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.txt_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.img_anim_loading)
    ImageView imgLocLoading;

    @BindView(R.id.tv_edit_city_title)
    TextView tvEidtTitile;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_enter_tip)
    View tvEnterTip;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    EventBus eventBus;
    /**
     * Read from the intent extra, defaulting to MODE_DEFAULT. Only MODE_FOR_RESULT makes
     * onLocationSelected return the chosen city as the activity result.
     */
    private int launchMode;

    @Inject
    WeatherRepository weatherRepository;
    @Inject
    LocationSearchPresenter locationService;
    /**
     * The saved-cities section, shown or hidden as one group while a search is typed.
     */
    @BindViews({R.id.tv_current_local_title, R.id.lin_current_location, R.id.tv_edit_city_title, R.id.recycler_view})
    List<View> editViews;
    @BindView(R.id.root_view)
    View rootView;
    private Animation locatingAnimation;

    /**
     * Opens the screen in default mode, not over the lock screen.
     */
    public static void start(Context context) {
        startWithLockFlag(context, false);
    }

    /**
     * The enter-city hint can be visible only when there are no saved cities. For example, with an
     * adapter holding 3 cities the hint is GONE whatever showTip is; with no adapter, showTip
     * decides.
     */
    private void updateTipVisibility(boolean showTip) {
        if (editAdapter == null || editAdapter.getItemCount() == 0) {
            if (showTip) {
                tvEnterTip.setVisibility(View.VISIBLE);
            } else {
                tvEnterTip.setVisibility(View.GONE);
            }
        } else {
            tvEnterTip.setVisibility(View.GONE);
        }
    }

    /**
     * Runs in onCreate before setContentView, so the lock-screen window flag is in place before
     * the content is set. A missing mode extra leaves launchMode at MODE_DEFAULT.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            launchMode = intent.getIntExtra("INTENT_KEY_DATA", MODE_DEFAULT);
            boolean keyguard = intent.getBooleanExtra(KEY_IS_ON_LOCK, false);
            if (keyguard) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
    }

    private void setupSearch() {
        toolbar.setTitle("");
        // If installing the toolbar as the action bar throws, the separate back view is shown
        // instead and closes the screen on tap.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignore) {
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(v -> finish());
        }

        // Debounced by 300 ms on the main thread: typing "Par" quickly yields one event for "Par"
        // once typing pauses. The subscription ends at DESTROY.
        RxTextView.textChanges(autoCompleteTextView)
                .debounce(300L, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(query -> {
                    // An empty or whitespace-only query brings back the saved-cities section and
                    // allows the hint.
                    if (query == null || TextUtils.isEmpty(query.toString().trim())) {
                        tvTip.setVisibility(View.GONE);
                        //显示本地管理城市列表
                        ButterKnife.apply(editViews, ViewActions.SHOW);
                        updateTipVisibility(true);
                    } else {
                        // The untrimmed text is compared with selectedCityName. After an item
                        // click writes "city , country", the debounced event for that text
                        // matches, and no new search starts.
                        if (!query.toString().equals(selectedCityName)) {
                            locationService.searchLocations(query.toString().trim());
                            tvTip.setText(R.string.searching_city);
                            tvTip.setVisibility(View.VISIBLE);
                            //编辑视图不可见，显示列表
                            updateTipVisibility(false);
                            ButterKnife.apply(editViews, ViewActions.HIDE);
                        } else {
                            tvTip.setVisibility(View.GONE);
                            //显示本地管理城市列表
                            ButterKnife.apply(editViews, ViewActions.SHOW);
                            updateTipVisibility(true);
                        }
                    }

                });
        // Picking a dropdown entry fills the search box, logs analytics, and then either loads
        // details by key or selects the city at once.
        RxAutoCompleteTextView.itemClickEvents(autoCompleteTextView).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
            int position = event.position();
            // filterAdapter is created at the end of setupSearch, and clicks come from its own
            // dropdown, so it is set by the time this runs.
            WeatherSearchResult.SearchCityModel model = filterAdapter.getItem(position);
            // Set before setText so that the text event caused by the next line finds the same
            // string when the debounce delivers it.
            selectedCityName = model.getCity() + " , " + model.getCountry();
            autoCompleteTextView.setText(model.getCity() + " , " + model.getCountry());
            tvCurrentLocation.setText(model.getCity());
            autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
            autoCompleteTextView.dismissDropDown();
            tvTip.setVisibility(View.GONE);
            CommonUtils.hideKeyboard(EditLocationsActivity.this, autoCompleteTextView);
            //用户添加城市数量
            Analytics.logEvent("用户添加城市");
            // Counts the new city plus the saved ones. For example, 2 saved cities give 3; with no
            // list adapter yet the count is 1.
            int cityCount = editAdapter != null ? (1 + editAdapter.getItemCount()) : 1;
            Analytics.logEvent("用户添加城市数量", "城市数量", cityCount);

            if (locationService.hasSavedPagers()) {
                Analytics.logEvent("用户能定位并添加城市");
            } else {
                Analytics.logEvent("用户不能定位并添加城市");
            }
            //没有坐标时按locationKey加载详情
            if (model.getLat() == 0 && model.getLng() == 0 && model.getLocationKey() != null) {
                if (locationService != null) {
                    locationService.loadLocationDetail(model.getLocationKey());
                }
            } else {
                onLocationSelected(new WeatherPager(model));
            }
        });

        filterAdapter = new WeatherCityFilterAdapter(this, null);
        autoCompleteTextView.setAdapter(filterAdapter);
    }

    /**
     * The rotation is loaded once and reused. clearAnimation before start makes a repeated call
     * restart the spin instead of stacking.
     */
    private void startLocationAnimation() {
        //开启动画 加载中
        if (locatingAnimation == null) {
            locatingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_refresh);
            locatingAnimation.setInterpolator(new LinearInterpolator());
        }
        imgLocLoading.clearAnimation();
        imgLocLoading.startAnimation(locatingAnimation);
    }

    @Override
    public void showCurrentPager(WeatherPager pager) {
        //定位完成，清除动画
        imgLocLoading.clearAnimation();
        if (pager != null) {
            tvCurrentLocation.setText(pager.getCity());
        }
    }

    /**
     * Null until showCityList receives a non-empty list. updateTipVisibility and the item-click
     * count treat null as no saved cities.
     */
    CityEditAdapter editAdapter;

    @Override
    public void showCityList(List<WeatherPager> list) {
        if (list == null || list.isEmpty()) {
            tvEidtTitile.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            updateTipVisibility(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            editAdapter = new CityEditAdapter(this, list);
            editAdapter.setListener(pager -> {
                locationService.removePager(pager);
                eventBus.post(new BusEvent(18, pager));
                if (editAdapter.getItemCount() == 0) {
                    tvEidtTitile.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            });
            editAdapter.setClickListener(pager -> {
                eventBus.post(new BusEvent(9, pager));
                finish();
            });
            recyclerView.setAdapter(editAdapter);
        }
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Every close path, including exit, the back view and the home item, goes through here and
     * gets the slide-out transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. The no-title feature must be requested before setContentView,
        // ButterKnife.bind needs the content view set, and setupSearch uses the bound views.
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //读取用户打开本Activity的意图数据
        readIntent();
        setContentView(R.layout.activity_edit_locations);
        Analytics.logEvent("进入城市编辑页面");
        ButterKnife.bind(this);
        setupSearch();
    }

    /**
     * The action button is added only when its label is non-empty. A null runnable makes the
     * action only dismiss the bar.
     */
    private void showSnackbar(String msg, String action, Runnable runnable) {
        Snackbar bar = Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG);
        if (!TextUtils.isEmpty(action)) {
            bar.setAction(action, v -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
        }

        bar.show();
    }

    @Override
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchNoResult(String query) {
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(R.string.searching_no);
        filterAdapter.reLoadWeatherLocations(null);
    }

    private WeatherCityFilterAdapter filterAdapter;

    @Override
    public void showSearchResults(WeatherSearchResult result) {
        List<WeatherSearchResult.SearchCityModel> cityModels = result.getList();
        if (cityModels == null || cityModels.isEmpty()) {
            ButterKnife.apply(editViews, ViewActions.SHOW);
        } else {
            ButterKnife.apply(editViews, ViewActions.HIDE);
        }
        filterAdapter.reLoadWeatherLocations(cityModels);
    }

    @Override
    protected void onDestroy() {
        // Detaches the search adapter and the presenter, whose pending searches end here, before
        // the base class tears down the screen.
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setAdapter(null);
            autoCompleteTextView.clearListSelection();
        }
        locationService.detachView();
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both the platform home id and the app's own home id close the screen, just as the back
        // view does.
        switch (item.getItemId()) {
            case android.R.id.home:
            case R.id.home:
                //后退，相当于btnBack点击事件
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.img_anim_loading)
    @Optional
    void onRefreshLocationBtnClick() {
        // Taps are ignored unless the presenter reports LOCATION_FOUND.
        if (locationService.getLocateState() == LocationSearchPresenter.LOCATION_FOUND) {
            Analytics.logEvent("手动刷新位置");
            locationService.requestLocation();
        }
    }

    @OnClick({R.id.lin_current_location})
    @Optional
    void onRefreshLocationClick() {
        // In LOCATION_FOUND, with a located city, that city is sent and the screen closes.
        // Otherwise the tap asks for a new location.
        if (locationService.getLocateState() == LocationSearchPresenter.LOCATION_FOUND && currentPager != null) {
            Analytics.logEvent("重新定位点击天气");
            eventBus.post(new BusEvent(23, currentPager));
            finish();
        } else {
            Analytics.logEvent("手动刷新位置");
            locationService.requestLocation();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity. The slide-in
     * transition is applied only when the context is an Activity.
     */
    public static void startWithLockFlag(Context context, boolean fromLockScreen) {
        final Intent intent = new Intent(context, EditLocationsActivity.class);
        intent.putExtra("INTENT_KEY_DATA", MODE_DEFAULT);
        intent.putExtra(KEY_IS_ON_LOCK, fromLockScreen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is attached only after onCreate has bound the views and set up the
        // streams, so its callbacks find the UI ready.
        super.onPostCreate(savedInstanceState);
        locationService.attachView(this);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void onCurrentLocationLoaded(WeatherPager result) {
        currentPager = result;
        if (result == null) {
            //定位失败，显示NULL
            onLocationFailed(null);
        } else {
            showCurrentPager(result);
        }
    }

    @Override
    public void onLocating() {
        currentPager = null;
        tvCurrentLocation.setText(R.string.loc_loading);
        startLocationAnimation();
    }

    @Override
    public void onLocationFailed(String error) {
        currentPager = null;
        imgLocLoading.clearAnimation();
        tvCurrentLocation.setText(R.string.loc_failed);
        if (!TextUtils.isEmpty(error)) {
            me.drakeet.support.toast.ToastCompat.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public void onDataRefreshed() {

    }

    @Override
    public void onPermissionResult(boolean hasPermission) {
        if (!hasPermission) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showSnackbar(getString(R.string.request_locating_for_location), getString(R.string.setting),
                        () -> locationService.requestLocation());
            } else {
                showSnackbar(getString(R.string.permission_not_granted), getString(R.string.go_set_up), () -> CommonUtils.openAppSettings(this));
            }
        }
    }

    @Override
    public void onLocationSelected(WeatherPager result) {
        eventBus.post(new BusEvent(16, result));
        locationService.addPager(result);
        if (launchMode == MODE_FOR_RESULT) {
            setResult(RESULT_OK, new Intent().putExtra("INTENT_KEY_DATA", result));
        }
        finish();
    }

    /**
     * Opens in MODE_FOR_RESULT with REQUEST_CODE_LOCATION, so onLocationSelected hands the chosen
     * city back to the caller.
     */
    public static void startForResult(Activity activity) {
        final Intent intent = new Intent(activity, EditLocationsActivity.class);
        intent.putExtra("INTENT_KEY_DATA", MODE_FOR_RESULT);
        activity.startActivityForResult(intent, REQUEST_CODE_LOCATION);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }
}
