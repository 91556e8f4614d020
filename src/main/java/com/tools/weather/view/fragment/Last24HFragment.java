/*
 * newInstance packs a SkiPark under the argument key INTENT_KEY_DATA. onCreate and onCreateView
 * only pass through to BaseFragment, and nothing in this class reads that argument back.
 */
package com.tools.weather.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tools.weather.api.model.SkiPark;
import com.tools.weather.base.BaseFragment;

public class Last24HFragment extends BaseFragment {

    public static  Last24HFragment  newInstance(SkiPark  address)
    {
        Last24HFragment fragment = new Last24HFragment();
        Bundle args = new Bundle();
        args.putParcelable("INTENT_KEY_DATA", address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


}
