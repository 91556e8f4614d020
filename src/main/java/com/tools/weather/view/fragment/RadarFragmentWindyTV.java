package com.tools.weather.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;

import com.tools.weather.R;
import com.tools.weather.inject.component.FragmentComponentBuilder;
import com.tools.weather.view.acitivity.RadarActivityWindyTV;

/**
 * Windy's map of the place its host activity was started for, with a slide-in menu of 12
 * overlays that the page switches without reloading.
 */
public class RadarFragmentWindyTV extends RadarMapFragment {
    String[] overlays = RadarActivityWindyTV.layers;
    String overlay = overlays[0];
    boolean initialized;
    boolean needReload;

    public RadarFragmentWindyTV() {
        super(R.layout.fragment_radar_windytv);
    }

    @Override
    void inject(FragmentComponentBuilder component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        left_menu.setOnClickListener(new MenuToggleClickListener(this));
        touch_overlay.setOnClickListener(new MenuCloseClickListener(this));
        ((RadioGroup) view.findViewById(R.id.layer_group)).setOnCheckedChangeListener(new LayerCheckedListener(this));
        loadPage();
    }

    @SuppressLint("SetJavaScriptEnabled")
    void loadPage() {
        if (webView == null) {
            return;
        }
        if (!initialized) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new RadarWindyPageClient(this));
            initialized = true;
        }
        if (needReload) {
            // A retry drops whatever the failed load left running
            webView.stopLoading();
            needReload = false;
        }
        webView.loadUrl(RadarActivityWindyTV.mapUrl(lat, lon, overlay));
    }

    /** Slides the overlay menu in (true) or out. */
    void showMenu(boolean show) {
        slideMenu(show, new MenuTranslationListener(this), new MenuAnimatorListener(this, show));
    }
}
