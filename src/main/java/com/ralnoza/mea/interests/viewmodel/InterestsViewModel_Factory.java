/*
 * Constructs InterestsViewModel for Dagger from five providers: an InterestsDataSource, a
 * UseCaseHandler, the GetAppState and RegisterDevice use cases, and an AppDataSource. The factory
 * only stores providers; get() resolves all five, and newInstance forwards them to the view model
 * constructor. Parameter order matters, because the constructor, create, newInstance and the view
 * model constructor all take the dependencies in the same sequence.
 */
package com.ralnoza.mea.interests.viewmodel;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.interests.datasource.InterestsDataSource;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.splash.domain.RegisterDevice;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestsViewModel_Factory implements Factory<InterestsViewModel> {
  private final Provider<InterestsDataSource> interestsDataSourceProvider;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> appStateProvider;

  private final Provider<AppDataSource> mRepositoryProvider;

  private final Provider<RegisterDevice> registerDeviceProvider;

  public InterestsViewModel_Factory(Provider<InterestsDataSource> interestsDataSourceProvider,
      Provider<UseCaseHandler> handlerProvider, Provider<GetAppState> appStateProvider,
      Provider<AppDataSource> mRepositoryProvider,
      Provider<RegisterDevice> registerDeviceProvider) {
    this.interestsDataSourceProvider = interestsDataSourceProvider;
    this.handlerProvider = handlerProvider;
    this.appStateProvider = appStateProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.registerDeviceProvider = registerDeviceProvider;
  }

  @Override
  public InterestsViewModel get() {
    // Each provider is queried per call, left to right in argument order, producing a new view
    // model every time; an exception from any provider aborts the whole call before construction.
    return newInstance(interestsDataSourceProvider.get(), handlerProvider.get(), appStateProvider.get(), mRepositoryProvider.get(), registerDeviceProvider.get());
  }

  public static InterestsViewModel_Factory create(
      Provider<InterestsDataSource> interestsDataSourceProvider,
      Provider<UseCaseHandler> handlerProvider, Provider<GetAppState> appStateProvider,
      Provider<AppDataSource> mRepositoryProvider, Provider<RegisterDevice> registerDeviceProvider) {
    return new InterestsViewModel_Factory(interestsDataSourceProvider, handlerProvider, appStateProvider, mRepositoryProvider, registerDeviceProvider);
  }

  /**
   * Forwards the five dependencies unchanged and checks none of them for null, leaving any
   * handling of bad values to the InterestsViewModel constructor.
   */
  public static InterestsViewModel newInstance(InterestsDataSource interestsDataSource,
      UseCaseHandler handler, GetAppState appState, AppDataSource mRepository,
      RegisterDevice registerDevice) {
    return new InterestsViewModel(interestsDataSource, handler, appState, mRepository, registerDevice);
  }
}
