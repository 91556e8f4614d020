package com.tools.weather.presenter;

import javax.inject.Inject;

/**
 * MainActivity's presenter, injected by MainActivityInjector.
 */
public class ConfigManager {
    @Inject
    public ConfigManager() {
    }
}
