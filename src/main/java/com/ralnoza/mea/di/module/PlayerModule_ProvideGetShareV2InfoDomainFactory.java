/*
 * Wraps PlayerModule.provideGetShareV2InfoDomain as a Dagger Factory. The constructor or create
 * stores the module and a repository provider, and get() resolves the repository and delegates to
 * the static method.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.player.domain.GetShareV2InfoDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a new GetShareV2InfoDomain over the repository on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerModule_ProvideGetShareV2InfoDomainFactory implements Factory<GetShareV2InfoDomain> {
  private final PlayerModule module;

  private final Provider<AppDataSource> repoProvider;

  public PlayerModule_ProvideGetShareV2InfoDomainFactory(PlayerModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetShareV2InfoDomain get() {
    // The repository is fetched from its provider on each call and is not held by this factory.
    return provideGetShareV2InfoDomain(module, repoProvider.get());
  }

  public static PlayerModule_ProvideGetShareV2InfoDomainFactory create(PlayerModule module, Provider<AppDataSource> repoProvider) {
    return new PlayerModule_ProvideGetShareV2InfoDomainFactory(module, repoProvider);
  }

  public static GetShareV2InfoDomain provideGetShareV2InfoDomain(PlayerModule instance, AppDataSource repo) {
    // checkNotNullFromProvides turns a null domain from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetShareV2InfoDomain(repo));
  }
}
