/*
 * Binds EditLocationsActivity's view fields to views found through a Finder, and attaches click
 * listeners to the loading image and, when the layout has it, the current-location row. bind fills
 * the target's fields, records each view that got a listener in an ActivityUnbinder, and returns
 * that unbinder. Its unbind sets the same fields back to null and removes those listeners. unbind
 * may run only once per bind.
 */
package com.tools.weather.view.acitivity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

public class EditLocationsActivity$$ViewBinder<T extends EditLocationsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup so that each view given a listener can be
        // recorded in it as soon as it is found.
        ActivityUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.autoCompleteTextView = finder.castView(finder.findRequiredView(source, R.id.city_auto_complete, "field 'autoCompleteTextView'"), R.id.city_auto_complete, "field 'autoCompleteTextView'");
        target.tvTip = finder.castView(finder.findRequiredView(source, R.id.txt_tip, "field 'tvTip'"), R.id.txt_tip, "field 'tvTip'");
        target.tvCurrentLocation = finder.castView(finder.findRequiredView(source, R.id.txt_current_location, "field 'tvCurrentLocation'"), R.id.txt_current_location, "field 'tvCurrentLocation'");
        // The found view is kept in a local because it is used three times: cast into the field,
        // stored for listener removal, and given a listener built from this binder and the target.
        view = finder.findRequiredView(source, R.id.img_anim_loading, "field 'imgLocLoading'");
        target.imgLocLoading = finder.castView(view, R.id.img_anim_loading, "field 'imgLocLoading'");
        viewBinding.imgLocLoadingView = view;
        view.setOnClickListener(new RefreshLocationButtonListener(this, target));
        target.tvEidtTitile = finder.castView(finder.findRequiredView(source, R.id.tv_edit_city_title, "field 'tvEidtTitile'"), R.id.tv_edit_city_title, "field 'tvEidtTitile'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.btnBack = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.tvEnterTip = finder.findRequiredView(source, R.id.tv_enter_tip, "field 'tvEnterTip'");
        target.progressBar = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.rootView = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
        // This row is looked up as optional, so its listener is attached only when it exists. The
        // null check in clearFields matches this case.
        view = finder.findOptionalView(source, R.id.lin_current_location, null);
        if (view != null) {
            viewBinding.linCurrentLocationView = view;
            view.setOnClickListener(new RefreshLocationListener(this, target));
        }
        // The four views that are shown or hidden together as one group. Some of them are also
        // bound to single fields above, so one view can be reachable through two fields.
        target.editViews = Utils.listOf(
                finder.findRequiredView(source, R.id.tv_current_local_title, "field 'editViews'"), 
                finder.findRequiredView(source, R.id.lin_current_location, "field 'editViews'"), 
                finder.findRequiredView(source, R.id.tv_edit_city_title, "field 'editViews'"), 
                finder.findRequiredView(source, R.id.recycler_view, "field 'editViews'"));
        return viewBinding;
    }

    /**
     * A protected factory, so a subclass of this binder can return its own unbinder type while
     * bind stays unchanged.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends EditLocationsActivity> implements Unbinder {
        private T target;

        /**
         * Holds the view whose listener bind attached, so clearFields can detach it without going
         * through the target's fields, which it nulls.
         */
        View imgLocLoadingView;

        View linCurrentLocationView;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T target) {
            target.toolbar = null;
            target.autoCompleteTextView = null;
            target.tvTip = null;
            target.tvCurrentLocation = null;
            // No null check is needed here, because bind finds this view as required and always
            // stores it.
            imgLocLoadingView.setOnClickListener(null);
            target.imgLocLoading = null;
            target.tvEidtTitile = null;
            target.recyclerView = null;
            target.btnBack = null;
            target.tvEnterTip = null;
            target.progressBar = null;
            target.rootView = null;
            if (linCurrentLocationView != null) {
                linCurrentLocationView.setOnClickListener(null);
            }
            target.editViews = null;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings that were already cleared, so a second unbind throws
            // instead of clearing again.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }
    }
}
