/*
 * Base activity that runs the subclass's injectDependencies from onCreate, just after the
 * platform's own setup, and hands out one ActivityComponent per activity, built lazily over the
 * App's component.
 */
package com.tools.weather.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tools.weather.App;
import com.tools.weather.di.component.ActivityComponent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the app's activities: injects in onCreate, before the subclass reads its fields.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private ActivityComponent activityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    protected abstract void injectDependencies();

    public ActivityComponent getActivityComponent() {
        // Built on the first call only; later calls return the same component for this activity's
        // lifetime.
        if (activityComponent == null) {
            activityComponent = new ActivityComponent(App.getInstance().getAppComponent());
        }
        return activityComponent;
    }

    public boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }
}
