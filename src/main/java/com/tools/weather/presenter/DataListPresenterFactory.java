/*
 * Dagger factory for DataListPresenter: get() creates a fresh instance with the no-argument
 * constructor and runs members injection on it before returning it.
 */
package com.tools.weather.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DataListPresenterFactory implements Factory<DataListPresenter> {
  private final MembersInjector<DataListPresenter> membersInjector;

  public DataListPresenterFactory(MembersInjector<DataListPresenter> membersInjector) {  
    this.membersInjector = membersInjector;
  }

  @Override
  public DataListPresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new DataListPresenter());
  }

  /**
   * Static entry point that only wraps the injector in a new factory.
   */
  public static Factory<DataListPresenter> create(MembersInjector<DataListPresenter> membersInjector) {  
    return new DataListPresenterFactory(membersInjector);
  }
}
