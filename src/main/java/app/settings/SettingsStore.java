/*
 * Keeps the app's user settings and small pieces of saved state behind static getters and setters
 * over key-value storage. Most values go through the Prefs helper with the context from
 * App.getInstance(), while the saved location and the widget options go straight to two named
 * SharedPreferences files. Nested classes group push timestamps and one-way tip flags, lock-screen
 * options, and notification options. Several setters do more than store: they log Analytics events
 * or cascade into other settings, as turning the lock screen off turns gesture unlock off, which
 * in turn stores an empty password. A single static listener, set through setChangeListener, is
 * told when the lock-screen switch changes.
 */
package app.settings;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.text.TextUtils;

import com.tools.weather.App;
import com.tools.weather.appwidget.WeatherWidget;
import com.tools.weather.appwidget.WeatherWidgetChristmas;
import com.tools.weather.appwidget.WeatherWidgetSense;
import com.tools.weather.appwidget.WeatherWidgetSmall;
import com.tools.weather.appwidget.WeatherWidgetTouming;
import com.tools.weather.appwidget.WeatherWidgetTransparent;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.base.utils.CommonUtils;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.base.utils.TimeUtils;
import com.tools.weather.channelapi.model.ApiParam;
import com.tools.weather.notification.PushTime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and each accessor calls App.getInstance() at the moment it runs, so these
 * calls depend on that instance being available then. The key strings are what ties a stored value
 * to its accessor, so renaming a key string makes values saved under the old text unreadable.
 */
public class SettingsStore {
    /**
     * Holds at most one listener, which setChangeListener replaces. In this class only
     * setLockScreenEnabled calls it. As a static field it stays referenced until replaced,
     * including by null.
     */
    private static OnSettingChangeListener changeListener;
    /**
     * The meaning of each unit value is left to callers; this class only stores and returns the
     * int.
     */
    private static final String tempUnitKey = "key_temp_unit";

    /**
     * The IntRange bounds are checked only by lint. Any int passed at runtime is stored as given,
     * and the same holds for setWindUnit.
     */
    public static void setTempUnit(@IntRange(from = 0, to = 1) int value) {
        Prefs.putInt(App.getInstance(), tempUnitKey, value);
    }

    /**
     * Falls back to CODE_ZERO, so with nothing saved the result is 0, while a stored 1 is returned
     * as 1.
     */
    public static int getTempUnitDefault() {
        return getTempUnit(CODE_ZERO);
    }

    /**
     * The caller's defValue is passed to Prefs as the fallback for when no value is stored under
     * the key.
     */
    public static int getTempUnit(int defValue) {
        return Prefs.getInt(App.getInstance(), tempUnitKey, defValue);
    }

    /**
     * A separate key from the temperature unit, so the two units are set and read independently;
     * the lint range here allows three values, 0 to 2.
     */
    private static final String windUnitKey = "key_weed_unit";

    public static void setWindUnit(@IntRange(from = 0, to = 2) int value) {
        Prefs.putInt(App.getInstance(), windUnitKey, value);
    }

    /**
     * Like getTempUnitDefault, this falls back to CODE_ZERO (0) when no wind unit was saved.
     */
    public static int getWindUnitDefault() {
        return getWindUnit(CODE_ZERO);
    }

    public static int getWindUnit(int defValue) {
        return Prefs.getInt(App.getInstance(), windUnitKey, defValue);
    }

    // 天气指示箭头
    private static final String weatherGuideArrow = "key_weather_guide_arrow";

    public static void setWeatherGuideArrow(boolean enable) {
        Prefs.putBoolean(App.getInstance(), weatherGuideArrow, enable);
    }

    /**
     * Defaults to true, so the arrow counts as on until setWeatherGuideArrow(false) has been
     * stored.
     */
    public static boolean isWeatherGuideArrow() {
        return Prefs.getBoolean(App.getInstance(), weatherGuideArrow, true);
    }

    // 是否关闭广告
    private static final String adClosed = "ad_closed";

    /**
     * Writes only the plain flag; isAdClosed decides how it combines with the other three ad
     * flags.
     */
    public static void setAdClosed(boolean closed) {
        Prefs.putBoolean(App.getInstance(), adClosed, closed);
    }

    /**
     * Ads count as closed when any one of four independent flags is true: the plain, subscription,
     * off and lucky-VIP flags. Each setter writes only its own key, so setAdClosed(false) while
     * the subscription flag is still true leaves this returning true. The || chain stops reading
     * at the first true flag.
     */
    public static boolean isAdClosed() {
        return Prefs.getBoolean(App.getInstance(), adClosed, false) ||
                Prefs.getBoolean(App.getInstance(), adClosedSubscription, false) ||
                Prefs.getBoolean(App.getInstance(), adClosedOff, false) ||
                Prefs.getBoolean(App.getInstance(), adClosedLuckyVip, false);
    }

    // 是否已订阅去广告
    private static final String adClosedSubscription = "ad_closed_subscription";

    public static void setAdClosedSubscription(boolean closed) {
        Prefs.putBoolean(App.getInstance(), adClosedSubscription, closed);
    }

    /**
     * Like the subscription and lucky-VIP flags, this key has no getter of its own and is read
     * only inside isAdClosed.
     */
    private static final String adClosedOff = "ad_closed_off";

    public static void setAdClosedOff(boolean closed) {
        Prefs.putBoolean(App.getInstance(), adClosedOff, closed);
    }

    // 是否通过Lucky VIP关闭广告
    private static final String adClosedLuckyVip = "ad_closed_lucky_vip";

    public static void setLuckyVipAdClosed(boolean closed) {
        Prefs.putBoolean(App.getInstance(), adClosedLuckyVip, closed);
    }

    // 天气信息推送开关key
    public static final String infoPushFeature = "feature_information_push";
    /**
     * Hours and minutes live under two keys, and getPushTime gives each its own default.
     */
    private static final String pushTimeHours = "info_push_time_hours";
    private static final String pushTimeMinutes = "info_push_time_minutes";

    /**
     * Logs the chosen time before storing it, e.g. savePushTime(7, 5) logs "hours:7, minutes:5".
     * The values are not range-checked, so any int, such as 25 hours, is stored as given.
     */
    public static void savePushTime(int hours, int minutes) {
        Analytics.logEvent("天气消息推送", "时间", "hours:" + hours + ", minutes:" + minutes);
        Prefs.putInt(App.getInstance(), pushTimeHours, hours);
        Prefs.putInt(App.getInstance(), pushTimeMinutes, minutes);
    }

