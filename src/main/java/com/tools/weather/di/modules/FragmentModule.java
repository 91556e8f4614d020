/*
 * Dagger module tied to one BaseFragment, which exposes that fragment and its host activity under
 * the ScreenQualifier qualifier.
 */
package com.tools.weather.di.modules;

import com.tools.weather.annotation.ScreenQualifier;
import com.tools.weather.base.BaseActivity;
import com.tools.weather.base.BaseFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private BaseFragment fragment;

    public FragmentModule(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    //for the given Fragment he will return the parent Activity
    @ScreenQualifier
    @SuppressWarnings("unused")
    BaseActivity provideActivity() {
        // The cast throws ClassCastException if the host is not a BaseActivity, and getActivity()
        // returns null while the fragment is detached.
        return (BaseActivity) fragment.getActivity();
    }

    @ScreenQualifier
    @Provides
    @SuppressWarnings("unused")
    BaseFragment provideFragment() {
        return fragment;
    }

}
