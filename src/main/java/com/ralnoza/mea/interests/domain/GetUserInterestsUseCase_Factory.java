/*
 * Builds GetUserInterestsUseCase objects from a single AppDataSource provider. get() resolves the
 * repository, and newInstance passes it to the use-case constructor, yielding a fresh use case per
 * call.
 */
package com.ralnoza.mea.interests.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserInterestsUseCase_Factory implements Factory<GetUserInterestsUseCase> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public GetUserInterestsUseCase_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GetUserInterestsUseCase get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static GetUserInterestsUseCase_Factory create(
      Provider<AppDataSource> mRepositoryProvider) {
    return new GetUserInterestsUseCase_Factory(mRepositoryProvider);
  }

  /**
   * Any repository supplied here, including null, goes straight to the constructor without a
   * check.
   */
  public static GetUserInterestsUseCase newInstance(AppDataSource mRepository) {
    return new GetUserInterestsUseCase(mRepository);
  }
}