    /**
     * Each field falls back on its own: with nothing stored the result is 8:30, and if only hours
     * were saved as 7 the result is 7:30.
     */
    public static PushTime getPushTime() {
        int hours = Prefs.getInt(App.getInstance(), pushTimeHours, 8);
        int mintutes = Prefs.getInt(App.getInstance(), pushTimeMinutes, 30);
        return new PushTime(hours, mintutes);
    }

    // 锁屏功能开关key
    public static final String lockScreenFeature = "feature_lock_screen";
    /**
     * These three keys are declared here but used by accessors further down: getLockerGames,
     * isFunctionGuideClosed and the locker game click counter.
     */
    private static final String lockerGames = "locker_games";
    private static final String functionGuideClosed = "function_guide_closed";
    private static final String lockerGameClick = "locker_game_click";

    private static final String lockScreenGuideClosed = "feature_lock_screen_guide_close";

    /**
     * Guide-closed flags here and below default to false, meaning the guide has not been dismissed
     * yet.
     */
    public static boolean isLockScreenGuideClosed() {
        return Prefs.getBoolean(App.getInstance(), lockScreenGuideClosed, false);
    }

    public static void setLockScreenGuideClosed(boolean closed) {
        Prefs.putBoolean(App.getInstance(), lockScreenGuideClosed, closed);
    }

    // 移除活动是否已点击
    private static final String removeActivityClicked = "key_remove_activity_clicked";

    public static boolean isRemoveActivityClicked() {
        return Prefs.getBoolean(App.getInstance(), removeActivityClicked, false);
    }

    public static void setRemoveActivityClicked(boolean clicked) {
        Prefs.putBoolean(App.getInstance(), removeActivityClicked, clicked);
    }

    // 充电锁屏功能开关key
    public static final String chargingLockFeature = "feature_charging_lock_screen";
    private static final String chargingLockGuideClosed = "feature_charging_lock_screen_guide_close";

    public static boolean isChargingLockGuideClosed() {
        return Prefs.getBoolean(App.getInstance(), chargingLockGuideClosed, false);
    }

    public static void setChargingLockGuideClosed(boolean closed) {
        Prefs.putBoolean(App.getInstance(), chargingLockGuideClosed, closed);
    }

    // 系统锁屏天气功能开关key
    public static final String systemLockWeatherFeature = "feature_weather_system_lock";

    // 天气球功能开关key
    public static final String weatherBallFeature = "feature_weather_ball";
    private static final String weatherBallGuideClosed = "feature_weather_ball_guide_close";

    public static boolean isWeatherBallGuideClosed() {
        return Prefs.getBoolean(App.getInstance(), weatherBallGuideClosed, false);
    }

    public static void setWeatherBallGuideClosed(boolean closed) {
        Prefs.putBoolean(App.getInstance(), weatherBallGuideClosed, closed);
    }
    // 底部工具栏功能开关key
    public static final String quickToolsFeature = "feature_quick_tools";

    private static final String quickToolsGuideClosed = "feature_quick_tools_guide_close";
    /**
     * Public so other code can name the key; setQuickToolsEnabled writes it as the inverse of the
     * quick tools switch.
     */
    public static final String userCloseQuickTools = "user_close_quick_tools";


    public static boolean isQuickToolsGuideClosed() {
        return Prefs.getBoolean(App.getInstance(), quickToolsGuideClosed, false);
    }

    public static void setQuickToolsGuideClosed(boolean closed) {
        Prefs.putBoolean(App.getInstance(), quickToolsGuideClosed, closed);
    }

    public static boolean isUserCloseQuickTools() {
        return Prefs.getBoolean(App.getInstance(), userCloseQuickTools, false);
    }

    public static void setUserCloseQuickTools(boolean close) {
        Prefs.putBoolean(App.getInstance(), userCloseQuickTools, close);
    }

    // 天气提醒功能开关key
    public static final String weatherAlarmFeature = "feature_weather_alarm";
    private static final String weatherAlarmGuideClosed = "feature_weather_alarm_guide_close";

    public static boolean isWeatherAlarmGuideClosed() {
        return Prefs.getBoolean(App.getInstance(), weatherAlarmGuideClosed, false);
    }

    public static void setWeatherAlarmGuideClosed(boolean closed) {
        Prefs.putBoolean(App.getInstance(), weatherAlarmGuideClosed, closed);
    }

    // 天气通知栏引导关闭key
    private static final String weatherNotificationGuideClosed = "feature_weather_notification_guide_close";

    public static boolean isWeatherNotificationGuideClosed() {
        return Prefs.getBoolean(App.getInstance(), weatherNotificationGuideClosed, false);
    }

    public static void setWeatherNotificationGuideClosed(boolean closed) {
        Prefs.putBoolean(App.getInstance(), weatherNotificationGuideClosed, closed);
    }

    // 天气简报功能开关key
    public static final String weatherBriefingFeature = "feature_weather_briefing";
    private static final String infoPushGuideClosed = "feature_information_push_guide_close";

    public static boolean isInfoPushGuideClosed() {
        return Prefs.getBoolean(App.getInstance(), infoPushGuideClosed, false);
    }

    public static void setInfoPushGuideClosed(boolean closed) {
        Prefs.putBoolean(App.getInstance(), infoPushGuideClosed, closed);
    }

    // 天气提醒功能开关
    public static boolean isWeatherAlarmEnabled() {
        // Reads the key that weatherAlarmFeature names; setWeatherAlarmEnabled writes it without
        // logging any Analytics event.
        return Prefs.getBoolean(App.getInstance(), weatherAlarmFeature, false);
    }

    public static void setWeatherAlarmEnabled(boolean enabled) {
        Prefs.putBoolean(App.getInstance(), weatherAlarmFeature, enabled);
    }

    // 底部工具栏功能开关
    public static boolean isQuickToolsEnabled() {
        // Defaults to false; the key is written only by setQuickToolsEnabled.
        return Prefs.getBoolean(App.getInstance(), quickToolsFeature, false);
    }

    /**
     * Writes the user-closed flag first as the inverse of the switch, so enabling clears it and
     * disabling sets it, then stores the feature flag itself.
     */
    public static void setQuickToolsEnabled(boolean enabled) {
        setUserCloseQuickTools(!enabled);
        Prefs.putBoolean(App.getInstance(), quickToolsFeature, enabled);
        // A disable logs an extra close event before the shared on/off event, so turning off emits
        // two events and turning on emits one.
        if (!enabled) {
            Analytics.logEvent("底部工具栏开关关闭");
        }
        Analytics.logEvent("底部工具栏", "开关", enabled ? "开" : "关");
    }

    // 天气简报功能开关
    public static boolean isWeatherBriefingEnabled() {
        return Prefs.getBoolean(App.getInstance(), weatherBriefingFeature, false);
    }

