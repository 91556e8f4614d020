/*
 * Supplies WeatherLoader instances for Dagger. Each get() pulls a Context, WeatherRepository and
 * EventBus from the providers and builds a new loader, so nothing is cached here and each caller
 * gets its own subscriptions and configs. currentPager is still shared across loaders because it
 * is static.
 */
package com.tools.weather.api;

import android.content.Context;

import dagger.internal.Factory;

import com.tools.weather.base.event.EventBus;

import javax.inject.Provider;

public final class WeatherLoaderFactory implements Factory<WeatherLoader> {

	private final Provider<Context>           contextProvider;
	private final Provider<WeatherRepository> repositoryProvider;
	private final Provider<EventBus>          eventBusProvider;

	public WeatherLoaderFactory(Provider<Context> contextProvider,
			Provider<WeatherRepository> repositoryProvider,
			Provider<EventBus> eventBusProvider) {
		this.contextProvider = contextProvider;
		this.repositoryProvider = repositoryProvider;
		this.eventBusProvider = eventBusProvider;
	}

	/**
	 * This static entry point returns a new factory over the same three providers.
	 */
	public static Factory<WeatherLoader> create(
			Provider<Context> contextProvider,
			Provider<WeatherRepository> repositoryProvider,
			Provider<EventBus> eventBusProvider) {
		return new WeatherLoaderFactory(contextProvider, repositoryProvider, eventBusProvider);
	}

	@Override
	public WeatherLoader get() {
		return new WeatherLoader(contextProvider.get(),
				repositoryProvider.get(),
				eventBusProvider.get());
	}
}
