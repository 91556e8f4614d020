/*
 * Gives the two radar fragments their common lifecycle. onCreate injects through the subclass's
 * inject and reads the place's latitude and longitude from the host intent. onCreateView inflates
 * the layout passed to the constructor, and onViewCreated finds the shared views and parks the
 * menu off screen. Subclasses then wire those views and call slideMenu, whose menuAnimating flag
 * lets only one slide run at a time. onDestroyView destroys the WebView.
 */
package com.tools.weather.view.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tools.weather.R;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.base.BaseFragment;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.di.modules.FragmentModule;
import com.tools.weather.inject.component.FragmentComponentBuilder;
import com.tools.weather.view.acitivity.RadarActivity;
import com.tools.weather.view.acitivity.RadarActivityWindyTV;

import javax.inject.Inject;

/**
 * What the two radar fragments share: the map views (include_radar_map) and the layer menu, the
 * place their host activity was started for (RadarActivity.KEY_PLACE), and the menu's slide.
 */
abstract class RadarMapFragment extends BaseFragment {
    @Inject
    EventBus eventBus;

    WebView webView;
    View mProgress;
    View view_fail;
    View left_menu;
    View touch_overlay;
    View menu_container;

    /**
     * Read once in onCreate, before any view exists, so subclasses have them ready when they load
     * the page.
     */
    float lat;
    float lon;
    /**
     * loadStartTime and loadFailed are written by the page client when each page starts and read
     * when it finishes.
     */
    long loadStartTime;
    boolean loadFailed;
    /**
     * Set when a slide starts. While it is true, slideMenu ignores every call, so unless the end
     * listener clears it, no later slide runs.
     */
    boolean menuAnimating;

    /**
     * Layout resource each subclass passes to the constructor; onCreateView inflates it.
     */
    private final int layout;

    RadarMapFragment(int layout) {
        this.layout = layout;
    }

    /** Injects the fragment through its own members injector. */
    abstract void inject(FragmentComponentBuilder component);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(FragmentComponentBuilder.builder()
                .appComponent(getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build());
        // The host intent must carry a WeatherPager under KEY_PLACE; without it getParcelableExtra
        // returns null and the next line throws.
        WeatherPager place = getActivity().getIntent().getParcelableExtra(RadarActivity.KEY_PLACE);
        lat = place.getLat();
        lon = place.getLon();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);
        mProgress = view.findViewById(R.id.mProgress);
        view_fail = view.findViewById(R.id.view_fail);
        left_menu = view.findViewById(R.id.left_menu);
        touch_overlay = view.findViewById(R.id.touch_overlay);
        menu_container = view.findViewById(R.id.menu_container);
        // The menu starts closed, its width left of the screen
        menu_container.setTranslationX(-getResources().getDimension(R.dimen.radar_menu_width));
    }

    /** Slides the menu in or out with the given listeners. A call while it moves is ignored. */
    void slideMenu(boolean show, ValueAnimator.AnimatorUpdateListener slide, Animator.AnimatorListener end) {
        if (menuAnimating) {
            return;
        }
        menuAnimating = true;
        // Both subclasses get their animator from RadarActivityWindyTV, and the caller's update
        // and end listeners are attached before start().
        ValueAnimator animator = RadarActivityWindyTV.menuAnimator(menu_container, show);
        animator.addUpdateListener(slide);
        animator.addListener(end);
        animator.start();
    }

    @Override
    public void onDestroyView() {
        // destroy() releases the WebView's page and resources before the base fragment's own
        // teardown; afterwards the field still refers to the destroyed view.
        webView.destroy();
        super.onDestroyView();
    }
}
