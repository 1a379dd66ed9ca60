/*
 * Links the normal video player view model into the dependency graph. get pulls the data source
 * from its provider and passes it to newInstance, which runs the constructor.
 */
package com.ralnoza.mea.playerV2.viewmodel;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() constructs a new NormalVideoPlayerViewModel; nothing is cached here.
 */
public final class NormalVideoPlayerViewModel_Factory implements Factory<NormalVideoPlayerViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public NormalVideoPlayerViewModel_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public NormalVideoPlayerViewModel get() {
    return newInstance(appDataSourceProvider.get());
  }

  public static NormalVideoPlayerViewModel_Factory create(
      Provider<AppDataSource> appDataSourceProvider) {
    // This static entry point and the constructor only store the provider; neither reads from it.
    return new NormalVideoPlayerViewModel_Factory(appDataSourceProvider);
  }

  public static NormalVideoPlayerViewModel newInstance(AppDataSource appDataSource) {
    return new NormalVideoPlayerViewModel(appDataSource);
  }
}
