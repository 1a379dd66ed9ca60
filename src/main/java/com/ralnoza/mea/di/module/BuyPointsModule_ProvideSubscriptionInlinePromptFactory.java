/*
 * Supplies the SubscriptionInlinePrompt use case by passing the repository from repoProvider to
 * BuyPointsModule.provideSubscriptionInlinePrompt. The buy-points presenter factory requests this
 * type.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.userpoints.domain.SubscriptionInlinePrompt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuyPointsModule_ProvideSubscriptionInlinePromptFactory implements Factory<SubscriptionInlinePrompt> {
  private final BuyPointsModule module;

  private final Provider<AppDataSource> repoProvider;

  public BuyPointsModule_ProvideSubscriptionInlinePromptFactory(BuyPointsModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SubscriptionInlinePrompt get() {
    // The repository is fetched per call and the module is asked again each time, so this factory
    // holds no prompt object.
    return provideSubscriptionInlinePrompt(module, repoProvider.get());
  }

  public static BuyPointsModule_ProvideSubscriptionInlinePromptFactory create(BuyPointsModule module, Provider<AppDataSource> repoProvider) {
    return new BuyPointsModule_ProvideSubscriptionInlinePromptFactory(module, repoProvider);
  }

  public static SubscriptionInlinePrompt provideSubscriptionInlinePrompt(BuyPointsModule module, AppDataSource repo) {
    // A null from the module is converted into NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSubscriptionInlinePrompt(repo));
  }
}
