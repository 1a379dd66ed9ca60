/*
 * Builds GetShareSections objects for Dagger. get() obtains an AppDataSource from the stored
 * provider and passes it through newInstance to the constructor, so each call creates a new use
 * case.
 */
package com.ralnoza.mea.share.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class GetShareSections_Factory implements Factory<GetShareSections> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public GetShareSections_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GetShareSections get() {
    // The repository is resolved on every call rather than cached, so the factory holds no
    // instance of its own.
    return newInstance(mRepositoryProvider.get());
  }

  public static GetShareSections_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new GetShareSections_Factory(mRepositoryProvider);
  }

  // Lets callers that already hold a repository construct the use case directly.
  public static GetShareSections newInstance(AppDataSource mRepository) {
    return new GetShareSections(mRepository);
  }
}
