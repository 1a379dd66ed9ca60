/*
 * Builds the presenter for the cancel-subscription contract through
 * CancelSubModule.provideCancelSubPresenter, which receives only the AppDataSource. Unlike the
 * other presenter factories here, it is given no UseCaseHandler or separate use case.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.cancel_subscription.CancelSubContract;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancelSubModule_ProvideCancelSubPresenterFactory implements Factory<CancelSubContract.Presenter> {
  private final CancelSubModule module;

  private final Provider<AppDataSource> appdataProvider;

  public CancelSubModule_ProvideCancelSubPresenterFactory(CancelSubModule module, Provider<AppDataSource> appdataProvider) {
    this.module = module;
    this.appdataProvider = appdataProvider;
  }

  @Override
  public CancelSubContract.Presenter get() {
    // The data source is resolved first and passed straight to the module, so a failure in
    // appdataProvider stops presenter creation.
    return provideCancelSubPresenter(module, appdataProvider.get());
  }

  public static CancelSubModule_ProvideCancelSubPresenterFactory create(CancelSubModule module, Provider<AppDataSource> appdataProvider) {
    return new CancelSubModule_ProvideCancelSubPresenterFactory(module, appdataProvider);
  }

  public static CancelSubContract.Presenter provideCancelSubPresenter(CancelSubModule module, AppDataSource appdata) {
    // A null presenter from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCancelSubPresenter(appdata));
  }
}
