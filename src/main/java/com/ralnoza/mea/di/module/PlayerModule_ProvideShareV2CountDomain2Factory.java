/*
 * Wraps PlayerModule.provideShareV2CountDomain2 so GetShareV2CountDomain can be requested through
 * Factory.get(). That call fetches the repository and delegates to the static method of the same
 * name.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.player.domain.GetShareV2CountDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a new GetShareV2CountDomain over the repository on every get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerModule_ProvideShareV2CountDomain2Factory implements Factory<GetShareV2CountDomain> {
  private final PlayerModule module;

  private final Provider<AppDataSource> repoProvider;

  public PlayerModule_ProvideShareV2CountDomain2Factory(PlayerModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetShareV2CountDomain get() {
    // Each call repeats the repository lookup and the module call, and nothing is memoised here.
    return provideShareV2CountDomain2(module, repoProvider.get());
  }

  public static PlayerModule_ProvideShareV2CountDomain2Factory create(PlayerModule module, Provider<AppDataSource> repoProvider) {
    return new PlayerModule_ProvideShareV2CountDomain2Factory(module, repoProvider);
  }

  public static GetShareV2CountDomain provideShareV2CountDomain2(PlayerModule instance, AppDataSource repo) {
    // This method can be used without a factory instance when an AppDataSource is already at hand.
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideShareV2CountDomain2(repo));
  }
}
