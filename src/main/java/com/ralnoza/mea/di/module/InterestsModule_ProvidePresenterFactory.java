/*
 * Both get() and the static providePresenter return an InterestsDataSource. It is built by
 * InterestsModule from a remote InterestsService and a LocalDataSource, unlike most factories
 * here, which start from AppDataSource. Each get() resolves both providers again and calls the
 * module. No instance is held between calls.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.interests.datasource.InterestsDataSource;
import com.ralnoza.mea.interests.datasource.remote.InterestsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterestsModule_ProvidePresenterFactory implements Factory<InterestsDataSource> {
  private final InterestsModule module;

  private final Provider<InterestsService> interestsServiceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public InterestsModule_ProvidePresenterFactory(InterestsModule module,
      Provider<InterestsService> interestsServiceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.interestsServiceProvider = interestsServiceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public InterestsDataSource get() {
    // The service is resolved before the local source because arguments are evaluated left to
    // right. A throw from the service provider means the local source is never requested.
    return providePresenter(module, interestsServiceProvider.get(), localDataSourceProvider.get());
  }

  public static InterestsModule_ProvidePresenterFactory create(InterestsModule module,
      Provider<InterestsService> interestsServiceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new InterestsModule_ProvidePresenterFactory(module, interestsServiceProvider,
        localDataSourceProvider);
  }

  public static InterestsDataSource providePresenter(InterestsModule instance,
      InterestsService interestsService, LocalDataSource localDataSource) {
    // Argument order matches InterestsModule.providePresenter: service first, then the local
    // source. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(interestsService, localDataSource));
  }
}
