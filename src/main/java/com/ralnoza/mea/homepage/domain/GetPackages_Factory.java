/*
 * Supplies GetPackages instances through Dagger's Factory interface, turning an AppDataSource
 * provider into a constructed GetPackages each time get() is called.
 */
package com.ralnoza.mea.homepage.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPackages_Factory implements Factory<GetPackages> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public GetPackages_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GetPackages get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static GetPackages_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new GetPackages_Factory(mRepositoryProvider);
  }

  /**
   * Skips the provider entirely, so a caller that already holds an AppDataSource can build
   * GetPackages directly.
   */
  public static GetPackages newInstance(AppDataSource mRepository) {
    return new GetPackages(mRepository);
  }
}