    /**
     * Stores first, then logs two events: one carrying the boolean as its value and one whose name
     * is built from the new state.
     */
    public static void setWeatherBriefingEnabled(boolean enabled) {
        Prefs.putBoolean(App.getInstance(), weatherBriefingFeature, enabled);
        Analytics.logEvent("天气简报", "开关", enabled);
        Analytics.logEvent("天气简报" + (enabled ? "打开" : "关闭") + "用户");
    }

    // 天气球功能开关
    public static boolean isWeatherBallEnabled() {
        return Prefs.getBoolean(App.getInstance(), weatherBallFeature, false);
    }

    public static void setWeatherBallEnabled(boolean enabled) {
        // The events are logged before the value is stored, with a separate counting event for
        // each state.
        Analytics.logEvent("天气球", "天气球开关", enabled);
        if (enabled) {
            Analytics.logEvent("天气球开启人数");
        } else {
            Analytics.logEvent("天气球关闭人数");
        }
        Prefs.putBoolean(App.getInstance(), weatherBallFeature, enabled);
    }

    // 悬浮推送功能开关
    public static void setFloatingPushEnabled(boolean enabled) {
        Analytics.logEvent("悬浮推送开关", "开关", enabled);
        if (enabled) {
            Analytics.logEvent("打开悬浮推送次数");
        } else {
            Analytics.logEvent("关闭悬浮推送次数");
        }
        // Stored under infoPushFeature, the same key isInfoPushEnabled reads; this class has no
        // separate floating-push key.
        Prefs.putBoolean(App.getInstance(), infoPushFeature, enabled);
    }

    // 系统锁屏天气开关
    public static boolean isSystemLockWeatherEnabled() {
        return Prefs.getBoolean(App.getInstance(), systemLockWeatherFeature, false);
    }

    public static void setSystemLockWeatherEnabled(boolean enabled) {
        // Both events are logged before the store, the second with a name built from the new
        // state.
        Analytics.logEvent("系统锁屏天气", "开关", enabled);
        Analytics.logEvent("系统锁屏天气" + (enabled ? "打开" : "关闭") + "用户");
        Prefs.putBoolean(App.getInstance(), systemLockWeatherFeature, enabled);
    }

    // 天气信息推送开关
    public static boolean isInfoPushEnabled() {
        // Defaults to false; within this class the key is written only by setFloatingPushEnabled,
        // and isNotificationEnabled also reads it.
        return Prefs.getBoolean(App.getInstance(), infoPushFeature, false);
    }

    // 锁屏开关
    public static boolean isLockScreenEnabled() {
        return Prefs.getBoolean(App.getInstance(), lockScreenFeature, false);
    }

    public static void setLockScreenEnabled(boolean enabled) {
        // Stored before anything else, so a listener or other code reading isLockScreenEnabled
        // during this call already sees the new value.
        Prefs.putBoolean(App.getInstance(), lockScreenFeature, enabled);
        if (!enabled) {
            Analytics.logEvent("锁屏开关关闭");
            // Every value other than PATTERN_SLIDE_RIGHT, including the unset default and
            // PATTERN_NONE, is logged as the slide-up mode.
            if (LockScreenPrefs.getLockPattern() == LockScreenPrefs.PATTERN_SLIDE_RIGHT) {
                Analytics.logEvent("右滑模式关闭锁屏");
            } else {
                Analytics.logEvent("上滑模式关闭锁屏");
            }
        }
        Analytics.logEvent("锁屏", "锁屏开关", enabled ? "开" : "关");
        // Disabling the lock screen also turns gesture unlock off, and setGestureUnlock(false)
        // stores an empty password, so enabling the lock screen later starts with gesture unlock
        // off and no password.
        if (!enabled) {
            LockScreenPrefs.setGestureUnlock(false);
        }
        // The listener is called last, after the switch, gesture and password state are saved,
        // with lockScreenFeature as the code; with no listener set this step is skipped.
        if (changeListener != null) {
            changeListener.onSettingChanged(lockScreenFeature, enabled);
        }
    }

    // 充电锁屏开关
    public static boolean isChargingLockEnabled() {
        return Prefs.getBoolean(App.getInstance(), chargingLockFeature, false);
    }

    /**
     * The enable event is logged only while the main lock screen is off at that moment; e.g.
     * enabling with the lock screen already on logs nothing. Disabling logs every time. The stored
     * value itself doesn't depend on the main switch.
     */
    public static void setChargingLockScreenEnabled(boolean enabled) {
        if (enabled) {
            if (!isLockScreenEnabled()) {
                Analytics.logEvent("开启充电锁屏");
            }
        } else {
            Analytics.logEvent("关闭充电锁屏");
        }
        Prefs.putBoolean(App.getInstance(), chargingLockFeature, enabled);
    }

    /**
     * Groups push and version-check timestamps with one-way tip flags. The argument-less setters
     * can only set their flag to true, and nothing in this class sets those flags back to false.
     */
    public static class PushPrefs {
        private static final String lastestTimePushNotification = "key_lastest_time_push_notification";
        private static final String lastestCheckAppVersion = "key_lastest_check_app_version";
        private static final String lastTriggeredPushAm = "key_lastest_triggered_push_notification_am";
        private static final String lastTriggeredPushAmSecond = "key_lastest_triggered_push_notification_amsecond";
        private static final String lastTriggeredPushPmFirst = "key_lastest_triggered_push_notification_pmfirst";
        private static final String lastTriggeredPushPm = "key_lastest_triggered_push_notification_pm";
        private static final String displayAlarmNavigation = "key_display_alarm_navigation";
        private static final String alarmClockNum = "key_enable_alarm_clock_num";
        private static final String displayWidgetsTab = "key_display_widgets_tab";

        private static final String showToolTip = "key_show_tool_tip";
        private static final String showLockerTip = "key_show_locker_tip";
        private static final String showCharging = "key_show_charging";
        private static final String showFiveRate = "key_show_five_rate";
        private static final String showAlarmTip = "key_show_alarm_tip";
        private static final String showUnlockTypeTip = "key_show_unlock_type_tip";
        private static final String wallpaperRecommendUrl = "key_wallpaper_recommend_url";
        private static final String wallpaperRecommendThumbUrl = "key_wallpaper_recommend_thumbnal_url";
        private static final String wallpaperCurrentVersion = "key_wallpaper_current_version";
        private static final String userInstallVersion = "key_user_install_version";
        private static final String userLatestVersion = "key_user_lastest_version";
        private static final String usedAlarm = "key_used_alarm";


        public static boolean isUsedAlarm() {
            return Prefs.getBoolean(App.getInstance(), usedAlarm, false);
        }

