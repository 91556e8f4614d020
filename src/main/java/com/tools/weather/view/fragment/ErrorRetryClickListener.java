package com.tools.weather.view.fragment;

import android.view.View;

/**
 * Retry from the failure view: hides it, shows the progress bar if there is one, then relocates.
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
        holder.presenter.view_fail.setVisibility(View.GONE);
        if (holder.presenter.mProgress != null)
        {
            holder.presenter.mProgress.setVisibility(View.VISIBLE);
        }
        // Without a subLocalityName, firstLoad is reset; otherwise forceLocate is set.
        if (holder.presenter.subLocalityName == null)
        {
            holder.presenter.firstLoad = false;
        } else
        {
            holder.presenter.forceLocate = true;
        }
        holder.presenter.locateAndRefresh();
    }
}
