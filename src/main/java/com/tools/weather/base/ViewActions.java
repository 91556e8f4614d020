/*
 * Reusable ButterKnife actions that show or hide each view of a list; HIDE uses GONE, so hidden
 * views free their layout space.
 */
package com.tools.weather.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife actions over lists of views.
 */
public final class ViewActions {
    public static final ButterKnife.Action<View> SHOW = (view, index) -> view.setVisibility(View.VISIBLE);

    public static final ButterKnife.Action<View> HIDE = (view, index) -> view.setVisibility(View.GONE);

    private ViewActions() {
    }
}
