/*
 * Base for tip dialogs that wires up each instance once its view exists. onViewCreated binds views
 * with ButterKnife, injects from the app component, and installs a key listener. Releasing back
 * calls the onBackKeyPressed hook, dismisses the dialog, then runs onCancel, which forwards to the
 * TipListener. TipManager fills listener and data directly before showing; onDestroy releases the
 * binding and clears both.
 */
package com.tools.weather.view.dialog.tips;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tools.weather.App;
import com.tools.weather.di.component.AppComponent;

public abstract class BaseTipDialogFragment extends DialogFragment {

    /**
     * Set in onViewCreated and null before then, which is why onDestroy checks it before
     * unbinding.
     */
    private Unbinder unbinder;
    protected TipListener listener;
    protected Object data;

    protected AppComponent getAppComponent() {
        return App.getInstance().getAppComponent();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        TipListener listener = this.listener;

        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        listener = null;
        data = null;
    }

    /**
     * Subclasses must call super, since the view binding, injection and back-key handling are all
     * set up here.
     */
    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        getAppComponent().inject(this);
        // Only ACTION_UP is handled, so one press runs the sequence once. Returning true consumes
        // the release. onCancel is called by hand because dismissAllowingStateLoss alone does not
        // trigger it.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP) {
                onBackKeyPressed();
                dismissAllowingStateLoss();
                onCancel(dialog);
                return true;
            }
            return false;
        });
    }

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    public void onBackKeyPressed() {
    }

    /**
     * Implements both callbacks as no-ops so a caller can override only the one it needs.
     */
    public static class TipListenerAdapter implements BaseTipDialogFragment.TipListener {
        @Override
        public void onAccept() {
            // No-op
        }

        @Override
        public void onCancel() {
            // No-op
        }
    }

    public interface TipListener {
        void onAccept();

        void onCancel();
    }
}
