/*
 * Combines a remote gifts data source and the local data source into one GiftsDataSource through
 * GiftsModule.provideChatGiftsRepository. get() resolves both sources at call time and passes
 * them, remote first, to the static method, which rejects a null result. The factory holds only
 * providers, so each get() asks the module for a repository again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsRemoteDataSource;
import com.ralnoza.mea.gifts.datasource.GiftsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GiftsModule_ProvideChatGiftsRepositoryFactory implements Factory<GiftsDataSource> {
  private final GiftsModule module;

  /**
   * Remote source; its provider is queried first in get().
   */
  private final Provider<GiftsRemoteDataSource> remoteDataSourceProvider;

  /**
   * Local source; resolved after the remote one on each call.
   */
  private final Provider<LocalDataSource> localDataSourceProvider;

  public GiftsModule_ProvideChatGiftsRepositoryFactory(GiftsModule module,
      Provider<GiftsRemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public GiftsDataSource get() {
    // Arguments evaluate left to right, so the remote source's provider runs before the local one.
    return provideChatGiftsRepository(module, remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static GiftsModule_ProvideChatGiftsRepositoryFactory create(GiftsModule module,
      Provider<GiftsRemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new GiftsModule_ProvideChatGiftsRepositoryFactory(module, remoteDataSourceProvider, localDataSourceProvider);
  }

  public static GiftsDataSource provideChatGiftsRepository(GiftsModule module,
      GiftsRemoteDataSource remoteDataSource, LocalDataSource localDataSource) {
    // Parameter order must match the module method (remote, then local); a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideChatGiftsRepository(remoteDataSource, localDataSource));
  }
}
