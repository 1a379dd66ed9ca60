/*
 * Builds an UnlockPoints for each get() request from the AppDataSource supplied by the injected
 * provider; the factory keeps no state besides that provider.
 */
package com.ralnoza.mea.player.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnlockPoints_Factory implements Factory<UnlockPoints> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public UnlockPoints_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public UnlockPoints get() {
    return newInstance(mRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; the provider is not touched until get() runs.
   */
  public static UnlockPoints_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new UnlockPoints_Factory(mRepositoryProvider);
  }

  public static UnlockPoints newInstance(AppDataSource mRepository) {
    return new UnlockPoints(mRepository);
  }
}
