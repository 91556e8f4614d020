/*
 * Binds a weather model's wind data into a list row. bindData builds one styled line holding
 * direction, speed in the user's chosen unit and a force description, then dims the label words
 * inside it. Two path views spin together in an endless rotation that starts when the row is
 * attached and is cancelled when it is detached. The rotation uses one AnimatorSet, created on
 * first start and reused for every later attach. Two helpers map humidity and pressure values to
 * string resources.
 */
package com.tools.weather.view.adapter.holder;

import app.settings.SettingsStore;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.tools.weather.R;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.base.utils.GeoUtils;

import java.util.Locale;

public class WeatherWindHolder extends AbsWeatherItemHolder {
	@BindView(R.id.tv_wind_str)
	TextView     tvWindStr;
	@BindView(R.id.view_wind_path1)
	View         windPath1;
	@BindView(R.id.view_wind_path2)
	View         windPath2;
	private AnimatorSet animator;

	public WeatherWindHolder(View itemView) {
		super(itemView);
		try {
			// Hides the row's content when it is built; bindData shows it again through showViews.
			// An exception while hiding is only printed, so construction still completes.
			invisibleViews();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the format from the stored wind unit. 1 gives miles per hour, 2 passes the speed
	 * unconverted to the m/s format, and 0 or any other value gives kilometres per hour.
	 * Conversion happens before Math.round, so each format receives a whole number.
	 */
	private String getWindSpeedStr(Context context, float speed) {
		int       unit = SettingsStore.getWindUnitDefault();
		switch(unit) {
			case 1:
				return context.getString(R.string.wind_speed_unit_mph_format, Math.round(GeoUtils.toMilesPerHour(speed)));
			case 2:
				return context.getString(R.string.wind_speed_unit_ms_format, Math.round(speed));
			case 0:
			default:
				return context.getString(R.string.wind_speed_unit_kmh_format, Math.round(GeoUtils.toKilometersPerHour(speed)));
		}
	}

	/**
	 * Returns without animating when either path view is unbound. The set is built only on the
	 * first call, so later attaches restart the same two animators instead of stacking new ones.
	 */
	private void startWindAnim() {
		if(windPath1 == null || windPath2 == null) return;
		if(animator == null) {
			animator = new AnimatorSet();
			ObjectAnimator animator1 = ObjectAnimator.ofFloat(windPath1, "rotation", 0f, 360f);
			// Both paths turn 0 to 360 degrees every 2500 ms with a linear interpolator and
			// infinite repeats, so they spin at a steady, matching speed.
			animator1.setDuration(2500);
			animator1.setRepeatCount(ValueAnimator.INFINITE);
			animator1.setInterpolator(new LinearInterpolator());
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(windPath2, "rotation", 0f, 360f);
			animator2.setDuration(2500);
			animator2.setRepeatCount(ValueAnimator.INFINITE);
			animator2.setInterpolator(new LinearInterpolator());
			animator.playTogether(animator1, animator2);
		}
		try {
			animator.start();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void stopWindAnim() {
		try {
			// Cancel leaves the set in place so the next startWindAnim can reuse it. A null set
			// means no animation was ever started.
			if(animator != null) animator.cancel();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void bindData(WeatherModel model) {
		// A null model leaves the views as they were, still hidden if this is the first bind.
		if(model == null) return;
		Context context = itemView.getContext();
		showViews();
		// The formatted text goes through Html.fromHtml and back to a plain String, so markup is
		// removed before the label positions are searched.
		final String windStr = Html.fromHtml(context.getString(R.string.wind_str_format,
				model.getWindDegrees(),
				getWindSpeedStr(context, model.getWindSpeed()),
				GeoUtils.getWindForceStr(context, model.getWindSpeed()))).toString();
		final SpannableString windSpannable = new SpannableString(windStr);
		final String from = context.getString(R.string.from);
		//Draw color "From"
		windSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.transparent_70p)), 0, from.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		//Draw color "Speed:"
		final String speed      = context.getString(R.string.speed);
		// The "From" span assumes the text begins with that label, while the speed label is found
		// by search. indexOf gives -1 when the label is absent, and the > 0 test also rejects a
		// match at position 0.
		final int    speedIndex = windStr.indexOf(speed);
		if(speedIndex > 0) {
			windSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.transparent_70p)), speedIndex, speedIndex + speed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else {
			// A label that cannot be found leaves that part uncoloured and logs an analytics event
			// instead of failing the bind.
			Analytics.logEvent("错误", "详情页字符", Locale.getDefault());
		}
		//Draw color "Force:"
		final String force      = context.getString(R.string.wind_force);
		// Same search-and-dim step as for speed, using the force label.
		final int    forceIndex = windStr.indexOf(force);
		if(forceIndex > 0) {
			windSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.transparent_70p)), forceIndex, forceIndex + force.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else {
			Analytics.logEvent("错误", "详情页字符", Locale.getDefault());
		}
		tvWindStr.setText(windSpannable);
	}

	@StringRes
	public Integer getHumidity(int humidity) {
		// Below 55 is dry, 55 to 64 is suitable, and 65 or more is humid. For example, 60 returns
		// the suitable string.
		if(humidity < 55) {
			return R.string.humidity_dry;
		}
		if(humidity >= 55 && humidity < 65) {
			return R.string.humidity_suitable;
		}
		return R.string.humidity_humid;
	}

	@Override
	protected void onAttached() {
		super.onAttached();
		// Each attach restarts the shared animation.
		startWindAnim();
	}

	@Override
	protected void onDeatched() {
		super.onDeatched();
		// Detach cancels the rotation so it does not keep running for a row that is off screen.
		stopWindAnim();
	}

	@StringRes
	public int getPressure(float pressure) {
		// Only exactly 1013 gives the standard string. 1013.5 returns high and 1012.9 returns low.
		if(pressure > 1013) {
			return R.string.pressure_hight;
		}else if(pressure < 1013){
			return R.string.pressure_low;
		}
		return R.string.pressure_standard;
	}
}
