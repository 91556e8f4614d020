package com.tools.weather.view.adapter.holder;

import android.view.View;

/**
 * Map card. No map service is available, so it is a titled card with a placeholder image and
 * nothing to bind.
 */
public class OpenWeatherMapHolder extends AbsWeatherItemHolder {

    public OpenWeatherMapHolder(View itemView) {
        super(itemView);
    }

    /** The placeholder has nothing to pause or resume while the page scrolls. */
    public void onScroll(boolean isScroll) {
    }
}
