/*
 * Sets the radar activity's eventBus field from a Provider, either through an injector instance
 * made by create or through the static helper. Each call asks the provider once.
 */
package com.tools.weather.view.acitivity;

import dagger.MembersInjector;

import com.tools.weather.base.event.EventBus;

import javax.inject.Provider;

/**
 * Fills eventBus from the provider. injectMembers rejects a null instance, injectEventBus does no
 * null check.
 */
public final class RadarActivityWindyTVInjector implements MembersInjector<RadarActivityWindyTV> {

    private final Provider<EventBus> provider;

    public RadarActivityWindyTVInjector(Provider<EventBus> provider) {
        this.provider = provider;
    }

    public static MembersInjector<RadarActivityWindyTV> create(Provider<EventBus> provider) {
        return new RadarActivityWindyTVInjector(provider);
    }

    @Override
    public void injectMembers(RadarActivityWindyTV instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = provider.get();
    }

    /**
     * Static form for callers that hold the provider but no injector instance; it does the same
     * assignment as injectMembers.
     */
    public static void injectEventBus(RadarActivityWindyTV instance, Provider<EventBus> provider) {
        instance.eventBus = provider.get();
    }

}
