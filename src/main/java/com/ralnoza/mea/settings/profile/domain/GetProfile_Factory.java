/*
 * Builds GetProfile objects for Dagger. get() takes an AppDataSource from the stored provider and
 * passes it through newInstance to the constructor, so every call yields a new GetProfile.
 */
package com.ralnoza.mea.settings.profile.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class GetProfile_Factory implements Factory<GetProfile> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public GetProfile_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GetProfile get() {
    // Resolution happens on every call, never at factory construction.
    return newInstance(mRepositoryProvider.get());
  }

  public static GetProfile_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new GetProfile_Factory(mRepositoryProvider);
  }

  // Lets callers that already hold a repository build a GetProfile without a provider.
  public static GetProfile newInstance(AppDataSource mRepository) {
    return new GetProfile(mRepository);
  }
}
