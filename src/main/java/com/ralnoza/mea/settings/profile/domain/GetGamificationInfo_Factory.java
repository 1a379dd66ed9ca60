/*
 * Builds GetGamificationInfo objects for Dagger. get() asks the stored provider for an
 * AppDataSource and passes it to newInstance, which calls the constructor, so each get() call
 * returns a new instance.
 */
package com.ralnoza.mea.settings.profile.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class GetGamificationInfo_Factory implements Factory<GetGamificationInfo> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public GetGamificationInfo_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GetGamificationInfo get() {
    // The repository is resolved on every call rather than once in the constructor, so each new
    // instance gets whatever the provider returns at that moment.
    return newInstance(mRepositoryProvider.get());
  }

  public static GetGamificationInfo_Factory create(
      Provider<AppDataSource> mRepositoryProvider) {
    return new GetGamificationInfo_Factory(mRepositoryProvider);
  }

  // Lets a caller that already holds an AppDataSource build the use case without going through a
  // provider.
  public static GetGamificationInfo newInstance(AppDataSource mRepository) {
    return new GetGamificationInfo(mRepository);
  }
}
