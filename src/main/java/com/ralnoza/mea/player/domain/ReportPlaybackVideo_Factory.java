/*
 * Produces ReportPlaybackVideo instances for injection, each built with the AppDataSource the
 * stored provider returns at that moment.
 */
package com.ralnoza.mea.player.domain;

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
    // Delegates to newInstance so the provider-based and direct construction paths stay identical.
    return newInstance(mRepositoryProvider.get());
  }

  public static ReportPlaybackVideo_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new ReportPlaybackVideo_Factory(mRepositoryProvider);
  }

  /**
   * Takes a ready AppDataSource and does nothing beyond calling the constructor.
   */
  public static ReportPlaybackVideo newInstance(AppDataSource mRepository) {
    return new ReportPlaybackVideo(mRepository);
  }
}
