/*
 * Makes RequestTeleporter objects for Dagger: get() fetches an AppDataSource from the held
 * provider and delegates construction to the static newInstance.
 */
package com.ralnoza.mea.homepage.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestTeleporter_Factory implements Factory<RequestTeleporter> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public RequestTeleporter_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public RequestTeleporter get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static RequestTeleporter_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new RequestTeleporter_Factory(mRepositoryProvider);
  }

  /**
   * get() routes through here, so the constructor call lives in this one method.
   */
  public static RequestTeleporter newInstance(AppDataSource mRepository) {
    return new RequestTeleporter(mRepository);
  }
}
