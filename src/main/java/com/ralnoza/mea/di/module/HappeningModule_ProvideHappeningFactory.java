/*
 * Puts GetHappenings into Dagger's graph. get() takes an AppDataSource from repoProvider and
 * passes it through the static provideHappening, which calls the module. No result is cached here,
 * so every get() asks the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.happening.domain.GetHappenings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GetHappenings by calling HappeningModule.provideHappening with what its providers give.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HappeningModule_ProvideHappeningFactory implements Factory<GetHappenings> {
  private final HappeningModule module;

  private final Provider<AppDataSource> repoProvider;

  public HappeningModule_ProvideHappeningFactory(HappeningModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetHappenings get() {
    return provideHappening(module, repoProvider.get());
  }

  public static HappeningModule_ProvideHappeningFactory create(HappeningModule module,
      Provider<AppDataSource> repoProvider) {
    return new HappeningModule_ProvideHappeningFactory(module, repoProvider);
  }

  public static GetHappenings provideHappening(HappeningModule instance,
      AppDataSource repo) {
    // A null from the module's provideHappening surfaces here as a NullPointerException, not later
    // at the point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideHappening(repo));
  }
}
