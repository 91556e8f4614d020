/*
 * Pages the main screen: position 0 creates a MainFragment and position 1 a RadarFragment. The
 * page count comes from the constructor argument.
 */
package com.tools.weather.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tools.weather.view.fragment.MainFragment;
import com.tools.weather.view.fragment.RadarFragment;

public class MainAdapter extends FragmentPagerAdapter {

    /**
     * Static, so every instance shares one count and the most recent constructor call sets it for
     * all of them.
     */
    private static int MAX_INDEX;
    private Fragment mFragment;
    public static final String DATA_KEY = "MainAdapter";

    public MainAdapter(FragmentManager fm, int index) {
        super(fm);
        MAX_INDEX = index;
    }

    @Override
    public int getCount() {
        return MAX_INDEX;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Each call creates a new fragment. FragmentPagerAdapter calls getItem only when
                // no fragment is cached for that position.
                mFragment = new MainFragment();
                break;
            case 1:
                mFragment = new RadarFragment();
                break;
            default:
                break;
        }
        return mFragment;
    }
}
