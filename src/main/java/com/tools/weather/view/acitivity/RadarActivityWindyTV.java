/*
 * Shows a Windy map page for one place. start passes the coordinates and a city name, and onCreate
 * binds the views, parks the side menu off-screen and calls loadRadar. loadRadar configures the
 * WebView once, then loads the map URL built from the stored coordinates and the current layer. A
 * radio group changes the layer through a listener. showMenu slides the menu with a ValueAnimator
 * guarded by menuAnimating, and onDestroy stops and destroys the WebView.
 */
package com.tools.weather.view.acitivity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Locale;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tools.weather.R;
import com.tools.weather.base.BaseActivity;
import com.tools.weather.base.event.EventBus;

/**
 * Windy's embedded map in a WebView, with a slide-in menu of 12 map layers.
 */
public class RadarActivityWindyTV extends BaseActivity {
    /**
     * Extra keys shared by start and onCreate.
     */
    private static final String KEY_LAT = "key_lat";
    private static final String KEY_LON = "key_lon";
    private static final String KEY_CITY = "key_city";
    private static final int ZOOM = 5;
    private static final long MENU_ANIM_MS = 250;

    @Inject
    EventBus eventBus;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.mProgress)
    View mProgress;
    @BindView(R.id.view_fail)
    View view_fail;
    @BindView(R.id.left_menu)
    View left_menu;
    @BindView(R.id.menu_container)
    View menu_container;
    @BindView(R.id.touch_overlay)
    View touch_overlay;

    // Windy overlay names, in the order of the radio ids in MapLayerChangeListener (and
    // LayerCheckedListener)
    public static final String[] layers = {"wind", "temp", "pressure", "rain", "snowcover", "clouds",
            "gust", "lclouds", "waves", "swell1", "wwaves", "currents"};
    /**
     * Starts on layers[0], wind. loadMap replaces it with each layer it loads, so a reload keeps
     * the last one.
     */
    String currentLayer = layers[0];
    double latitude;
    double longitude;
    long loadStartTime;
    boolean loadError;
    boolean initialized;
    /**
     * When true, the next loadRadar stops the current load first and clears this flag.
     */
    boolean reload;
    /**
     * True from the start of a menu slide; while it is set, showMenu ignores calls.
     */
    boolean menuAnimating;

    public static void start(Activity activity, double lat, double lon, String city) {
        Intent intent = new Intent(activity, RadarActivityWindyTV.class);
        intent.putExtra(KEY_LAT, lat);
        intent.putExtra(KEY_LON, lon);
        intent.putExtra(KEY_CITY, city);
        activity.startActivity(intent);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar_windytv);
        ButterKnife.bind(this);
        // Missing extras default to 0, which gives a map at latitude 0, longitude 0.
        latitude = getIntent().getDoubleExtra(KEY_LAT, 0);
        longitude = getIntent().getDoubleExtra(KEY_LON, 0);
        ((TextView) findViewById(R.id.tv_city)).setText(getIntent().getStringExtra(KEY_CITY));
        // The menu starts closed, its width left of the screen
        menu_container.setTranslationX(-getResources().getDimension(R.dimen.radar_menu_width));

        findViewById(R.id.btn_menu).setOnClickListener(new MenuToggleListener(this));
        left_menu.setOnClickListener(new MenuToggleListener(this));
        touch_overlay.setOnClickListener(new MenuCloseListener(this));
        ((RadioGroup) findViewById(R.id.layer_group)).setOnCheckedChangeListener(new MapLayerChangeListener(this));
        loadRadar();
    }

    @SuppressLint("SetJavaScriptEnabled")
    void loadRadar() {
        // webView is null once the binding is released, so later calls do nothing.
        if (webView == null) {
            return;
        }
        // Settings and both clients are set only once; later calls only load again.
        if (!initialized) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            webView.setWebViewClient(new RadarWebViewClient(this));
            webView.setWebChromeClient(new WebConsoleChromeClient(this));
            initialized = true;
        }
        if (reload) {
            // A retry drops whatever the failed load left running
            webView.stopLoading();
            reload = false;
        }
        // Reuses the stored coordinates and layer, so a retry loads the same view.
        loadMap(latitude, longitude, currentLayer);
    }

    void loadMap(double lat, double lon, String layer) {
        // The fields are stored before the null check so a later loadRadar uses them even if this
        // call loads nothing.
        latitude = lat;
        longitude = lon;
        currentLayer = layer;
        if (webView == null) {
            return;
        }
        // For example, 35.68, 139.77 and wind give lat=35.6800&lon=139.7700&zoom=5&overlay=wind in
        // the query, always with four decimals and a dot whatever the device locale.
        webView.loadUrl(mapUrl(lat, lon, layer));
    }

    /** Windy's map of the place with the overlay. */
    public static String mapUrl(double lat, double lon, String layer) {
        // Locale.US keeps a dot as the decimal separator
        return String.format(Locale.US,
                "https://embed.windy.com/embed2.html?lat=%.4f&lon=%.4f&zoom=%d&overlay=%s", lat, lon, ZOOM, layer);
    }

    /**
     * Slides menu_container in (translationX 0) or out (minus the menu width). A call while the
     * menu is moving is ignored.
     */
    void showMenu(boolean show) {
        if (menuAnimating || menu_container == null) {
            return;
        }
        // Set before start so a second tap during the 250 ms slide is dropped by the check above.
        menuAnimating = true;
        ValueAnimator animator = menuAnimator(menu_container, show);
        animator.addUpdateListener(new MenuSlideListener(this));
        animator.addListener(new MenuAnimationEndListener(this, show));
        animator.start();
    }

    /** Moves a radar screen's layer menu from where it is to open (show) or closed. */
    public static ValueAnimator menuAnimator(View menu, boolean show) {
        // Open is 0 and closed is minus the menu width, for example -280 for a 280-pixel menu.
        float to = show ? 0 : -menu.getResources().getDimension(R.dimen.radar_menu_width);
        // Starting from the current translation lets a slide begin wherever the menu sits.
        ValueAnimator animator = ValueAnimator.ofFloat(menu.getTranslationX(), to);
        animator.setDuration(MENU_ANIM_MS);
        return animator;
    }

    @OnClick(R.id.btn_back)
    void OnBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops any load in progress, then releases the WebView before the activity finishes going
        // away.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
