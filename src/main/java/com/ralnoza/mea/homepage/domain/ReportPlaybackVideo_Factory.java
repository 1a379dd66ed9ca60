/*
 * Provides ReportPlaybackVideo for dependency injection by pairing a stored AppDataSource provider
 * with newInstance, which passes the data source straight to the ReportPlaybackVideo constructor.
 */
package com.ralnoza.mea.homepage.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportPlaybackVideo_Factory implements Factory<ReportPlaybackVideo> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public ReportPlaybackVideo_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public ReportPlaybackVideo get() {
    // The dependency lookup happens here on each call, not when the factory is built.
    return newInstance(mRepositoryProvider.get());
  }

  public static ReportPlaybackVideo_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new ReportPlaybackVideo_Factory(mRepositoryProvider);
  }

  public static ReportPlaybackVideo newInstance(AppDataSource mRepository) {
    return new ReportPlaybackVideo(mRepository);
  }
}
