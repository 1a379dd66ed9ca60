/*
 * Adapts PlayerModule.providePoster, which yields a PostStatus, to a Factory. The factory resolves
 * its repository provider on each get() and forwards to the static providePoster.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.player.domain.PostStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a new PostStatus over the repository on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerModule_ProvidePosterFactory implements Factory<PostStatus> {
  private final PlayerModule module;

  private final Provider<AppDataSource> repoProvider;

  public PlayerModule_ProvidePosterFactory(PlayerModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public PostStatus get() {
    // The repository lookup happens here, at call time, not when the factory is made.
    return providePoster(module, repoProvider.get());
  }

  public static PlayerModule_ProvidePosterFactory create(PlayerModule module, Provider<AppDataSource> repoProvider) {
    return new PlayerModule_ProvidePosterFactory(module, repoProvider);
  }

  public static PostStatus providePoster(PlayerModule instance, AppDataSource repo) {
    // A null from the module ends in NullPointerException instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.providePoster(repo));
  }
}
