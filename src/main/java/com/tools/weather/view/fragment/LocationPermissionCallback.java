package com.tools.weather.view.fragment;

import android.Manifest;

import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;

/**
 * The location permission dialog's answer: OK asks for the permission, cancel goes on without
 * the location.
 */
class LocationPermissionCallback implements BaseTipDialogFragment.TipListener {
    final MainFragment fragment;

    LocationPermissionCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccept() {
        fragment.requestLocationPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void onCancel() {
        if (fragment.weatherPresenter != null) {
            fragment.weatherPresenter.continueWithoutLocation();
        }
    }
}
