/*
 * Supplies ViewIncrementer objects to the dependency graph, constructing a new one around the
 * provider's AppDataSource each time get() is invoked.
 */
package com.ralnoza.mea.player.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewIncrementer_Factory implements Factory<ViewIncrementer> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public ViewIncrementer_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public ViewIncrementer get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static ViewIncrementer_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new ViewIncrementer_Factory(mRepositoryProvider);
  }

  /**
   * Bypasses the provider entirely and needs a ready AppDataSource; get() itself ends up here.
   */
  public static ViewIncrementer newInstance(AppDataSource mRepository) {
    return new ViewIncrementer(mRepository);
  }
}
