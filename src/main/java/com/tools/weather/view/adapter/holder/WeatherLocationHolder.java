/*
 * Fills a full-screen card with the current weather for one place: the weather icon, the
 * description, the temperature and feels-like temperature in the unit chosen in settings,
 * humidity, and a wind line. The constructor sizes the card to the screen and wires a gift button
 * that opens the lucky-wheel screen. bindData is the normal entry: it fills the views and then
 * calls bindWind, which can also be called alone. The attach and detach hooks start and stop two
 * wind views that spin without end, and detach also hides the gift button. notifyAlert keeps a
 * copy of the latest alerts, and getAlarmModel scans the hourly forecast for an upcoming entry
 * with one of three weather codes.
 */
package com.tools.weather.view.adapter.holder;

import app.settings.SettingsStore;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tools.lucky.LuckyMonkeyActivity;
import com.tools.weather.R;
import com.tools.weather.api.model.TimeZoneModel;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.apiv3.AlertModel;
import com.tools.weather.base.utils.CommonUtils;
import com.tools.weather.base.utils.FontUtils;
import com.tools.weather.base.utils.TimeUtils;
import com.tools.weather.base.utils.GeoUtils;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.channelapi.ChannelDataManager;
import com.tools.weather.channelapi.model.WeatherVideoModel;
import com.tools.weather.util.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class WeatherLocationHolder extends AbsWeatherItemHolder {

    /**
     * Holds the last model passed to bindData, even when that model is null; getAlarmModel
     * compares forecast weather IDs against this model's ID.
     */
    private WeatherModel weatherModel;
    /**
     * bindData passes this to notifyAlarm only when it is non-null.
     */
    private WeatherHoursModel weatherHoursModel;
    @BindView(R.id.tv_temp_detail)
    TextView tvDetail;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_feel_temp)
    TextView tvFeelTemp;
    @BindView(R.id.tv_wind_str)
    TextView tvWindStr;
    @BindView(R.id.tv_loc_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_temp_unit)
    TextView tvTempUnit;
    @BindView(R.id.img_weather)
    ImageView img_weather;

    @BindView(R.id.view_wind_path1)
    View windPath1;
    @BindView(R.id.view_wind_path2)
    View windPath2;

    /**
     * Built the first time startWindAnim runs and then reused; stopWindAnim cancels it but keeps
     * it, so the next attach restarts the same set.
     */
    private AnimatorSet animatorWind;

    @BindView(R.id.weatherFeedView_parent2)
    RelativeLayout weatherFeedView_parent2;
    @BindView(R.id.weatherFeedView_parent22)
    RelativeLayout weatherFeedView_parent22;


    @BindView(R.id.btn_gift)
    RelativeLayout btn_gift;
    @BindView(R.id.iv_heart)
    ImageView iv_heart;
    @BindView(R.id.gift_heart)
    RelativeLayout gift_heart;
    @BindView(R.id.gift_bag)
    RelativeLayout gift_bag;
    @BindView(R.id.gift_vip)
    RelativeLayout gift_vip;
    /**
     * Pulses the heart gift. hideLuckyView cancels it and sets it to null, so a later
     * showLuckyView builds a new one through initGiftView.
     */
    private ValueAnimator giftAnimator;

    @BindView(R.id.view_stub_lucky_tip)
    ViewStub view_stub_lucky_tip;

    /**
     * Taken from the bound model in bindData. It stays null until bindData has run with a non-null
     * model, and notifyAlert formats alert times in this zone.
     */
    private TimeZoneModel timeZoneModel;
    private String country;
    /**
     * Holds a copy of the last non-empty list given to notifyAlert; a null or empty list leaves
     * the earlier copy in place.
     */
    private ArrayList<AlertModel> alertModelList = new ArrayList<>();
    private boolean isReadyToLoadVideo = false;
    private boolean isShowGif = true;
    private String urlType = "";
    private int pageNo;
    private ObjectAnimator animator;
    private WeatherVideoModel videoModel;
    private ChannelDataManager channelDataManager;
    private boolean isNeedScanning = false;
    private boolean isScanning = false;
    /**
     * Holds the inflated tip view once showLuckyView inflates the stub. The click handler and
     * hideLuckyView use it as a flag that the tip exists, then hide it through the stub, which
     * passes visibility on to the inflated view.
     */
    View viewStubLuckyTip;
    /**
     * Set by getAlarmModel: true when the matching forecast entry is not the first entry in the
     * hourly list.
     */
    private boolean isMaybeTomorrow = false;

    public WeatherLocationHolder(View itemView) {
        super(itemView);
        invisibleViews();

        try {
            // The card stays invisible until bindData receives a non-null model.
            itemView.setVisibility(View.INVISIBLE);
            TypedValue tv = new TypedValue();
            // The card height is set only if the theme resolves an action bar size; otherwise the
            // height from the layout stays.
            if (itemView.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, itemView.getResources().getDisplayMetrics());

                ViewGroup.LayoutParams vlp = weatherFeedView_parent22.getLayoutParams();
                // Height is the screen height minus 24dp minus the action bar. For example, a 1920
                // px screen at density 3 with a 168 px action bar gives 1920 − 72 − 168 = 1680 px,
                // and the int cast drops any fraction.
                vlp.height = (int) (weatherFeedView_parent22.getResources().getDisplayMetrics().heightPixels - 24 * weatherFeedView_parent22.getResources().getDisplayMetrics().density - actionBarHeight);
                AppLogger.log("Height:", vlp.height + "");
                weatherFeedView_parent22.setLayoutParams(vlp);
            }

            tvTemp.setTypeface(FontUtils.getBoldTypeface());
            tvHumidity.setTypeface(FontUtils.getRegularTypeface());

            final Context context = itemView.getContext();
            // Both icons get explicit 20dp and 16dp bounds, because setCompoundDrawables draws
            // nothing for a drawable whose bounds are not set.
            Drawable drawableTigan = ContextCompat.getDrawable(context, R.mipmap.icon_tigan);
            if (drawableTigan != null) {
                drawableTigan.setBounds(0, 0, CommonUtils.dpToPx(context, 20), CommonUtils.dpToPx(context, 20));
                tvFeelTemp.setCompoundDrawables(drawableTigan, null, null, null);
            }

            Drawable drawableWet = ContextCompat.getDrawable(context, R.mipmap.icon_wet);
            if (drawableWet != null) {
                drawableWet.setBounds(0, 0, CommonUtils.dpToPx(context, 16), CommonUtils.dpToPx(context, 16));
                tvHumidity.setCompoundDrawables(drawableWet, null, null, null);
            }

            // Kept for loadAlarmVideo, which checks it for null before use.
            channelDataManager = new ChannelDataManager(itemView.getContext());

            // On tap the tip is hidden, the lucky play count in SettingsStore is incremented, an
            // event is logged and the lucky screen opens. showLuckyView inflates the tip only
            // while that count is zero or less. The cast requires the item view's context to be an
            // Activity.
            if (btn_gift != null) {
                btn_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View r) {
                        if (viewStubLuckyTip != null) {
                            view_stub_lucky_tip.setVisibility(View.GONE);
                        }
                        SettingsStore.incrementLuckyPlayCount();
                        Analytics.logEvent("幸运转盘 从holder进入");
                        LuckyMonkeyActivity.start((Activity) itemView.getContext());
                    }
                });
            }
        } catch (Exception e) {
            // A failure at any step is caught here, so every setup step after the failing one is
            // left undone.
            e.printStackTrace();
        }
    }

    private void doScanAnim() {
        if (isScanning) {

        }
    }

    /**
     * The model is stored before the null check, so a null call clears the reference that
     * getAlarmModel reads. It then returns before any text is set or the card is made visible.
     */
    public void bindData(WeatherModel weatherModel) {
        showViews();
        this.weatherModel = weatherModel;
        if (weatherModel == null) {
            return;
        }
        timeZoneModel = weatherModel.getTimeZoneModel();
        tvDetail.setText(weatherModel.getWeatherDesc());
        // crossFade fades the new icon in when the holder is bound again.
        Glide.with(img_weather.getContext()).load(weatherModel.getWeatherIcon()).crossFade().into(img_weather);
        itemView.setVisibility(View.VISIBLE);

        // A unit setting of 0 means Celsius; any other value uses the Fahrenheit fields.
        // Math.round turns 21.5 into 22° and -0.5 into 0°.
        if (SettingsStore.getTempUnitDefault() == 0) {
            tvTemp.setText(String.valueOf(Math.round(weatherModel.getCurrentTemp())) + "°");
            tvFeelTemp.setText(String.valueOf(Math.round(weatherModel.getRealFeelTemp())) + "°");
            tvTempUnit.setText("C");
        } else {
            tvTemp.setText(String.valueOf(Math.round(weatherModel.getCurrentTempFah())) + "°");
            tvFeelTemp.setText(String.valueOf(Math.round(weatherModel.getRealFeelTempFah())) + "°");
            tvTempUnit.setText("F");
        }

        tvHumidity.setText(weatherModel.getHumidity() + "%");
        if (weatherHoursModel != null) {
            notifyAlarm(weatherHoursModel);
        }
        bindWind(weatherModel);
    }

    /**
     * Fills a string resource with the wind direction in degrees, a speed string in the chosen
     * unit and a force label. Html.fromHtml(...).toString() then strips any markup, so the result
     * becomes plain text before it is wrapped for color spans. A null model leaves the wind line
     * unchanged.
     */
    public void bindWind(WeatherModel weatherModel) {
        if (weatherModel == null) {
            return;
        }
        final Context context = itemView.getContext();
        showViews();

        String windStr = Html.fromHtml(context.getString(R.string.wind_str_format2,
                weatherModel.getWindDegrees(),
                getWindSpeedStr(context, weatherModel.getWindSpeed()),
                GeoUtils.getWindForceStr(context, weatherModel.getWindSpeed()))).toString();

        SpannableString spannableString = new SpannableString(windStr);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.transparent_70p)), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int pos = 0;
        if ((pos = windStr.indexOf("")) > 0) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.transparent_70p)), pos, pos + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            Analytics.logEvent("错误", "详情页字符", Locale.getDefault());
        }

        if ((pos = windStr.indexOf("")) > 0) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.transparent_70p)), pos, pos + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            Analytics.logEvent("错误", "详情页字符", Locale.getDefault());
        }

        tvWindStr.setText(spannableString);
    }

    /**
     * The wind unit setting picks the format: 0 gives km/h, 1 gives mph, and 2 shows the raw speed
     * as m/s. Any other value keeps the km/h string built before the switch. Each value is
     * rounded, so in m/s a speed of 3.6 shows as 4.
     */
    private String getWindSpeedStr(Context context, float speed) {
        String str = context.getString(R.string.wind_speed_unit_kmh_format, Math.round(GeoUtils.toKilometersPerHour(speed)));
        switch (SettingsStore.getWindUnitDefault()) {
            case 0:
                str = context.getString(R.string.wind_speed_unit_kmh_format, Math.round(GeoUtils.toKilometersPerHour(speed)));
                break;
            case 1:
                str = context.getString(R.string.wind_speed_unit_mph_format, Math.round(GeoUtils.toMilesPerHour(speed)));
                break;
            case 2:
                str = context.getString(R.string.wind_speed_unit_ms_format, Math.round(speed));
                break;
        }
        return str;
    }

    /**
     * Runs on every attach; startWindAnim does not restart a set that is already running.
     */
    @Override
    protected void onAttached() {
        super.onAttached();
        if (isNeedScanning) {
            doScanAnim();
        }
        startWindAnim();
    }

    /**
     * Cancels the field animator if there is one, stops the wind rotation and hides the gift
     * button, which also discards the heart animator.
     */
    @Override
    protected void onDeatched() {
        super.onDeatched();
        if (animator != null) {
            animator.cancel();
        }
        stopWindAnim();
        hideLuckyView();
    }

    /**
     * Listeners are removed before cancel so that no listener callback fires during the cancel.
     * The reference is then dropped before the base class cleanup.
     */
    @Override
    public void onDestory() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDestory();
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Hides the gift button when gifs are turned off or the lock-screen setting is on; turning
     * gifs back on does not show it again here.
     */
    public void setShowGif(boolean showGif) {
        isShowGif = showGif;
        if (!showGif || SettingsStore.isLockScreenEnabled()) {
            hideLuckyView();
        }
    }

    private void cancelGyro() {

    }

    private void rtateGyro() {

    }

    public void notifyAlarm(WeatherHoursModel weatherHoursModel) {
    }

    /**
     * Walks the hourly list in order and returns the first entry whose getDt() is not below
     * System.currentTimeMillis(), whose weather ID is 11, 12 or 13, and whose ID differs from the
     * bound model's ID. It returns null if no entry qualifies, if no model is bound, or if the
     * bound ID is -1. Example: with bound ID 1 and entries at now−1h with ID 13 and now+1h with ID
     * 12, the first is skipped as past and the second is returned with isMaybeTomorrow true.
     */
    private WeatherModel getAlarmModel(WeatherHoursModel weatherHoursModel) {
        List<WeatherModel> list = weatherHoursModel.getHourWeatherList();
        long now = System.currentTimeMillis();
        for (int i = 0; i < list.size(); i++) {
            final WeatherModel weatherModel = list.get(i);
            if (weatherModel.getDt() >= now) {

                if (11 == weatherModel.getWeatherID()
                        || 12 == weatherModel.getWeatherID()
                        || 13 == weatherModel.getWeatherID()) {

                    boolean isWeatherMaybeChange = false;
                    if (this.weatherModel != null) {
                        Log.e(WeatherLocationHolder.class.getName(), this.weatherModel.getWeatherID() + "======" + weatherModel.getWeatherID());
                        if (this.weatherModel.getWeatherID() != -1) {
                            isWeatherMaybeChange = this.weatherModel.getWeatherID() != weatherModel.getWeatherID();
                            Log.e(WeatherLocationHolder.class.getName(), "===isWeatherMaybeChange===" + isWeatherMaybeChange);
                        }
                        if (isWeatherMaybeChange) {
                            // i > 0 means the match was not the first hourly entry, however close
                            // it is in time.
                            isMaybeTomorrow = i > 0;
                            Log.e(WeatherLocationHolder.class.getName(), "===return weatherModel;===");
                            return weatherModel;
                        }
                    }
                }
            }
        }
        Log.e(WeatherLocationHolder.class.getName(), "===return null;===");
        return null;
    }


    /**
     * A non-empty list replaces the stored alerts. Only the first alert's type and time are read,
     * formatted with the time zone from the last bindData, and logged together with a
     * display-count event. Null or empty input changes nothing, and exceptions are caught.
     */
    public void notifyAlert(List<AlertModel> models) {
        try {
            if (models != null && models.size() > 0) {
                alertModelList.clear();
                alertModelList.addAll(models);
                final AlertModel alertModel = models.get(0);
                String weatherMaybe = alertModel.getAlertType();
                String weatherTime = TimeUtils.formatTime(alertModel.getAlertTimestampGmt(), timeZoneModel);
                Log.e(WeatherLocationHolder.class.getName(), "==============" + weatherMaybe + "===" + weatherTime + "===");
                Analytics.logEvent("天气警报Alert 展示次数");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAlarmVideo() {
        if (channelDataManager != null) {
            if (!TextUtils.isEmpty(country)) {
            }
        }
    }

    private void notifyVideoView() {
        final WeatherVideoModel videoModel = this.videoModel;

    }

    /**
     * Stores the country that loadAlarmVideo checks, then calls it.
     */
    public void notifyAlarmVideo(String country) {
        this.country = country;
        loadAlarmVideo();
    }

    /**
     * Builds an endless pulse that scales the heart from 0.8 up to 1.2 and back over 800 ms per
     * cycle, eased at both ends, and starts it at once. Nothing is built if the heart view is
     * missing.
     */
    private void initGiftView() {
        try {
            if (iv_heart != null) {
                giftAnimator = ValueAnimator.ofFloat(0.8F, 1.2F, 0.8F);
                giftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float s = (float) animation.getAnimatedValue();
                        iv_heart.setScaleX(s);
                        iv_heart.setScaleY(s);
                    }
                });
                giftAnimator.setDuration(800);
                giftAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                giftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                giftAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When ads are closed, the button is hidden and nothing else runs. Otherwise nextInt(3) picks
     * one of the three gifts with equal chance: 0 is vip, 1 is bag and 2 is heart, and only the
     * heart pulses.
     */
    private void showLuckyView() {
        try {
            if (SettingsStore.isAdClosed()) {
                // 已经去掉广告
                hideLuckyView();
                btn_gift.setVisibility(View.GONE);
                return;
            }
            Random random = new Random();
            int index = random.nextInt(3);
            btn_gift.setVisibility(View.VISIBLE);

            // All three gifts are hidden first, so exactly one stays visible after the choice
            // below.
            gift_heart.setVisibility(View.GONE);
            gift_bag.setVisibility(View.GONE);
            gift_vip.setVisibility(View.GONE);

            if (index == 0) {
                gift_vip.setVisibility(View.VISIBLE);
            } else if (index == 1) {
                gift_bag.setVisibility(View.VISIBLE);
            } else {
                gift_heart.setVisibility(View.VISIBLE);
                if (giftAnimator != null) {
                    giftAnimator.start();
                } else {
                    initGiftView();
                }
            }

            // The tip is inflated only while the play count is zero or less. A ViewStub inflates
            // only once; a second inflate throws IllegalStateException because the stub has left
            // its parent, and the catch below absorbs it.
            if (SettingsStore.getLuckyPlayCount() <= 0) {
                if (view_stub_lucky_tip != null) {
                    viewStubLuckyTip = view_stub_lucky_tip.inflate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every step checks for null, so this can run before the views or the animator exist. The
     * heart animator is thrown away, not paused.
     */
    private void hideLuckyView() {
        if (btn_gift != null) {
            btn_gift.setVisibility(View.GONE);
        }
        if (giftAnimator != null) {
            giftAnimator.cancel();
            giftAnimator = null;
        }
        if (viewStubLuckyTip != null) {
            view_stub_lucky_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the set only once: both wind views turn 0 to 360 degrees every 2500 ms at a constant
     * speed, together and without end.
     */
    private void startWindAnim() {
        if (windPath1 == null || windPath2 == null) {
            return;
        }
        if (animatorWind == null) {
            animatorWind = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(windPath1, "rotation", 0f, 360f);
            animator1.setDuration(2500);
            animator1.setRepeatCount(ValueAnimator.INFINITE);
            animator1.setInterpolator(new LinearInterpolator());

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(windPath2, "rotation", 0f, 360f);
            animator2.setDuration(2500);
            animator2.setRepeatCount(ValueAnimator.INFINITE);
            animator2.setInterpolator(new LinearInterpolator());

            animatorWind.playTogether(animator1, animator2);
        }

        try {
            // The isRunning check keeps a repeated attach from restarting the set in the middle of
            // a turn.
            if (!animatorWind.isRunning()) {
                animatorWind.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogger.log("Location", "startWindAnim end");
    }

    /**
     * cancel leaves the views at their current angle, and the set is kept for the next
     * startWindAnim.
     */
    private void stopWindAnim() {
        try {
            AppLogger.log("Location", "stopWindAnim");
            if (animatorWind != null) {
                animatorWind.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
