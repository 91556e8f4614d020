/*
 * Binds a VIP subscription fragment's views. The bind method looks up the close and update views
 * in the source and stores them on the target fragment. It then attaches debounced listeners that
 * send taps to the fragment's cancel and apply handlers. The returned unbinder keeps both views so
 * it can later clear their listeners and the fragment's fields, and it can be unbound only once.
 */
package com.tools.weather.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

public class VipSubscriptionFragment$$ViewBinder<T extends VipSubscriptionFragment> implements ViewBinder<T> {

  /**
   * This is protected so a subclass binder can supply its own unbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, using the given description, when the source has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    // The unbinder keeps its own reference to the view so it can remove the listener independently
    // of the fragment's field.
    unbinder.ivCloseView = view;
    view.setOnClickListener(
        new VipCancelListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tv_update'");
    target.tv_update = finder.castView(view, R.id.tv_update, "field 'tv_update'");
    unbinder.tvUpdateView = view;
    view.setOnClickListener(
        new VipApplyListener(this, target));
    return unbinder;
  }

  protected static class ViewUnbinder<T extends VipSubscriptionFragment> implements
      Unbinder {

    View ivCloseView;

    View tvUpdateView;

    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      ivCloseView.setOnClickListener(null);
      target.iv_close = null;

      tvUpdateView.setOnClickListener(null);
      target.tv_update = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already nulled by the first call and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}
