/*
 * Binds the settings screen's views into the activity's fields and wires its clickable rows, then
 * returns an unbinder that undoes both. bind looks up each id in the source, casts it and stores
 * it on the target. It then attaches a listener to four required rows and to two rows that may be
 * absent from the layout. Each row that gets a listener is also recorded on the
 * SettingsViewUnbinder, whose unbind clears the fields and detaches those listeners once; a second
 * unbind throws.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

public class OtherSettingActivity$$ViewBinder<T extends OtherSettingActivity> implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable row can be recorded on it as soon as its
        // listener is attached.
        SettingsViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given description when the id is not in the layout, so
        // every field bound here must exist; castView then casts to the field's declared type.
        View view = finder.findRequiredView(source, R.id.other_btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.other_btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tem_unit, "field 'temUnit'");
        target.temUnit = finder.castView(view, R.id.tem_unit, "field 'temUnit'");
        view = finder.findRequiredView(source, R.id.setting_tem, "field 'settingTem'");
        target.settingTem = finder.castView(view, R.id.setting_tem, "field 'settingTem'");
        view = finder.findRequiredView(source, R.id.wind_speed_unit, "field 'windSpeedUnit'");
        target.windSpeedUnit = finder.castView(view, R.id.wind_speed_unit, "field 'windSpeedUnit'");
        view = finder.findRequiredView(source, R.id.setting_wind_speed, "field 'settingWindSpeed'");
        target.settingWindSpeed = finder.castView(view, R.id.setting_wind_speed, "field 'settingWindSpeed'");
        view = finder.findRequiredView(source, R.id.display_location, "field 'displayLocation'");
        target.displayLocation = finder.castView(view, R.id.display_location, "field 'displayLocation'");
        view = finder.findRequiredView(source, R.id.setting_display_location, "field 'settingDisplayLocation'");
        target.settingDisplayLocation = finder.castView(view, R.id.setting_display_location, "field 'settingDisplayLocation'");
        view = finder.findRequiredView(source, R.id.display_language, "field 'displayLanguage'");
        target.displayLanguage = finder.castView(view, R.id.display_language, "field 'displayLanguage'");
        view = finder.findRequiredView(source, R.id.other_Line, "field 'otherLine'");
        target.otherLine = finder.castView(view, R.id.other_Line, "field 'otherLine'");
        view = finder.findRequiredView(source, R.id.switch_sys_locker, "field 'switchSysLocker'");
        target.switchSysLocker = finder.castView(view, R.id.switch_sys_locker, "field 'switchSysLocker'");
        view = finder.findRequiredView(source, R.id.tv_unlock_pattern, "field 'tvUnlockPattern'");
        target.tvUnlockPattern = finder.castView(view, R.id.tv_unlock_pattern, "field 'tvUnlockPattern'");
        view = finder.findRequiredView(source, R.id.tv_current_pattern, "field 'tvCurrentPattern'");
        target.tvCurrentPattern = finder.castView(view, R.id.tv_current_pattern, "field 'tvCurrentPattern'");
        // The clickable row views are not stored on the activity; only the unbinder keeps them,
        // because it needs them to remove the listeners.
        view = finder.findRequiredView(source, R.id.ly_select_temp_unit, "method 'onClick'");
        unbinder.tempUnitView = view;

        // Each listener is built from this binder and the target, not from the unbinder.
        view.setOnClickListener(new SettingsClickListener(this,target));
        view = finder.findRequiredView(source, R.id.ly_select_wind_unit, "method 'onClick'");
        unbinder.windUnitView = view;
        view.setOnClickListener(new SettingsDebounceClickListener(this,target));
        view = finder.findRequiredView(source, R.id.ly_select_language, "method 'onClick'");

        unbinder.languageView = view;
        view.setOnClickListener(new SettingsOnClickListener(this,target));
        view = finder.findRequiredView(source, R.id.ly_select_location, "method 'onClick'");
        unbinder.locationView = view;
        view.setOnClickListener(new SettingsLocationClickListener(this,target));
        // findOptionalView returns null when the layout lacks the id, so these two rows may be
        // missing; their unbinder slots then stay null.
        view = finder.findOptionalView(source, R.id.ly_switch_unlock_pattern, null);
        if (view != null) {
            unbinder.unlockPatternView = view;
            view.setOnClickListener(new UnlockPatternClickListener(this,target));
        }

        view = finder.findOptionalView(source, R.id.ly_sys_locker_setting, null);
        if (view != null) {
            unbinder.sysLockerView = view;

            view.setOnClickListener(new SysLockerSettingClickListener(this,target));
        }
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own unbinder subclass.
     */
    protected SettingsViewUnbinder<T> createUnbinder(T target) {
        return new SettingsViewUnbinder<>(target);
    }

    /**
     * Holds the target and the clickable row views needed to undo bind; the target is set to null
     * once unbound, which marks the unbinder as used.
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

        /**
         * Nulls every field that bind assigned and detaches the listeners. The four required rows
         * are cleared without a check because bind always set them; the two optional ones are
         * cleared only when they were found.
         */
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
         * Final so the single-use check cannot be bypassed: the first call releases and clears the
         * target, and any later call throws.
         */
        public final void unbind() {
            if (this.target != null) {
                releaseViews(this.target);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
