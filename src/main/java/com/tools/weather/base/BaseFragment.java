package com.tools.weather.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tools.weather.App;
import com.tools.weather.di.component.AppComponent;
import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: binds the views once created; they stay bound until the fragment
 * is destroyed, so a subclass's own teardown can still reach them.
 */
public abstract class BaseFragment extends RxFragment {
    protected View rootView;

    private Unbinder unbinder;

    protected AppComponent getAppComponent() {
        return App.getInstance().getAppComponent();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Shown and the page the user is on. */
    public boolean isFragmentVisible() {
        return isVisible() && getUserVisibleHint();
    }
}
