/*
 * Supplies GetPackages by passing the AppDataSource from repoProvider to
 * HomepageModule.provideSubscriptionPackages. The static method and the factory method carry
 * different names than the type they return, so lookups must use the method name. Each get()
 * reaches the module afresh.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.homepage.domain.GetPackages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomepageModule_ProvideSubscriptionPackagesFactory implements Factory<GetPackages> {
  private final HomepageModule module;

  private final Provider<AppDataSource> repoProvider;

  public HomepageModule_ProvideSubscriptionPackagesFactory(HomepageModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetPackages get() {
    return provideSubscriptionPackages(module, repoProvider.get());
  }

  public static HomepageModule_ProvideSubscriptionPackagesFactory create(HomepageModule module,
      Provider<AppDataSource> repoProvider) {
    return new HomepageModule_ProvideSubscriptionPackagesFactory(module, repoProvider);
  }

  public static GetPackages provideSubscriptionPackages(HomepageModule instance,
      AppDataSource repo) {
    // A null GetPackages from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionPackages(repo));
  }
}
