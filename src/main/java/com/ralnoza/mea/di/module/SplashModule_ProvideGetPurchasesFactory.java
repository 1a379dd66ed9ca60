/*
 * Supplies GetPendingSubscription objects by handing the AppDataSource from repoProvider to
 * SplashModule.provideGetPurchases. The factory and method names say purchases, but the type bound
 * is GetPendingSubscription.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.billing.domain.GetPendingSubscription;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideGetPurchasesFactory implements Factory<GetPendingSubscription> {
  private final SplashModule module;

  private final Provider<AppDataSource> repoProvider;

  public SplashModule_ProvideGetPurchasesFactory(SplashModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetPendingSubscription get() {
    // Each call consults repoProvider and calls the module again. A null from the module becomes a
    // NullPointerException inside provideGetPurchases.
    return provideGetPurchases(module, repoProvider.get());
  }

  public static SplashModule_ProvideGetPurchasesFactory create(SplashModule module,
      Provider<AppDataSource> repoProvider) {
    return new SplashModule_ProvideGetPurchasesFactory(module, repoProvider);
  }

  public static GetPendingSubscription provideGetPurchases(SplashModule instance,
      AppDataSource repo) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetPurchases(repo));
  }
}
