/*
 * Supplies SaveBranchVipJourney by passing the AppDataSource from repoProvider to
 * SplashModule.provideSaveBranchVipJourney each time get() is called.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.splash.domain.SaveBranchVipJourney;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideSaveBranchVipJourneyFactory implements Factory<SaveBranchVipJourney> {
  private final SplashModule module;

  private final Provider<AppDataSource> repoProvider;

  public SplashModule_ProvideSaveBranchVipJourneyFactory(SplashModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SaveBranchVipJourney get() {
    return provideSaveBranchVipJourney(module, repoProvider.get());
  }

  // create and the constructor do the same thing: both only store the module and provider. Nothing
  // is resolved until get() runs, so a provider that cannot yet supply AppDataSource causes no
  // error at this point.
  public static SplashModule_ProvideSaveBranchVipJourneyFactory create(SplashModule module,
      Provider<AppDataSource> repoProvider) {
    return new SplashModule_ProvideSaveBranchVipJourneyFactory(module, repoProvider);
  }

  public static SaveBranchVipJourney provideSaveBranchVipJourney(SplashModule instance,
      AppDataSource repo) {
    return Preconditions.checkNotNullFromProvides(instance.provideSaveBranchVipJourney(repo));
  }
}
