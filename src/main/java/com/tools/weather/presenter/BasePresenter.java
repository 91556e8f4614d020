package com.tools.weather.presenter;

import android.content.Context;

import com.tools.weather.App;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A presenter for one view: attachView hands it the view and loads; the subscriptions it adds end
 * with detachView or destroy.
 */
public abstract class BasePresenter<V> {
    protected V view;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
        onLoad();
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void destroy() {
        detachView();
        onDestroy();
    }

    /** Called once the view is attached. */
    protected void onLoad() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected Context getContext() {
        return App.getInstance();
    }
}
