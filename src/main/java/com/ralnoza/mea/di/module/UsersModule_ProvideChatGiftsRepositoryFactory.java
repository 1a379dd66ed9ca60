/*
 * Supplies the UserDataSource repository. Each get() resolves a UserRemoteDataSource and a
 * LocalDataSource from their providers, then passes both to UsersModule.provideChatGiftsRepository
 * via the static helper, which rejects a null result. No repository is retained, so every call
 * resolves both sources and calls the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.data.datasource.remote.user.UserRemoteDataSource;
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the user repository through the module method provideChatGiftsRepository.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsersModule_ProvideChatGiftsRepositoryFactory implements Factory<UserDataSource> {
  private final UsersModule module;

  // Remote source provider; on each get() it is asked before the local one.
  private final Provider<UserRemoteDataSource> remoteDataSourceProvider;

  // Local source provider, asked second; a failure in the remote provider means it is never
  // reached.
  private final Provider<LocalDataSource> localDataSourceProvider;

  public UsersModule_ProvideChatGiftsRepositoryFactory(UsersModule module,
      Provider<UserRemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public UserDataSource get() {
    // Both sources are fetched now, at call time, not when the factory was created.
    return provideChatGiftsRepository(module, remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static UsersModule_ProvideChatGiftsRepositoryFactory create(UsersModule module,
      Provider<UserRemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UsersModule_ProvideChatGiftsRepositoryFactory(module, remoteDataSourceProvider, localDataSourceProvider);
  }

  public static UserDataSource provideChatGiftsRepository(UsersModule instance, UserRemoteDataSource remoteDataSource, LocalDataSource localDataSource) {
    // The module combines the two sources; a null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideChatGiftsRepository(remoteDataSource, localDataSource));
  }
}
