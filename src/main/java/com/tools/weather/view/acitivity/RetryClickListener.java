/*
 * Retry handler on the radar failure view: it hides the failure view and shows progress. It then
 * clears initialized when the activity has no web view, or sets reload when it has one, and calls
 * loadRadar.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final RadarWebViewClient client;

    RetryClickListener(RadarWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        client.activity.view_fail.setVisibility(View.GONE);

        if (client.activity.mProgress != null) {
            client.activity.mProgress.setVisibility(View.VISIBLE);
        }

        if (client.activity.webView == null) {
            client.activity.initialized = false;
        } else {
            client.activity.reload = true;
        }

        client.activity.loadRadar();
    }

}
