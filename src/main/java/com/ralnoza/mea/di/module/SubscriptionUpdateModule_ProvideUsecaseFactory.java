/*
 * Supplies UpdateInAppPurchase: each get() takes an AppDataSource from the stored provider and
 * passes it to SubscriptionUpdateModule.provideUsecase, which must not return null. No instance is
 * held between calls.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.billing.domain.UpdateInAppPurchase;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionUpdateModule_ProvideUsecaseFactory implements Factory<UpdateInAppPurchase> {
  private final SubscriptionUpdateModule module;

  /**
   * Repository provider; it is asked afresh on every get().
   */
  private final Provider<AppDataSource> repoProvider;

  public SubscriptionUpdateModule_ProvideUsecaseFactory(SubscriptionUpdateModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public UpdateInAppPurchase get() {
    // Routing through the static helper keeps the null check in one place for both get() and
    // direct callers.
    return provideUsecase(module, repoProvider.get());
  }

  public static SubscriptionUpdateModule_ProvideUsecaseFactory create(SubscriptionUpdateModule module, Provider<AppDataSource> repoProvider) {
    return new SubscriptionUpdateModule_ProvideUsecaseFactory(module, repoProvider);
  }

  public static UpdateInAppPurchase provideUsecase(SubscriptionUpdateModule module, AppDataSource repo) {
    // A null use case from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideUsecase(repo));
  }
}
