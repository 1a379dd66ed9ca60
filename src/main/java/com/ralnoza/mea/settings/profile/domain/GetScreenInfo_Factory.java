/*
 * Builds GetScreenInfo objects for Dagger. get() asks the stored provider for an AppDataSource and
 * passes it to newInstance, which calls the constructor, so each call produces a new instance.
 */
package com.ralnoza.mea.settings.profile.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class GetScreenInfo_Factory implements Factory<GetScreenInfo> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public GetScreenInfo_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GetScreenInfo get() {
    // The provider is consulted on every call, so the data source each instance receives is
    // whatever the binding yields at that time.
    return newInstance(mRepositoryProvider.get());
  }

  public static GetScreenInfo_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new GetScreenInfo_Factory(mRepositoryProvider);
  }

  // Lets callers skip providers and construct the use case directly.
  public static GetScreenInfo newInstance(AppDataSource mRepository) {
    return new GetScreenInfo(mRepository);
  }
}
