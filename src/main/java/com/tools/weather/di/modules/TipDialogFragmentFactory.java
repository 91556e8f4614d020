/*
 * Supplies the BaseTipDialogFragment held by a TipDialogModule, calling the module on each get()
 * and turning a null fragment into a NullPointerException.
 */
package com.tools.weather.di.modules;

import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TipDialogFragmentFactory implements Factory<BaseTipDialogFragment> {
  private final TipDialogModule module;

  public TipDialogFragmentFactory(TipDialogModule module) {
    this.module = module;
  }

  @Override
  public BaseTipDialogFragment get() {
    // Returns the fragment the module was built with, so every get() on one factory gives that
    // same instance.
    BaseTipDialogFragment provided = module.provideTipDialogFragment();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<BaseTipDialogFragment> create(TipDialogModule module) {
    return new TipDialogFragmentFactory(module);
  }
}
