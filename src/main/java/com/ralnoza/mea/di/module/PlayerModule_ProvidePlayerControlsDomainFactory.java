/*
 * Adapts PlayerModule.providePlayerControlsDomain to the Factory interface. The stored module and
 * repository provider are combined only when get() runs, through the static
 * providePlayerControlsDomain.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.player.domain.GetPlayerControlsDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a new GetPlayerControlsDomain over the repository on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerModule_ProvidePlayerControlsDomainFactory implements Factory<GetPlayerControlsDomain> {
  private final PlayerModule module;

  private final Provider<AppDataSource> repoProvider;

  public PlayerModule_ProvidePlayerControlsDomainFactory(PlayerModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetPlayerControlsDomain get() {
    // There is no caching here: each call asks repoProvider again and runs the module method
    // again.
    return providePlayerControlsDomain(module, repoProvider.get());
  }

  public static PlayerModule_ProvidePlayerControlsDomainFactory create(PlayerModule module, Provider<AppDataSource> repoProvider) {
    return new PlayerModule_ProvidePlayerControlsDomainFactory(module, repoProvider);
  }

  public static GetPlayerControlsDomain providePlayerControlsDomain(PlayerModule instance, AppDataSource repo) {
    // Callers that already hold an AppDataSource can use this static method without a factory. A
    // null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerControlsDomain(repo));
  }
}