        public static void setUsedAlarm() {
            Prefs.putBoolean(App.getInstance(), usedAlarm, true);
        }

        /**
         * Writes the version code only while the stored value is still 0, so the first successful
         * call wins and later upgrades leave it alone; if getVersionCode returned 0, the next call
         * would try again.
         */
        public static void initUserInstallVersion() {
            int userVersion = Prefs.getInt(App.getInstance(), userInstallVersion, 0);
            if (userVersion == 0) {
                Prefs.putInt(App.getInstance(), userInstallVersion, CommonUtils.getVersionCode(App.getInstance()));
            }
        }

        /**
         * Overwrites on every call, unlike the install version, so after an upgrade from version
         * 10 to 12 install reads 10 and latest reads 12.
         */
        public static void updateUserLatestVersion() {
            Prefs.putInt(App.getInstance(), userLatestVersion, CommonUtils.getVersionCode(App.getInstance()));
        }

        public static void setWallpaperCurrentVersion(long version) {
            Prefs.putLong(App.getInstance(), wallpaperCurrentVersion, version);
        }

        public static long getWallpaperCurrentVersion() {
            // Defaults to 0 when no wallpaper version was stored.
            return Prefs.getLong(App.getInstance(), wallpaperCurrentVersion, 0);
        }

        public static void setUnlockTypeTipShown() {
            Prefs.putBoolean(App.getInstance(), showUnlockTypeTip, true);
        }

        public static boolean isUnlockTypeTipShown() {
            return Prefs.getBoolean(App.getInstance(), showUnlockTypeTip, false);
        }

        public static boolean isAlarmTipShown() {
            return Prefs.getBoolean(App.getInstance(), showAlarmTip, false);
        }

        public static void setAlarmTipShown() {
            Prefs.putBoolean(App.getInstance(), showAlarmTip, true);
        }

        public static void setWidgetsTabShown() {
            Prefs.putBoolean(App.getInstance(), displayWidgetsTab, true);
        }

        public static boolean isWidgetsTabShown() {
            return Prefs.getBoolean(App.getInstance(), displayWidgetsTab, false);
        }

        public static void setLockerTipShown() {
            Prefs.putBoolean(App.getInstance(), showLockerTip, true);
        }

        public static boolean isLockerTipShown() {
            return Prefs.getBoolean(App.getInstance(), showLockerTip, false);
        }

        public static boolean isChargingShown() {
            return Prefs.getBoolean(App.getInstance(), showCharging, false);
        }

        public static void setChargingShown() {
            Prefs.putBoolean(App.getInstance(), showCharging, true);
        }

        public static boolean isFiveRateShown() {
            return Prefs.getBoolean(App.getInstance(), showFiveRate, false);
        }

        public static void setFiveRateShown() {
            Prefs.putBoolean(App.getInstance(), showFiveRate, true);
        }

        public static boolean isToolTipShown() {
            return Prefs.getBoolean(App.getInstance(), showToolTip, false);
        }

        public static void setToolTipShown() {
            Prefs.putBoolean(App.getInstance(), showToolTip, true);
        }

        /**
         * Stores the count as given; nothing here adds to it.
         */
        public static void setAlarmClockNum(int num) {
            Prefs.putInt(App.getInstance(), alarmClockNum, num);
        }

        public static int getAlarmClockNum() {
            return Prefs.getInt(App.getInstance(), alarmClockNum, 0);
        }

        public static boolean isDisplayAlarmNavigation() {
            // Defaults to true; disableAlarmNavigation is the only writer here and only stores
            // false, so this class offers no way to turn it back on.
            return Prefs.getBoolean(App.getInstance(), displayAlarmNavigation, true);
        }

        public static void disableAlarmNavigation() {
            Prefs.putBoolean(App.getInstance(), displayAlarmNavigation, false);
        }

        public static long getLastestCheckAppVersion() {
            return Prefs.getLong(App.getInstance(), lastestCheckAppVersion, 0);
        }

        /**
         * Stores the current wall-clock time in milliseconds, which isAppVersionCheckDue later
         * compares against.
         */
        public static void markAppVersionChecked() {
            Prefs.putLong(App.getInstance(), lastestCheckAppVersion, System.currentTimeMillis());
        }

        public static boolean isAppVersionCheckDue() {
            // Before the first mark the stored time is 0; whether that counts as due is decided by
            // TimeUtils.isIntervalElapsed.
            return TimeUtils.isIntervalElapsed(getLastestCheckAppVersion(), System.currentTimeMillis());
        }

        /**
         * Four independent push slots follow the same pattern: a getter defaulting to 0, a mark
         * that stores the current time, and a due check through TimeUtils. Marking one slot leaves
         * the other three unchanged.
         */
        public static long getPushAm() {
            return Prefs.getLong(App.getInstance(), lastTriggeredPushAm, 0);
        }

        public static long getPushAmSecond() {
            return Prefs.getLong(App.getInstance(), lastTriggeredPushAmSecond, 0);
        }

        public static long getPushPmFirst() {
            return Prefs.getLong(App.getInstance(), lastTriggeredPushPmFirst, 0);
        }

        public static long getPushPm() {
            return Prefs.getLong(App.getInstance(), lastTriggeredPushPm, 0);
        }

        public static void markPushAm() {
            long now = System.currentTimeMillis();
            Prefs.putLong(App.getInstance(), lastTriggeredPushAm, now);
        }

        public static void markPushAmSecond() {
            long now = System.currentTimeMillis();
            Prefs.putLong(App.getInstance(), lastTriggeredPushAmSecond, now);
        }

        public static void markPushPmFirst() {
            long now = System.currentTimeMillis();
            Prefs.putLong(App.getInstance(), lastTriggeredPushPmFirst, now);
        }

        public static void markPushPm() {
            long now = System.currentTimeMillis();
            Prefs.putLong(App.getInstance(), lastTriggeredPushPm, now);
        }

        public static boolean isPushAmDue() {
            return TimeUtils.isIntervalElapsed(getPushAm(), System.currentTimeMillis());
        }

        public static boolean isPushAmSecondDue() {
            return TimeUtils.isIntervalElapsed(getPushAmSecond(), System.currentTimeMillis());
        }

        public static boolean isPushPmFirstDue() {
            return TimeUtils.isIntervalElapsed(getPushPmFirst(), System.currentTimeMillis());
        }

        public static boolean isPushPmDue() {
            return TimeUtils.isIntervalElapsed(getPushPm(), System.currentTimeMillis());
        }

        /**
         * Reads a literal key that nothing in this class writes; until a value is stored under it
         * the fallback string is returned.
         */
        public static String getInstallationId() {
            return Prefs.getString(App.getInstance(), "installationId", "weather");
        }

