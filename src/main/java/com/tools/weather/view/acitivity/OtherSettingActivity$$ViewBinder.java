package com.tools.weather.view.acitivity;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;
import com.tools.weather.view.widget.RobotoTextView;

/**
 * Binds fields and click listeners for OtherSettingActivity. A required view missing from the
 * layout makes bind fail. Optional rows are skipped when absent.
 */
public class OtherSettingActivity$$ViewBinder<T extends OtherSettingActivity> implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        SettingsViewUnbinder<T> unbinder = createUnbinder(target);
        View view = (View) finder.findRequiredView(source, R.id.other_btn_back, "field 'btnBack'");
        target.btnBack = (ImageView) finder.castView(view, R.id.other_btn_back, "field 'btnBack'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.tem_unit, "field 'temUnit'");
        target.temUnit = (RobotoTextView) finder.castView(view, R.id.tem_unit, "field 'temUnit'");
        view = (View) finder.findRequiredView(source, R.id.setting_tem, "field 'settingTem'");
        target.settingTem = (LinearLayout) finder.castView(view, R.id.setting_tem, "field 'settingTem'");
        view = (View) finder.findRequiredView(source, R.id.wind_speed_unit, "field 'windSpeedUnit'");
        target.windSpeedUnit = (RobotoTextView) finder.castView(view, R.id.wind_speed_unit, "field 'windSpeedUnit'");
        view = (View) finder.findRequiredView(source, R.id.setting_wind_speed, "field 'settingWindSpeed'");
        target.settingWindSpeed = (LinearLayout) finder.castView(view, R.id.setting_wind_speed, "field 'settingWindSpeed'");
        view = (View) finder.findRequiredView(source, R.id.display_location, "field 'displayLocation'");
        target.displayLocation = (RobotoTextView) finder.castView(view, R.id.display_location, "field 'displayLocation'");
        view = (View) finder.findRequiredView(source, R.id.setting_display_location, "field 'settingDisplayLocation'");
        target.settingDisplayLocation = (LinearLayout) finder.castView(view, R.id.setting_display_location, "field 'settingDisplayLocation'");
        view = (View) finder.findRequiredView(source, R.id.display_language, "field 'displayLanguage'");
        target.displayLanguage = (RobotoTextView) finder.castView(view, R.id.display_language, "field 'displayLanguage'");
        view = (View) finder.findRequiredView(source, R.id.other_Line, "field 'otherLine'");
        target.otherLine = (LinearLayout) finder.castView(view, R.id.other_Line, "field 'otherLine'");
        view = (View) finder.findRequiredView(source, R.id.switch_sys_locker, "field 'switchSysLocker'");
        target.switchSysLocker = (SwitchCompat) finder.castView(view, R.id.switch_sys_locker, "field 'switchSysLocker'");
        view = (View) finder.findRequiredView(source, R.id.tv_unlock_pattern, "field 'tvUnlockPattern'");
        target.tvUnlockPattern = (TextView) finder.castView(view, R.id.tv_unlock_pattern, "field 'tvUnlockPattern'");
        view = (View) finder.findRequiredView(source, R.id.tv_current_pattern, "field 'tvCurrentPattern'");
        target.tvCurrentPattern = (TextView) finder.castView(view, R.id.tv_current_pattern, "field 'tvCurrentPattern'");
        // Each row gets its own listener. The views are kept on the unbinder so their listeners
        // can be cleared later.
        View view2 = (View) finder.findRequiredView(source, R.id.ly_select_temp_unit, "method 'onClick'");
        unbinder.tempUnitView = view2;

        view2.setOnClickListener((SettingsClickListener)new SettingsClickListener(this,target));
        view = (View) finder.findRequiredView(source, R.id.ly_select_wind_unit, "method 'onClick'");
        unbinder.windUnitView = view;
        view.setOnClickListener(new SettingsDebounceClickListener(this,target));
        view = (View) finder.findRequiredView(source, R.id.ly_select_language, "method 'onClick'");

        unbinder.languageView = view;
        view.setOnClickListener(new SettingsOnClickListener(this,target));
        view = (View) finder.findRequiredView(source, R.id.ly_select_location, "method 'onClick'");
        unbinder.locationView = view;
        view.setOnClickListener(new SettingsLocationClickListener(this,target));
        // The unlock-pattern and system-locker rows are optional. When absent, their unbinder
        // fields stay null and releaseViews skips them.
        view = (View) finder.findOptionalView(source, R.id.ly_switch_unlock_pattern, null);
        if (view != null) {
            unbinder.unlockPatternView = view;
            view.setOnClickListener(new UnlockPatternClickListener(this,target));
        }

        view = (View) finder.findOptionalView(source, R.id.ly_sys_locker_setting, null);
        if (view != null) {
            unbinder.sysLockerView = view;

            view.setOnClickListener(new SysLockerSettingClickListener(this,target));
        }
        return unbinder;
    }

    protected SettingsViewUnbinder<T> createUnbinder(T target) {
        return new SettingsViewUnbinder<>(target);
    }

    /**
     * Holds the target until unbind. The four required row views are set before bind returns, so
     * releaseViews clears them without null checks.
     */
    protected static class SettingsViewUnbinder<T extends OtherSettingActivity> implements Unbinder {
        View tempUnitView;


        View unlockPatternView;
        View sysLockerView;
        private T target;
        View windUnitView;
        View languageView;
        View locationView;

        protected SettingsViewUnbinder(T target) {
            this.target = target;
        }

        protected void releaseViews(T target) {
            target.btnBack = null;
            target.toolbar = null;
            target.temUnit = null;
            target.settingTem = null;
            target.windSpeedUnit = null;
            target.settingWindSpeed = null;
            target.displayLocation = null;
            target.settingDisplayLocation = null;
            target.displayLanguage = null;
            target.otherLine = null;
            target.switchSysLocker = null;
            target.tvUnlockPattern = null;
            target.tvCurrentPattern = null;
            this.tempUnitView.setOnClickListener(null);
            this.windUnitView.setOnClickListener(null);
            this.languageView.setOnClickListener(null);
            this.locationView.setOnClickListener(null);
            if (this.unlockPatternView != null) {
                this.unlockPatternView.setOnClickListener(null);

            }
            if (this.sysLockerView != null) {
                this.sysLockerView.setOnClickListener(null);
            }
        }

        /**
         * The target is cleared after release, so a second unbind throws instead of touching views
         * again.
         */
        public final void unbind() {
            if (this.target != null) {
                releaseViews((T) this.target);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
