/*
 * Supplies PostSubscriptionToBranch by resolving an AppDataSource from its provider on each get()
 * and passing it to SubscriptionUpdateModule.providePostToBranch, rejecting a null result. Nothing
 * is cached between calls.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.billing.domain.PostSubscriptionToBranch;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory so a component can request PostSubscriptionToBranch without calling the
 * module itself.
 */
public final class SubscriptionUpdateModule_ProvidePostToBranchFactory implements Factory<PostSubscriptionToBranch> {
  private final SubscriptionUpdateModule module;

  private final Provider<AppDataSource> repoProvider;

  public SubscriptionUpdateModule_ProvidePostToBranchFactory(SubscriptionUpdateModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public PostSubscriptionToBranch get() {
    // The repository is fetched at this moment, not when the factory was built.
    return providePostToBranch(module, repoProvider.get());
  }

  public static SubscriptionUpdateModule_ProvidePostToBranchFactory create(SubscriptionUpdateModule module, Provider<AppDataSource> repoProvider) {
    return new SubscriptionUpdateModule_ProvidePostToBranchFactory(module, repoProvider);
  }

  public static PostSubscriptionToBranch providePostToBranch(SubscriptionUpdateModule module, AppDataSource repo) {
    // checkNotNullFromProvides throws NullPointerException if providePostToBranch returns null.
    return Preconditions.checkNotNullFromProvides(module.providePostToBranch(repo));
  }
}