        public static int getUserInstallVersion() {
            // Returns 0 until initUserInstallVersion has stored a nonzero version code.
            return Prefs.getInt(App.getInstance(), userInstallVersion, 0);
        }

        public static int getUserLatestVersion() {
            return Prefs.getInt(App.getInstance(), userLatestVersion, 0);
        }

        public static void setWallpaperRecommendUrl(String url) {
            Prefs.putString(App.getInstance(), wallpaperRecommendUrl, url);
        }

        public static String getWallpaperRecommendUrl() {
            // Returns an empty string, not null, when unset, unlike the temp-data getters further
            // down.
            return Prefs.getString(App.getInstance(), wallpaperRecommendUrl, "");
        }

        public static void setWallpaperRecommendThumbUrl(String url) {
            Prefs.putString(App.getInstance(), wallpaperRecommendThumbUrl, url);
        }

        public static String getWallpaperRecommendThumbUrl() {
            return Prefs.getString(App.getInstance(), wallpaperRecommendThumbUrl, "");
        }
    }

    /**
     * Options of the lock screen itself: password, unlock pattern, background image, sub-feature
     * switches, and per-index counters and timestamps.
     */
    public static class LockScreenPrefs {
        private static final String lockScreenType = "key_lock_screen_type";
        private static final String lockScreenPassword = "key_lock_screen_password";
        private static final String lockScreenPattern = "key_lock_screen_pattern";
        private static final String gestureUnlock = "feature_gesture_unlock";
        private static final String lockScreenVoice = "feature_lock_screen_voice";
        private static final String lockScreenGame = "feature_lock_screen_game";
        private static final String lockScreenNews = "feature_lock_screen_news";
        private static final String lockScreenWeather = "feature_lock_screen_weather";
        private static final String lockScreenSearch = "feature_lock_screen_search";
        private static final String lockScreenImage = "key_lock_screen_image";

        private static final String recommendOpenState = "feature_locker_recommend_message_open_state";
        private static final String recommendShowTimes = "feature_locker_recommend_message_show_times";
        private static final String lockerShowTimes = "FEATURE_LOCKER_SHOW_TIMES";
        private static final String lockerClearTimes = "FEATURE_LOCKER_CLEAR_TIMES";
        private static final String lockerClearDateTime="FEATURE_LOCKER_CLEAR_DATE_TIME";
        private static final String lockerMessageAdDateTime="FEATURE_LOCKER_LASST_SHOW_MESSAGEBOXAD_DATE_TIME";



        public static void setRecommendOpenState(boolean openState) {
            Prefs.putBoolean(App.getInstance(), recommendOpenState, openState);
        }

        public static boolean isRecommendOpenState() {
            // Defaults to false until setRecommendOpenState stores a value.
            return Prefs.getBoolean(App.getInstance(), recommendOpenState, false);
        }

        public static int getRecommendShowTimes() {
            return Prefs.getInt(App.getInstance(), recommendShowTimes, 0);
        }

        public static void incrementRecommendShowTimes() {
            // Adds one to the stored count, starting from 0 when unset, so the first call stores
            // 1.
            Prefs.putInt(App.getInstance(), recommendShowTimes, getRecommendShowTimes() + 1);
        }

        public static int getLockerShowTimes() {
            return Prefs.getInt(App.getInstance(), lockerShowTimes, 0);
        }

        public static void incrementLockerShowTimes() {
            Prefs.putInt(App.getInstance(), lockerShowTimes, getLockerShowTimes() + 1);
        }

        /**
         * The index is appended to the key text, so index 2 reads the key ending in "TIMES2" and
         * each index keeps its own count.
         */
        public static int getLockerClearTimes(int index) {
            return Prefs.getInt(App.getInstance(), lockerClearTimes + index, 0);
        }

        public static void incrementLockerClearTimes(int index) {
            // Same read-then-store increment as the other counters, per index.
            Prefs.putInt(App.getInstance(), lockerClearTimes + index, getLockerClearTimes(index) + 1);
        }

        public static long getLockerClearDateTime(int index) {
            // Returns 0 for an index until resetLockerClearDateTime has run for it.
            return Prefs.getLong(App.getInstance(), lockerClearDateTime + index, 0);
        }

        public static long getLockerMessageAdDateTime(int index) {
            // Per-index like the clear timestamps; this class only reads this key and never writes
            // it.
            return Prefs.getLong(App.getInstance(), lockerMessageAdDateTime + index, 0);
        }

        public static void resetLockerClearDateTime(int index) {
            // Stores the current time for that index only, which getLockerClearDateTime then
            // returns.
            Prefs.putLong(App.getInstance(), lockerClearDateTime + index, System.currentTimeMillis());
        }

        public static boolean isGestureUnlock() {
            return Prefs.getBoolean(App.getInstance(), gestureUnlock, false);
        }

        public static void setGestureUnlock(boolean enabled) {
            // Turning gesture unlock off also stores an empty password; turning it on leaves the
            // password as it was.
            Prefs.putBoolean(App.getInstance(), gestureUnlock, enabled);
            if (!enabled) {
                setLockPassword("");
            }
        }

        public static boolean isVoiceLockEnabled() {
            // Defaults to false, while the game and weather switches below default to true.
            return Prefs.getBoolean(App.getInstance(), lockScreenVoice, false);
        }

        public static void setVoiceLockEnabled(boolean enabled) {
            Prefs.putBoolean(App.getInstance(), lockScreenVoice, enabled);
        }

        public static boolean isGameLockEnabled() {
            return Prefs.getBoolean(App.getInstance(), lockScreenGame, true);
        }

        public static void setGameLockEnabled(boolean enabled) {
            // The on or off event is logged before the value is stored.
            if (enabled) {
                Analytics.logEvent("打开锁屏游戏");
            } else {
                Analytics.logEvent("关闭锁屏游戏");
            }
            Prefs.putBoolean(App.getInstance(), lockScreenGame, enabled);
        }

        public static boolean isWeatherLockEnabled() {
            return Prefs.getBoolean(App.getInstance(), lockScreenWeather, true);
        }

        public static void setWeatherLockEnabled(boolean enabled) {
            if (enabled) {
                Analytics.logEvent("打开锁屏天气");
            } else {
                Analytics.logEvent("关闭锁屏天气");
            }
            Prefs.putBoolean(App.getInstance(), lockScreenWeather, enabled);
        }

        /**
         * Empty string when unset, and again after gesture unlock has been turned off.
         */
        public static String getLockPassword() {
            return Prefs.getString(App.getInstance(), lockScreenPassword, "");
        }

