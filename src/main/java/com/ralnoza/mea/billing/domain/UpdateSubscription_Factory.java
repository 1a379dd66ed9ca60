/*
 * Builds UpdateSubscription objects for Dagger: the factory keeps a Provider of AppDataSource, and
 * each get() asks that provider for a data source and passes it to newInstance, which calls the
 * UpdateSubscription constructor.
 */
package com.ralnoza.mea.billing.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateSubscription_Factory implements Factory<UpdateSubscription> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public UpdateSubscription_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public UpdateSubscription get() {
    // Every call builds a new UpdateSubscription, since nothing is cached in this factory.
    return newInstance(mRepositoryProvider.get());
  }

  public static UpdateSubscription_Factory create(
      Provider<AppDataSource> mRepositoryProvider) {
    return new UpdateSubscription_Factory(mRepositoryProvider);
  }

  public static UpdateSubscription newInstance(AppDataSource mRepository) {
    return new UpdateSubscription(mRepository);
  }
}
