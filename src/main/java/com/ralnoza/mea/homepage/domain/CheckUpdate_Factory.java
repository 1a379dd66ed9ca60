/*
 * Builds CheckUpdate use cases for Dagger: get() pulls an AppDataSource from the stored provider
 * and hands it to newInstance, which calls the CheckUpdate constructor.
 */
package com.ralnoza.mea.homepage.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckUpdate_Factory implements Factory<CheckUpdate> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public CheckUpdate_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public CheckUpdate get() {
    // The provider is queried on every call, and newInstance always constructs, so each get()
    // returns a new CheckUpdate.
    return newInstance(mRepositoryProvider.get());
  }

  public static CheckUpdate_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new CheckUpdate_Factory(mRepositoryProvider);
  }

  public static CheckUpdate newInstance(AppDataSource mRepository) {
    return new CheckUpdate(mRepository);
  }
}
