package com.tools.weather.api;

/**
 * The pictures of a weather: a background and an icon, as asset URLs.
 */
public class BallResources {
    private final String bgUrl;
    private final String iconUrl;

    public BallResources(String bgUrl, String iconUrl) {
        this.bgUrl = bgUrl;
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
