/*
 * Builds the AppDataSource from a LocalDataSource, a RemoteDataSource and a coroutine dispatcher,
 * each fetched from its provider on get and passed to NetworkModule.provideRepository. The module
 * method receives both data sources plus the IO dispatcher. No instance is kept here, so whether
 * the same repository is reused depends on how the providers and the module are scoped.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.data.datasource.remote.app.RemoteDataSource;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRepositoryFactory implements Factory<AppDataSource> {
  private final NetworkModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  // A kotlinx.coroutines CoroutineDispatcher handed to the repository; its provider is read only
  // inside get.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public NetworkModule_ProvideRepositoryFactory(NetworkModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AppDataSource get() {
    return provideRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get(),
        ioDispatcherProvider.get());
  }

  public static NetworkModule_ProvideRepositoryFactory create(NetworkModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NetworkModule_ProvideRepositoryFactory(module, localDataSourceProvider,
        remoteDataSourceProvider, ioDispatcherProvider);
  }

  public static AppDataSource provideRepository(NetworkModule instance,
      LocalDataSource localDataSource, RemoteDataSource remoteDataSource,
      CoroutineDispatcher ioDispatcher) {
    // The returned repository is null-checked, and a null becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(localDataSource, remoteDataSource, ioDispatcher));
  }
}
