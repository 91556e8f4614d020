package com.tools.weather.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;

import com.tools.weather.R;
import com.tools.weather.inject.component.FragmentComponentBuilder;

/**
 * The radar map of the place RadarActivity was started for: the weather server's radar page in a
 * WebView, with a slide-in menu of its 11 layers.
 */
public class RadarFragment extends RadarMapFragment {
    // The page's layer names, in the order of the radio ids in RadarLayerCheckListener
    String[] layerOptions;
    String selectedLayer;

    public RadarFragment() {
        super(R.layout.fragment_radar);
    }

    @Override
    void inject(FragmentComponentBuilder component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layerOptions = getResources().getStringArray(R.array.radar_layer_options);
        selectedLayer = layerOptions[0];
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        left_menu.setOnClickListener(v -> showMenu(true));
        touch_overlay.setOnClickListener(v -> showMenu(false));
        ((RadioGroup) view.findViewById(R.id.layer_group)).setOnCheckedChangeListener(new RadarLayerCheckListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RadarPageClient(this));
        loadRadar(lat, lon, selectedLayer);
    }

    /** Loads the radar page of the place and layer, served under the weather server's base URL. */
    void loadRadar(float lat, float lon, String layer) {
        webView.loadUrl(getAppComponent().httpUrl().newBuilder()
                .addPathSegment("radar")
                .addQueryParameter("lat", String.valueOf(lat))
                .addQueryParameter("lon", String.valueOf(lon))
                .addQueryParameter("layer", layer)
                .build().toString());
    }

    /** Slides the layer menu in (true) or out. */
    void showMenu(boolean show) {
        slideMenu(show, new MenuSlideListener(this), new MenuVisibilityListener(this, show));
    }
}
