/*
 * Wraps PlayerModule.provideViewIncrementer behind Factory<ViewIncrementer>. get() combines the
 * stored module with the repository that repoProvider returns at call time, through the static
 * provideViewIncrementer.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.player.domain.ViewIncrementer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a new ViewIncrementer over the repository on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerModule_ProvideViewIncrementerFactory implements Factory<ViewIncrementer> {
  private final PlayerModule module;

  private final Provider<AppDataSource> repoProvider;

  public PlayerModule_ProvideViewIncrementerFactory(PlayerModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ViewIncrementer get() {
    // The provider is consulted only here, never in the constructor, so building the factory does
    // not touch the repository.
    return provideViewIncrementer(module, repoProvider.get());
  }

  public static PlayerModule_ProvideViewIncrementerFactory create(PlayerModule module, Provider<AppDataSource> repoProvider) {
    return new PlayerModule_ProvideViewIncrementerFactory(module, repoProvider);
  }

  public static ViewIncrementer provideViewIncrementer(PlayerModule instance, AppDataSource repo) {
    // A null ViewIncrementer from the module surfaces as NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViewIncrementer(repo));
  }
}
