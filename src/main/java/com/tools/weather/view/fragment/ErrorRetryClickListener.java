package com.tools.weather.view.fragment;

import android.view.View;

/**
 * Retry from the failure view: hides it, shows the progress bar if there is one, then loads the
 * radar again.
 */
class ErrorRetryClickListener implements View.OnClickListener
{
    final FragmentHolder holder;

    ErrorRetryClickListener(FragmentHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        // view_fail must be non-null.
        holder.radarFragment.view_fail.setVisibility(View.GONE);
        if (holder.radarFragment.mProgress != null)
        {
            holder.radarFragment.mProgress.setVisibility(View.VISIBLE);
        }
        holder.radarFragment.loadRadar(holder.radarFragment.lat, holder.radarFragment.lon, holder.radarFragment.selectedLayer);
    }
}
