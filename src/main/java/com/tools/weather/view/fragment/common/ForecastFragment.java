package com.tools.weather.view.fragment.common;

/**
 * A page of the running-forecast pager, told when it is the one on screen.
 */
public interface ForecastFragment {
    void setVisibleToUser(boolean isVisible);
}
