/*
 * Builds GetLeaderboard objects for Dagger. get() resolves an AppDataSource from the stored
 * provider and hands it to newInstance, which calls the constructor, so each call returns a new
 * instance.
 */
package com.ralnoza.mea.settings.profile.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class GetLeaderboard_Factory implements Factory<GetLeaderboard> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public GetLeaderboard_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GetLeaderboard get() {
    // The provider is queried here, not when the factory is built, so creating the factory
    // resolves nothing.
    return newInstance(mRepositoryProvider.get());
  }

  public static GetLeaderboard_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new GetLeaderboard_Factory(mRepositoryProvider);
  }

  // Lets a caller that already holds an AppDataSource build the use case directly.
  public static GetLeaderboard newInstance(AppDataSource mRepository) {
    return new GetLeaderboard(mRepository);
  }
}
