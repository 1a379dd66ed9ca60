/*
 * Builds AppRepository objects for Dagger from a remote data source, a local data source and a
 * coroutine dispatcher, each held as a Provider. Nothing is resolved when create or the
 * constructor runs. Each get call resolves all three providers and hands the results to
 * newInstance, which calls the repository constructor directly.
 */
package com.ralnoza.mea.data;

import com.ralnoza.mea.data.datasource.local.ILocalDataSource;
import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<IRemoteDataSource> mRemoteDataSourceProvider;

  private final Provider<ILocalDataSource> mLocalDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AppRepository_Factory(Provider<IRemoteDataSource> mRemoteDataSourceProvider,
      Provider<ILocalDataSource> mLocalDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.mRemoteDataSourceProvider = mRemoteDataSourceProvider;
    this.mLocalDataSourceProvider = mLocalDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AppRepository get() {
    // The providers are resolved in the constructor's argument order: remote, local, then
    // dispatcher. A provider without a scope therefore yields a new dependency for each repository
    // built.
    return newInstance(mRemoteDataSourceProvider.get(), mLocalDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Only stores the providers, so no dependency is created until get is called.
   */
  public static AppRepository_Factory create(
      Provider<IRemoteDataSource> mRemoteDataSourceProvider,
      Provider<ILocalDataSource> mLocalDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AppRepository_Factory(mRemoteDataSourceProvider, mLocalDataSourceProvider, ioDispatcherProvider);
  }

  public static AppRepository newInstance(IRemoteDataSource mRemoteDataSource,
      ILocalDataSource mLocalDataSource, CoroutineDispatcher ioDispatcher) {
    return new AppRepository(mRemoteDataSource, mLocalDataSource, ioDispatcher);
  }
}
