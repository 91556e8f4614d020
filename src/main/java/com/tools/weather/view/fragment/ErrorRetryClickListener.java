package com.tools.weather.view.fragment;

import android.view.View;

/**
 * Retry from the failure view: hides it, shows the progress bar if there is one, then loads the
 * radar again.
 */
class ErrorRetryClickListener implements View.OnClickListener
{
    final RadarPageClient client;

    ErrorRetryClickListener(RadarPageClient client)
    {
        this.client = client;
    }

    @Override
    public void onClick(View view)
    {
        // view_fail must be non-null.
        client.radarFragment.view_fail.setVisibility(View.GONE);
        if (client.radarFragment.mProgress != null)
        {
            client.radarFragment.mProgress.setVisibility(View.VISIBLE);
        }
        client.radarFragment.loadRadar(client.radarFragment.lat, client.radarFragment.lon, client.radarFragment.selectedLayer);
    }
}
