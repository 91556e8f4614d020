/*
 * Dagger module that exposes one BaseTipDialogFragment, given at construction, under the
 * TipDialogQualifier qualifier so it can be injected wherever that qualifier is requested.
 */
package com.tools.weather.di.modules;

import com.tools.weather.annotation.TipDialogQualifier;
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class TipDialogModule {
    private BaseTipDialogFragment fragment;

    public TipDialogModule(BaseTipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @TipDialogQualifier
    @Provides
    BaseTipDialogFragment provideTipDialogFragment() {
        return fragment;
    }

}
