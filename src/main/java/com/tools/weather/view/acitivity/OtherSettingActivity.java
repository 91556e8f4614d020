/*
 * Runs the settings screen where the user picks temperature and wind units, the displayed city,
 * the lock-screen unlock gesture and the system-lock weather switch. onCreate logs how the page
 * was entered, binds the views and fills them from SettingsStore and the injected
 * WeatherRepository. Each unit dialog saves the choice to SettingsStore, posts a bus event,
 * restarts the notification and widget refresh and asks WeatherRemoteService for an update. The
 * city picker lists the located city, saved cities and an add-city entry. Picking a city sets auto
 * or fixed location mode and closes the screen, while the add entry opens EditLocationsActivity,
 * whose result comes back through onCityPicked.
 */
package com.tools.weather.view.acitivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.tools.weather.R;
import com.tools.weather.api.WeatherRepository;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.appwidget.WeatherRemoteService;
import com.tools.weather.base.BaseActivity;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.notification.NotificationService;
import com.tools.weather.receiver.PeriodicRefreshReceiver;
import com.tools.weather.view.dialog.SetDisplayCityDialog;
import com.tools.weather.view.widget.RobotoTextView;

import app.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OtherSettingActivity extends BaseActivity implements SetDisplayCityDialog.CityListener {
    public static final String ACTION_FROM_FLOAT_BALL = "FROM_FLOAT_BALL";
    public static final String EXTRA_FROM_FLOAT_BALL = "FROM_FLOAT_BALL";
    /**
     * Boolean extra set by startWithLockFlag; when it is true, logEntrySource lets the window show
     * over the lock screen.
     */
    public static final String EXTRA_IS_ON_LOCK = "KEY_IS_ON_LOCK";
    @BindView(R.id.other_btn_back)
    ImageView btnBack;
    @BindView(R.id.display_language)
    RobotoTextView displayLanguage;
    @BindView(R.id.display_location)
    RobotoTextView displayLocation;
    /**
     * Kept so the picker can be refreshed and dismissed from onActivityResult and onCityPicked; it
     * is null until showCityPicker first runs.
     */
    private SetDisplayCityDialog displayCityDialog;
    private EventBus eventBus = EventBus.getInstance();
    @Inject
    WeatherRepository locationStore;
    @BindView(R.id.other_Line)
    LinearLayout otherLine;
    @BindView(R.id.setting_display_location)
    LinearLayout settingDisplayLocation;
    @BindView(R.id.setting_tem)
    LinearLayout settingTem;
    @BindView(R.id.setting_wind_speed)
    LinearLayout settingWindSpeed;
    @BindView(R.id.switch_sys_locker)
    SwitchCompat switchSysLocker;
    @BindView(R.id.tem_unit)
    RobotoTextView temUnit;
    /**
     * The three dialogs are built lazily on first use and then reused, so each builder runs at
     * most once per activity instance.
     */
    private AlertDialog temperatureUnitDialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_current_pattern)
    TextView tvCurrentPattern;
    @BindView(R.id.tv_unlock_pattern)
    TextView tvUnlockPattern;
    @BindView(R.id.wind_speed_unit)
    RobotoTextView windSpeedUnit;
    /**
     * Picker entries as last built: the located city first when known, then saved cities, then the
     * add-city placeholder.
     */
    private ArrayList<WeatherPager> weatherPagers;
    private AlertDialog windSpeedUnitDialog;
    private AlertDialog unlockPatternDialog;

    public static void startFromActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OtherSettingActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the context may not be an activity, and Android
     * needs it to start an activity from such a context.
     */
    public static void startWithLockFlag(Context context, boolean fromLockScreen) {
        Intent intent = new Intent(context, OtherSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_ON_LOCK, fromLockScreen);
        context.startActivity(intent);
    }

    /**
     * An intent with no action is treated as the ordinary entry and may also carry the lock-screen
     * flag; an intent with an action is only logged.
     */
    private void logEntrySource() {
        Intent itt = getIntent();
        if (itt == null || itt.getAction() == null) {
            Analytics.logEvent("首页-->进入其他设置页面");
            if (itt != null && itt.getBooleanExtra(EXTRA_IS_ON_LOCK, false)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                return;
            }
            return;
        }
        String action = itt.getAction();
        if (action.equals(ACTION_FROM_FLOAT_BALL)) {
            Analytics.logEvent("天气球-->进入其他设置页面");
        } else if (action.equals(ACTION_FROM_FLOAT_BALL)) {
            Analytics.logEvent("widget-->进入其他设置页面");
        }
    }

    /**
     * Requires ButterKnife.bind to have run, since every field it touches is a bound view.
     */
    private void initSettingsViews() {
        this.toolbar.setTitle("");
        try {
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            this.btnBack.setVisibility(View.VISIBLE);
            this.btnBack.setOnClickListener(v -> finish());
        }
        int tempUnitDefault = SettingsStore.getTempUnitDefault();
        int textId = R.string.celsius;
        // Only 0 means Celsius; any other stored value shows Fahrenheit.
        if (tempUnitDefault == 0) {
            textId = R.string.celsius;
        } else {
            textId = R.string.fahrenheit;
        }
        this.temUnit.setText(textId);
        // Values 0, 1 and 2 map to km/h, mph and m/s; any other value leaves the layout's text
        // unchanged.
        switch (SettingsStore.getWindUnitDefault()) {
            case 0:
                this.windSpeedUnit.setText(R.string.kmh);
                break;
            case 1:
                this.windSpeedUnit.setText(R.string.mph);
                break;
            case 2:
                this.windSpeedUnit.setText(R.string.ms);
                break;
        }
        // Fixed mode with no stored fixed city is downgraded to auto and saved. The next check
        // reads the mode again, so the same call then shows the located city. Example: mode is
        // FIXED and getFixedPager returns null, so the mode is set to AUTO and the second branch
        // shows getLocatedPager's city.
        if (SettingsStore.getLocationMode() == SettingsStore.MODE_FIXED) {
            WeatherPager defaultPolicy = this.locationStore.getFixedPager();
            if (defaultPolicy != null) {
                this.displayLocation.setText(defaultPolicy.getCity());
            } else {
                SettingsStore.setLocationMode(SettingsStore.MODE_AUTO);
            }
        }
        // In auto mode with no located city yet, the label keeps whatever text it had.
        if (SettingsStore.getLocationMode() == SettingsStore.MODE_AUTO) {
            WeatherPager currentLocPolicy = this.locationStore.getLocatedPager();
            if (currentLocPolicy != null) {
                this.displayLocation.setText(currentLocPolicy.getCity());
            }
        }
        this.tvUnlockPattern.setText(String.format("%s: ", getString(R.string.unlock_setting)));
        // Only PATTERN_SLIDE_UP shows the slide-up label; every other stored pattern shows the
        // right-slide label.
        this.tvCurrentPattern.setText(getString(SettingsStore.LockScreenPrefs.getLockPattern() == SettingsStore.LockScreenPrefs.PATTERN_SLIDE_UP ? R.string.slide_upward : R.string.right_slide));
        this.switchSysLocker.setChecked(SettingsStore.isSystemLockWeatherEnabled());
    }

    /**
     * Restarts the weather notification when it is enabled and schedules a widget refresh when a
     * widget is installed, so both pick up the changed setting.
     */
    private void applyRefreshSettings() {
        if (SettingsStore.NotificationPrefs.isWeatherNotificationEnabled()) {
            NotificationService.startWithAction(this, NotificationService.ACTION_SHOW_NOTIFICATION);
        }
        SettingsStore.isWeatherBallEnabled();
        if (SettingsStore.hasWeatherWidgetInstalled()) {
            PeriodicRefreshReceiver.startWidgetRefresh(this);
        }
    }

    /**
     * Does the same steps as applyRefreshSettings; used after a city is chosen.
     */
    private void applyRefreshSettingsAgain() {
        if (SettingsStore.NotificationPrefs.isWeatherNotificationEnabled()) {
            NotificationService.startWithAction(this, NotificationService.ACTION_SHOW_NOTIFICATION);
        }
        SettingsStore.isWeatherBallEnabled();
        if (SettingsStore.hasWeatherWidgetInstalled()) {
            PeriodicRefreshReceiver.startWidgetRefresh(this);
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed, so no dialog is shown on it.
     */
    private void showCityPicker() {
        if (!isFinishingOrDestroyed()) {
            WeatherPager currentLocPolicy = this.locationStore.getLocatedPager();
            // Last entry opens the editor for adding another city
            WeatherPager newPolicy = WeatherPager.getInvaildWeatherPager();
            newPolicy.setCity(getString(R.string.other_city));
            List<WeatherPager> chosenPolicies = this.locationStore.getPagers();
            // Rebuilt each time so the list reflects cities added or removed since the picker last
            // opened.
            this.weatherPagers = new ArrayList<>();
            if (currentLocPolicy != null) {
                this.weatherPagers.add(currentLocPolicy);
            }
            this.weatherPagers.addAll(chosenPolicies);
            this.weatherPagers.add(newPolicy);
            // Any failure while creating or showing the dialog is printed and otherwise ignored,
            // leaving the screen unchanged.
            try {
                this.displayCityDialog = new SetDisplayCityDialog();
                this.displayCityDialog.setCities(this.weatherPagers);
                this.displayCityDialog.setListener(this);
                this.displayCityDialog.show(getSupportFragmentManager(), "123");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void selectLanguage() {
    }

    private void showTemperatureUnitDialog() {
        if (this.temperatureUnitDialog == null) {
            // The checked item is the stored unit at the time the dialog is first built.
            this.temperatureUnitDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle(R.string.temperature_unit).setSingleChoiceItems(R.array.array_temp_unit, SettingsStore.getTempUnitDefault(), (dialog, i) -> {
                int textId = R.string.celsius;
                // Item 0 is Celsius and is stored as 0; any other index is stored as 1,
                // Fahrenheit.
                if (i != 0) {
                    textId = R.string.fahrenheit;
                }
                temUnit.setText(textId);
                SettingsStore.setTempUnit(i == 0 ? 0 : 1);
                this.eventBus.post(new BusEvent(19));
                applyRefreshSettings();
                // Temperature changes pass 0 here, wind changes pass 1 and city changes pass 2.
                WeatherRemoteService.requestUpdate(this, 0);
                dialog.dismiss();
            }).create();
        }
        this.temperatureUnitDialog.show();
    }

    private void showWindSpeedUnitDialog() {
        if (this.windSpeedUnitDialog == null) {
            this.windSpeedUnitDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle(R.string.wind_speed_unit).setSingleChoiceItems(R.array.array_wind_unit, SettingsStore.getWindUnitDefault(), (dialog, i) -> {
                // Index 0 stores 0 and shows km/h, 1 stores 1 and shows mph, and any other index
                // stores 2 and shows m/s.
                int textId = i == 0 ? R.string.kmh : i == 1 ? R.string.mph : R.string.ms;
                windSpeedUnit.setText(textId);
                SettingsStore.setWindUnit(i == 0 ? 0 : i == 1 ? 1 : 2);
                this.eventBus.post(new BusEvent(19));
                applyRefreshSettings();
                WeatherRemoteService.requestUpdate(this, 1);
                dialog.dismiss();
            }).create();
        }
        this.windSpeedUnitDialog.show();
    }

    private void openLocationEditor() {
        EditLocationsActivity.startForResult(this);
    }

    /**
     * Pairs the slide-out exit with the slide-in used by startFromActivity; every finish path,
     * including the back button, gets it.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    /**
     * Handles only RESULT_OK with non-null data. A city added in the editor arrives under
     * INTENT_KEY_DATA.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            WeatherPager pager = data.getParcelableExtra("INTENT_KEY_DATA");
            // A city was added in the editor: refresh the open picker and select it
            if (requestCode == EditLocationsActivity.REQUEST_CODE_LOCATION && pager != null) {
                Fragment fragment = this.displayCityDialog;
                if (fragment != null && !fragment.isHidden()) {
                    WeatherPager currentLocPolicy = this.locationStore.getLocatedPager();
                    WeatherPager newPolicy = WeatherPager.getInvaildWeatherPager();
                    newPolicy.setCity(getString(R.string.other_city));
                    List<WeatherPager> chosenPolicies = this.locationStore.getPagers();
                    // Rebuilt in the same order as showCityPicker, so the list now includes the
                    // city just added.
                    this.weatherPagers = new ArrayList<>();
                    if (currentLocPolicy != null) {
                        this.weatherPagers.add(currentLocPolicy);
                    }
                    this.weatherPagers.addAll(chosenPolicies);
                    this.weatherPagers.add(newPolicy);
                    this.displayCityDialog.setCities(this.weatherPagers);
                    // dismissAllowingStateLoss is used because this result can arrive after the
                    // activity's state was saved, when a plain dismiss would throw.
                    this.displayCityDialog.dismissAllowingStateLoss();
                    // Routes the new city through the normal pick path, which sets the location
                    // mode according to the city's type.
                    onCityPicked(pager);
                }
            }
        }
    }

    /**
     * Assumes the picker was shown at least once; before that, displayCityDialog is null.
     */
    public void onCancelClick(View v) {
        this.displayCityDialog.dismiss();
    }

    /**
     * Dispatches the four required rows by view id; the two optional rows have their own handlers
     * below.
     */
    @OnClick({R.id.ly_select_temp_unit, R.id.ly_select_wind_unit, R.id.ly_select_language, R.id.ly_select_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_select_language:
                selectLanguage();
                return;
            case R.id.ly_select_location:
                showCityPicker();
                return;
            case R.id.ly_select_temp_unit:
                showTemperatureUnitDialog();
                return;
            case R.id.ly_select_wind_unit:
                showWindSpeedUnitDialog();
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        logEntrySource();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_other_setting);
        Analytics.logEvent("进入其他设置页面");
        // Binding runs after setContentView so the views exist, and before initSettingsViews,
        // which reads them.
        ButterKnife.bind(this);
        initSettingsViews();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Both the platform home id and the app's own home id close the screen.
        if (i == android.R.id.home || i == R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Optional
    @OnClick({R.id.ly_sys_locker_setting})
    void onSysLockerSettingClick() {
        // Flips the stored flag and copies the new value into the switch, so the row toggles even
        // when the switch itself is not tapped.
        boolean checked = SettingsStore.isSystemLockWeatherEnabled();
        SettingsStore.setSystemLockWeatherEnabled(!checked);
        this.switchSysLocker.setChecked(!checked);
    }

    @Optional
    @OnClick({R.id.ly_switch_unlock_pattern})
    void onUnlockPatternClick() {
        String up = getString(R.string.slide_upward);
        String right = getString(R.string.right_slide);
        if (unlockPatternDialog == null) {
            // Items are slide-up then right-slide, and the chosen index is stored directly as the
            // pattern, so the stored pattern is also the checked position: 0 is slide-up and 1 is
            // right-slide.
            unlockPatternDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle(R.string.unlock_setting).setSingleChoiceItems(new String[]{up, right}, SettingsStore.LockScreenPrefs.getLockPattern(), (dialog, which) -> {
                SettingsStore.LockScreenPrefs.setLockPattern(which);
                Analytics.logEvent("锁屏", "选择方式", which == 0 ? "上滑" : "侧滑");
                // An extra event is logged when slide-up is chosen and the stored install version
                // is 42 or lower.
                if (which == 0 && SettingsStore.PushPrefs.getUserInstallVersion() <= 42) {
                    Analytics.logEvent("老用户选择上滑");
                }
                tvCurrentPattern.setText(getString(which == 0 ? R.string.slide_upward : R.string.right_slide));
                dialog.dismiss();
            }).create();
        }
        unlockPatternDialog.show();
    }

    @Override
    public void onCityPicked(WeatherPager pager) {
        // A null pager, or a type other than -1, 0 or 1, is ignored.
        if (pager != null) {
            switch (pager.getType()) {
                case -1:
                    Analytics.logEvent("选择天气定位方式--新城市");
                    // The picker stays open here; when the editor returns a city, onActivityResult
                    // can refresh the picker and call this method again with that city.
                    openLocationEditor();
                    return;
                case 0:
                    // Type 0 switches to auto location and clears any chosen display city; type 1
                    // below switches to fixed mode and stores the picked city.
                    SettingsStore.setLocationMode(SettingsStore.MODE_AUTO);
                    this.locationStore.clearDisplayCity();
                    this.displayCityDialog.dismiss();
                    this.eventBus.post(new BusEvent(9, pager));
                    // finish only asks for the activity to close, so the refresh, analytics and
                    // update calls after it still run with this activity as context.
                    finish();
                    applyRefreshSettingsAgain();
                    Analytics.logEvent("选择天气定位方式--自动");
                    WeatherRemoteService.requestUpdate(this, 2);
                    EventBus.getInstance().post(new BusEvent(773));
                    return;
                case 1:
                    SettingsStore.setLocationMode(SettingsStore.MODE_FIXED);
                    this.locationStore.setDisplayCity(pager);
                    this.displayCityDialog.dismiss();
                    this.eventBus.post(new BusEvent(9, pager));
                    Analytics.logEvent("选择天气定位方式--手动");
                    finish();
                    applyRefreshSettingsAgain();
                    WeatherRemoteService.requestUpdate(this, 2);
                    EventBus.getInstance().post(new BusEvent(773));
                    return;
                default:
                    return;
            }
        }
    }
}
