/*
 * Creates GetHomePage objects for Dagger from a single AppDataSource provider; create() wraps the
 * provider in this factory, and get() resolves it into a new GetHomePage.
 */
package com.ralnoza.mea.homepage.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomePage_Factory implements Factory<GetHomePage> {
  private final Provider<AppDataSource> mRepositoryProvider;

  /**
   * The provider is stored without a null check, so a null provider fails only when get() calls
   * it.
   */
  public GetHomePage_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GetHomePage get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static GetHomePage_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new GetHomePage_Factory(mRepositoryProvider);
  }

  public static GetHomePage newInstance(AppDataSource mRepository) {
    return new GetHomePage(mRepository);
  }
}
