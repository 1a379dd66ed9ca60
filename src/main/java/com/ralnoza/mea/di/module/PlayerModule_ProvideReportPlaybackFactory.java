/*
 * Turns PlayerModule.provideReportPlayback into a Factory for ReportPlaybackVideo. The module and
 * repository provider are stored at construction and combined in the static provideReportPlayback
 * each time get() is called.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.player.domain.ReportPlaybackVideo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a new ReportPlaybackVideo over the repository on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerModule_ProvideReportPlaybackFactory implements Factory<ReportPlaybackVideo> {
  private final PlayerModule module;

  private final Provider<AppDataSource> repoProvider;

  public PlayerModule_ProvideReportPlaybackFactory(PlayerModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ReportPlaybackVideo get() {
    // repoProvider.get() runs before the module method, so if the repository lookup fails the
    // module is never called.
    return provideReportPlayback(module, repoProvider.get());
  }

  public static PlayerModule_ProvideReportPlaybackFactory create(PlayerModule module, Provider<AppDataSource> repoProvider) {
    return new PlayerModule_ProvideReportPlaybackFactory(module, repoProvider);
  }

  public static ReportPlaybackVideo provideReportPlayback(PlayerModule instance, AppDataSource repo) {
    // Rejects a null ReportPlaybackVideo with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideReportPlayback(repo));
  }
}