        public static void setLockPassword(String password) {
            Prefs.putString(App.getInstance(), lockScreenPassword, password);
        }

        public static String getLockImage() {
            // Falls back to a bundled asset URI when no image was set.
            return Prefs.getString(App.getInstance(), lockScreenImage, "file:///android_asset/wallpaper_blur.jpg");
        }

        /**
         * Stores the string as given with no check that the URI exists.
         */
        public static void setLockImage(String uri) {
            Prefs.putString(App.getInstance(), lockScreenImage, uri);
        }

        @DrawableRes
        public static int getDefaultIcon() {
            return 0;
        }

        /**
         * Descending values from 112 to 16 in steps of 16.
         */
        public static final int VALUE_112 = 112;
        public static final int VALUE_96 = 96;
        public static final int VALUE_80 = 80;
        public static final int VALUE_64 = 64;
        public static final int VALUE_48 = 48;
        public static final int VALUE_32 = 32;
        public static final int VALUE_16 = 16;
        /**
         * Source-only retention means the annotation is dropped by the compiler and has no effect
         * at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface LockScreenType {

        }
        /**
         * 0:上滑模式开启锁屏
         * 1:右滑模式开启锁屏
         */
        public static final int PATTERN_NONE = -1;
        /**
         * These ints are what setLockPattern stores; setLockScreenEnabled tests only for
         * PATTERN_SLIDE_RIGHT.
         */
        public static final int PATTERN_SLIDE_UP = 0;
        public static final int PATTERN_SLIDE_RIGHT = 1;

        public static void setLockPattern(int pattern) {
            // Any int is stored as given, including PATTERN_NONE or values outside the three
            // constants.
            Prefs.putInt(App.getInstance(), lockScreenPattern, pattern);
        }

        /**
         * An unset pattern reads PATTERN_SLIDE_UP (0), never PATTERN_NONE.
         */
        public static int getLockPattern() {
            return Prefs.getInt(App.getInstance(), lockScreenPattern, PATTERN_SLIDE_UP);
        }
    }

    /**
     * Switches for the running and weather notifications and the chosen notification style.
     */
    public static class NotificationPrefs {
        // 天气通知栏样式1
        public static final int STYLE_1 = 1;

        // 天气通知栏样式2
        public static final int STYLE_2 = 2;

        // 天气通知栏样式3
        public static final int STYLE_3 = 3;

        // 天气通知栏样式4
        public static final int STYLE_4 = 4;

        // 天气通知栏样式5
        public static final int STYLE_5 = 5;

        /**
         * Like LockScreenType, source-only retention leaves no trace at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface NotificationStyle {

        }

        // 跑步通知栏开关key
        private static final String gorunNotification = "feature_gorun_notification";
        // 天气通知栏开关key
        private static final String weatherNotification = "feature_weather_notification";
        // 天气通知栏样式key
        private static final String weatherSelectStyle = "feature_weather_select_style";

        // 跑步通知栏开关
        public static boolean isGorunNotificationEnabled() {
            return Prefs.getBoolean(App.getInstance(), gorunNotification, false);
        }

        public static void setGorunNotification(boolean enabled) {
            // Logs the on/off event, then stores, then logs a counting event for the new state, so
            // the value is already saved when the second event is sent.
            Analytics.logEvent("跑步通知栏", "开关", enabled);
            Prefs.putBoolean(App.getInstance(), gorunNotification, enabled);
            if (enabled) {
                Analytics.logEvent("跑步通知栏开启开关人数");
            } else {
                Analytics.logEvent("跑步通知栏关闭开关人数");
            }
        }

        // 天气通知栏开关
        public static boolean isWeatherNotificationEnabled() {
            // Defaults to false; isNotificationEnabled also consults it.
            return Prefs.getBoolean(App.getInstance(), weatherNotification, false);
        }

        public static void setWeatherNotification(boolean enabled) {
            Analytics.logEvent("天气通知栏", "开关", enabled);
            Prefs.putBoolean(App.getInstance(), weatherNotification, enabled);
            if (enabled) {
                Analytics.logEvent("天气通知栏开启开关人数");
            } else {
                Analytics.logEvent("天气通知栏关闭开关人数");
            }
        }

        // 天气通知栏样式
        public static int getWeatherSelectStyle() {
            // Defaults to STYLE_1 when nothing was chosen.
            return Prefs.getInt(App.getInstance(), weatherSelectStyle, STYLE_1);
        }

        public static void setWeatherSelectStyle(int style) {
            // Any int is stored; nothing limits it to STYLE_1 through STYLE_5.
            Prefs.putInt(App.getInstance(), weatherSelectStyle, style);
        }
    }

    // 功能引导的临时数据
    private static final String functionGuideTemp = "key_function_guide_temp";

    public static String getFunctionGuideTemp() {
        // Returns null when unset, so callers must check for null before using the text.
        return Prefs.getString(App.getInstance(), functionGuideTemp, null);
    }

    public static void setFunctionGuideTemp(String value) {
        Prefs.putString(App.getInstance(), functionGuideTemp, value);
    }

    // 日本地震的临时数据
    private static final String japanEarthquakeTemp = "key_japan_earthquake_temp";

    public static String getJapanEarthquakeTemp() {
        // Like the function guide data, this returns null until a value is stored.
        return Prefs.getString(App.getInstance(), japanEarthquakeTemp, null);
    }

    public static void setJapanEarthquakeTemp(String value) {
        Prefs.putString(App.getInstance(), japanEarthquakeTemp, value);
    }

    private static final String contellationClosed = "key_contellation_closed";

    public static boolean isContellationClosed() {
        // Both the stored flag and CommonUtils.isConstellationSupported() must be true; with the
        // flag stored true on a device where support is false, this returns false.
        return Prefs.getBoolean(App.getInstance(), contellationClosed, false) && CommonUtils.isConstellationSupported();
    }

    public static void setContellationClosed(boolean closed) {
        Analytics.logEvent("星座", "显示开关", closed ? "开" : "关");
        Prefs.putBoolean(App.getInstance(), contellationClosed, closed);
    }

    // 功能引导是否已关闭
    public static boolean isFunctionGuideClosed() {
        return Prefs.getBoolean(App.getInstance(), functionGuideClosed, false);
    }

    public static void setFunctionGuideClosed(boolean closed) {
        Prefs.putBoolean(App.getInstance(), functionGuideClosed, closed);
    }

    // 锁屏游戏点击记录
    public static int getLockerGameClick() {
        return Prefs.getInt(App.getInstance(), lockerGameClick, 0);
    }

    public static void incrementLockerGameClick() {
        // Adds one to the stored click count, starting from 0 when unset.
        Prefs.putInt(App.getInstance(), lockerGameClick, getLockerGameClick() + 1);
    }

    public static void resetLockerGameClick() {
        // Puts the click count back to 0, so the next increment stores 1.
        Prefs.putInt(App.getInstance(), lockerGameClick, 0);
    }

    /**
     * 记录位置信息
     */
    public static final String locationTable = "Table_Location";
    /**
     * These keys live in the Table_Location file, not in the store behind Prefs.
     */
    public static final String locationLac = "Location_Lac";
    public static final String locationLon = "Location_Lon";
    public static final String locationCity = "Locatin_City";

