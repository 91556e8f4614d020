package com.tools.weather.view.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A card of a weather page: binds its views, hides them until it has data, and hears when it is
 * attached to or detached from the window and when the page goes away.
 */
public abstract class AbsWeatherItemHolder extends RecyclerView.ViewHolder {
    private boolean attached;

    public AbsWeatherItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setAttached(boolean attached) {
        if (this.attached == attached) {
            return;
        }
        this.attached = attached;
        if (attached) {
            onAttached();
        } else {
            onDeatched();
        }
    }

    public boolean isAttached() {
        return attached;
    }

    protected void onAttached() {
    }

    protected void onDeatched() {
    }

    public void onDestory() {
    }

    /** The card takes no room (no data for it). */
    protected void hindViews() {
        itemView.setVisibility(View.GONE);
    }

    /** The card keeps its room but shows nothing yet. */
    protected void invisibleViews() {
        itemView.setVisibility(View.INVISIBLE);
    }

    protected void showViews() {
        itemView.setVisibility(View.VISIBLE);
    }
}
