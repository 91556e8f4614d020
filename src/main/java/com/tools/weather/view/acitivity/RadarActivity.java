/*
 * Shows the radar screen for one place as a view pager of radar fragments. startFromActivity
 * passes the place as an intent extra under KEY_PLACE and slides the screen in, and finish slides
 * it out. onCreate binds the pager and gives it an adapter with a page count of 1, so only
 * position 0 is ever built.
 */
package com.tools.weather.view.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.weather.R;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.base.BaseActivity;
import com.tools.weather.view.fragment.RadarFragment;

public class RadarActivity extends BaseActivity {
    /** The place to show, read by the radar fragments. */
    public static final String KEY_PLACE = "key_place";

    @BindView(R.id.activity_main_viewPager)
    ViewPager viewPager;

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for that
     * position yet, so each page is created once and then reused.
     */
    static class RadarPagerAdapter extends FragmentPagerAdapter {
        public static final String ADAPTER_TAG = "MainAdapter";
        /**
         * Fixed at construction; getCount reports it, and the pager never asks for positions at or
         * beyond it.
         */
        private int pageCount = 0;
        private Fragment currentFragment;
        private RadarFragment radarFragment;

        RadarPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        /**
         * Position 0 makes a new fragment, and position 1 also keeps its fragment in
         * radarFragment. Any other position returns the last fragment made, or null if none was
         * made.
         */
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    this.currentFragment = new RadarFragment();
                    break;
                case 1:
                    this.radarFragment = new RadarFragment();
                    this.currentFragment = this.radarFragment;
                    break;
            }
            return this.currentFragment;
        }

        public int getCount() {
            return this.pageCount;
        }
    }

    public static void startFromActivity(Activity act, WeatherPager place) {
        act.startActivity(new Intent(act, RadarActivity.class).putExtra(KEY_PLACE, place));
        act.overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    private void setupViewPager() {
        RadarPagerAdapter adapter = new RadarPagerAdapter(getSupportFragmentManager(), 1);
        this.viewPager.setAdapter(adapter);
    }

    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_radar);
        // Binding must run before setupViewPager, which sets the adapter on the bound pager.
        ButterKnife.bind(this);
        setupViewPager();
    }
}
