/*
 * Exposes the module method unlocks, which builds UnlockPoints over the repository, as a Factory.
 * Its get() resolves repoProvider and forwards to the static unlocks.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.player.domain.UnlockPoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a new UnlockPoints over the repository on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerModule_UnlocksFactory implements Factory<UnlockPoints> {
  private final PlayerModule module;

  // The provider is held unresolved, so the repository is only requested once get() runs.
  private final Provider<AppDataSource> repoProvider;

  public PlayerModule_UnlocksFactory(PlayerModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public UnlockPoints get() {
    // The repository is resolved on each call and passed straight to the module.
    return unlocks(module, repoProvider.get());
  }

  public static PlayerModule_UnlocksFactory create(PlayerModule module, Provider<AppDataSource> repoProvider) {
    return new PlayerModule_UnlocksFactory(module, repoProvider);
  }

  public static UnlockPoints unlocks(PlayerModule instance, AppDataSource repo) {
    // checkNotNullFromProvides throws NullPointerException if unlocks returns null.
    return Preconditions.checkNotNullFromProvides(instance.unlocks(repo));
  }
}