    /**
     * Coordinates are stored as text via String.valueOf, e.g. 35.5 becomes "35.5", together with
     * the source string. apply() saves the three entries in one commit and writes to disk
     * asynchronously.
     */
    public static void saveLocation(double lac, double lon, String source) {
        SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(locationTable, Context.MODE_APPEND).edit();
        editor.putString(locationLac, String.valueOf(lac));
        editor.putString(locationLon, String.valueOf(lon));
        editor.putString(locationCity, source);
        editor.apply();
    }

    /**
     * Returns null unless all three strings are present and non-empty, so a location saved with a
     * null or empty source reads back as null.
     */
    public static Location getSavedLocation() {
        SharedPreferences preferences = App.getInstance().getSharedPreferences(locationTable, Context.MODE_APPEND);
        String lac = preferences.getString(locationLac, null);
        String lon = preferences.getString(locationLon, null);
        String source = preferences.getString(locationCity, null);
        if (lac != null && lon != null && !lac.isEmpty() && !lon.isEmpty() && source != null && !source.isEmpty()) {
            // The empty provider given to the constructor is replaced by the saved source a few
            // lines down.
            Location location = new Location("");
            // The text written by saveLocation parses back to the same double.
            location.setLatitude(Double.parseDouble(lac));
            location.setLongitude(Double.parseDouble(lon));
            location.setProvider(source);
            return location;
        }
        return null;
    }

    // 定位模式
    private static final String locationMode = "location_mode";
    public static final int MODE_AUTO = 0;
    public static final int MODE_FIXED = 1;

    public static int getLocationMode() {
        // Defaults to MODE_AUTO when no mode was chosen.
        return Prefs.getInt(App.getInstance(), locationMode, MODE_AUTO);
    }

    public static void setLocationMode(int mode) {
        Prefs.putInt(App.getInstance(), locationMode, mode);
    }

    /**
     * True when either the weather notification bar or the info push switch is on.
     */
    public static boolean isNotificationEnabled() {
        return NotificationPrefs.isWeatherNotificationEnabled() ||
                SettingsStore.isInfoPushEnabled();
    }

    private static final String lastestCheckAppUpdateTime = "lastest_check_app_update_time";

    /**
     * Unlike isAppVersionCheckDue, this both tests and records: a true result also stores the
     * current time, so callers must act on the first true instead of calling again to check.
     */
    public static boolean checkAppUpdateDue() {
        long updateTime = Prefs.getLong(App.getInstance(), lastestCheckAppUpdateTime, 0);
        long now = System.currentTimeMillis();
        if (!TimeUtils.isWithinInterval(updateTime, now)) {
            Prefs.putLong(App.getInstance(), lastestCheckAppUpdateTime, now);
            return true;
        }
        return false;
    }

    /**
     * Keys chosen by the caller share the store with the keys above, so a caller key equal to one
     * of them would read that value.
     */
    public static long getTimeByKey(String key) {
        return Prefs.getLong(App.getInstance(), key, 0);
    }

    /**
     * Stores the current time under the caller's key, overwriting anything stored there, including
     * a value another accessor here uses.
     */
    public static void saveTimeByKey(String key) {
        Prefs.putLong(App.getInstance(), key, System.currentTimeMillis());
    }


    /**
     * 跑步数据缓存
     */
    private static final String gorunData = "key_go_run_data";
    private static final String newsVideoData = "key_news_video_data";

    /**
     * The cache key joins the base key, country, latitude and longitude with underscores, so
     * cached data is found only with a param giving the same three values.
     */
    public static String getGoRunData(ApiParam param) {
        return Prefs.getString(App.getInstance(), gorunData + "_" +
                param.getCountry() + "_" +
                param.getLatitude() + "_" +
                param.getLongitude(), null);
    }

    public static void saveGoRunData(String data, ApiParam param) {
        // Null or empty data is skipped, which keeps any earlier cached data for that position.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Prefs.putString(App.getInstance(), gorunData + "_" +
                param.getCountry() + "_" +
                param.getLatitude() + "_" +
                param.getLongitude(), data);
    }

    /**
     * 小部件设置
     */
    public static final String widgetTable = "Table_widget";
    public static final String widgetRadar = "Widget_radar";
    public static final String widgetTime = "Widget_time";
    public static final String widgetWallpaper = "Widget_widgets_wapllpaper";

    /**
     * Widget options sit in their own Table_widget file; radar and wallpaper default to true.
     */
    public static boolean isWidgetRadar() {
        SharedPreferences preferences = App.getInstance().getSharedPreferences(widgetTable, Context.MODE_APPEND);
        return preferences.getBoolean(widgetRadar, true);
    }

    public static void setWidgetRadar(boolean enabled) {
        SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(widgetTable, Context.MODE_APPEND).edit();
        editor.putBoolean(widgetRadar, enabled);
        editor.apply();
    }

    public static long getWidgetTime() {
        SharedPreferences preferences = App.getInstance().getSharedPreferences(widgetTable, Context.MODE_APPEND);
        // Defaults to 0 until setWidgetTime stores a value.
        return preferences.getLong(widgetTime, 0);
    }

    public static void setWidgetTime(long time) {
        SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(widgetTable, Context.MODE_APPEND).edit();
        editor.putLong(widgetTime, time);
        editor.apply();
    }

    public static boolean isWidgetWallpaper() {
        SharedPreferences preferences = App.getInstance().getSharedPreferences(widgetTable, Context.MODE_APPEND);
        return preferences.getBoolean(widgetWallpaper, true);
    }

    public static void setWidgetWallpaper(boolean enabled) {
        SharedPreferences.Editor editor = App.getInstance().getSharedPreferences(widgetTable, Context.MODE_APPEND).edit();
        editor.putBoolean(widgetWallpaper, enabled);
        editor.apply();
    }

