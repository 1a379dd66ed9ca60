/*
 * Creates SetUserInterestsUseCase objects. Each get() asks the provider for an AppDataSource and
 * builds a new use case around it via newInstance; the factory itself caches nothing.
 */
package com.ralnoza.mea.interests.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetUserInterestsUseCase_Factory implements Factory<SetUserInterestsUseCase> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public SetUserInterestsUseCase_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public SetUserInterestsUseCase get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static SetUserInterestsUseCase_Factory create(
      Provider<AppDataSource> mRepositoryProvider) {
    return new SetUserInterestsUseCase_Factory(mRepositoryProvider);
  }

  /**
   * Usable without a factory instance when the repository is already at hand; the value is passed
   * through without a null check.
   */
  public static SetUserInterestsUseCase newInstance(AppDataSource mRepository) {
    return new SetUserInterestsUseCase(mRepository);
  }
}