    public static boolean hasWeatherWidgetInstalled() {
        // The six provider classes are checked in list order, and the loop returns at the first
        // one with at least one placed widget.
        List<Class<? extends AppWidgetProvider>> classes = new ArrayList<>();
        classes.add(WeatherWidget.class);
        classes.add(WeatherWidgetSmall.class);
        classes.add(WeatherWidgetTouming.class);
        classes.add(WeatherWidgetTransparent.class);
        classes.add(WeatherWidgetSense.class);
        classes.add(WeatherWidgetChristmas.class);
        try {
            for (Class<? extends AppWidgetProvider> clazz : classes) {
                if (hasWidgetInstance(clazz)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // 发生异常判定为安装了天气widget
            return true;
        }
    }

    private static boolean hasWidgetInstance(Class<? extends AppWidgetProvider> who) {
        // Builds a ComponentName for the provider class in this app and asks AppWidgetManager for
        // the ids bound to it; a non-empty array means at least one widget of that class is
        // placed.
        AppWidgetManager wm = AppWidgetManager.getInstance(App.getInstance());
        ComponentName cn = new ComponentName(App.getInstance(), who);
        int[] appWidgetIds = wm.getAppWidgetIds(cn);
        return appWidgetIds.length > 0;
    }

    private static final String appWidgetEnabled = "appwidge_enable";

    public static void setAppWidgetEnabled(boolean enabled) {
        // This class only writes this flag; there is no getter for it here.
        Prefs.putBoolean(App.getInstance(), appWidgetEnabled, enabled);
    }


    /**
     * 锁屏游戏记录
     */
    public static String getLockerGames() {
        // Returns null when unset.
        return Prefs.getString(App.getInstance(), lockerGames, null);
    }

    public static void setLockerGames(String games) {
        // Null or empty input is ignored, so the previous value stays; this setter can't clear it.
        if (TextUtils.isEmpty(games)) {
            return;
        }
        Prefs.putString(App.getInstance(), lockerGames, games);
    }

    private static final String lastPlayGames = "key_last_play_games";

    public static String getLastPlayGames() {
        // Returns null until setLastPlayGames stores a non-empty value.
        return Prefs.getString(App.getInstance(), lastPlayGames, null);
    }

    public static void setLastPlayGames(String games) {
        // Same rule as setLockerGames: null or empty input leaves the stored value unchanged.
        if (TextUtils.isEmpty(games)) {
            return;
        }
        Prefs.putString(App.getInstance(), lastPlayGames, games);
    }

    private static final String gamesPlayCount = "key_games_play_count";

    public static int getGamesPlayCount(String featureCode) {
        // The feature code is appended straight to the key, so each code keeps its own count; a
        // null code is concatenated as the text "null" and still gets a key.
        return Prefs.getInt(App.getInstance(), gamesPlayCount + featureCode, 0);
    }

    public static void incrementGamesPlayCount(String featureCode) {
        // Reads the current count, starting from 0 when unset, and stores it plus one.
        int count = getGamesPlayCount(featureCode);
        Prefs.putInt(App.getInstance(), gamesPlayCount + featureCode, count + 1);
    }

    private static final String lastPlayTime = "key_last_play_time";

    public static long getLastPlayTime() {
        return Prefs.getLong(App.getInstance(), lastPlayTime, 0);
    }

    public static void updateLastPlayTime() {
        // Stores the current time, whereas setLuckyLastPlayTime takes a time from its caller.
        Prefs.putLong(App.getInstance(), lastPlayTime, System.currentTimeMillis());
    }

    private static final String playGamesChangedKey = "key_play_games_change";

    public static boolean isPlayGamesChanged() {
        // Defaults to false until setPlayGamesChanged stores a value.
        return Prefs.getBoolean(App.getInstance(), playGamesChangedKey, false);
    }

    public static void setPlayGamesChanged(boolean changed) {
        Prefs.putBoolean(App.getInstance(), playGamesChangedKey, changed);
    }

    private static final String lastPlayGameName = "key_last_play_game_name";

    public static String getLastPlayGameName() {
        return Prefs.getString(App.getInstance(), lastPlayGameName, null);
    }

    public static void setLastPlayGameName(String gameName) {
        // Null or empty names are ignored, so the last stored name stays.
        if (TextUtils.isEmpty(gameName)) {
            return;
        }
        Prefs.putString(App.getInstance(), lastPlayGameName, gameName);
    }

    private static final String luckyLastPlayTime = "key_lucky_last_play_time";

    public static long getLuckyLastPlayTime() {
        return Prefs.getLong(App.getInstance(), luckyLastPlayTime, 0);
    }

    public static void setLuckyLastPlayTime(long value) {
        // Stores the caller's value as given rather than the current time.
        Prefs.putLong(App.getInstance(), luckyLastPlayTime, value);
    }

    private static final String luckyLastPlayCount = "key_lucky_last_play_count";

    public static int getLuckyPlayCount() {
        return Prefs.getInt(App.getInstance(), luckyLastPlayCount, 0);
    }

    public static void incrementLuckyPlayCount() {
        // Adds one to the stored count, starting from 0 when unset.
        Prefs.putInt(App.getInstance(), luckyLastPlayCount, getLuckyPlayCount() + 1);
    }

    private static final String lockerTheme = "key_locker_theme";
    private static final String lockerThemeUsed = "key_locker_theme_used";

    public static int getLockerTheme() {
        // Falls back to theme 5 when no theme was chosen.
        return Prefs.getInt(App.getInstance(), lockerTheme, 5);
    }

    public static void setLockerTheme(int theme) {
        Prefs.putInt(App.getInstance(), lockerTheme, theme);
    }

    public static boolean isLockerThemeUsed() {
        // Defaults to false until setLockerThemeUsed stores a value.
        return Prefs.getBoolean(App.getInstance(), lockerThemeUsed, false);
    }

    public static void setLockerThemeUsed(boolean used) {
        Prefs.putBoolean(App.getInstance(), lockerThemeUsed, used);
    }

    private static final String removeAdsGuideClosed = "feature_remove_ads_guide_close";

    public static boolean isRemoveAdsGuideClosed() {
        return Prefs.getBoolean(App.getInstance(), removeAdsGuideClosed, false);
    }

    public static void setRemoveAdsGuideClosed(boolean closed) {
        Prefs.putBoolean(App.getInstance(), removeAdsGuideClosed, closed);
    }

    /**
     * Receives the feature key as the code, e.g. lockScreenFeature, and the new on/off state.
     */
    public interface OnSettingChangeListener {
        void onSettingChanged(String code, boolean statue);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public static void setChangeListener(OnSettingChangeListener listener) {
        changeListener = listener;
    }

    public static final int CODE_NONE = -1;
    /**
     * getTempUnitDefault and getWindUnitDefault use CODE_ZERO as their fallback.
     */
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;

    public static final int LEVEL_NONE = -1;
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
}
