/*
 * Builds CreatorRewardsViewModel objects for Dagger from an AppDataSource. The factory holds only
 * a provider, and each get call resolves it and passes the result to newInstance, which calls the
 * view model's constructor directly.
 */
package com.ralnoza.mea.creator_rewards.viewmodels;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatorRewardsViewModel_Factory implements Factory<CreatorRewardsViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public CreatorRewardsViewModel_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public CreatorRewardsViewModel get() {
    // The data source is fetched from the provider on every get call, so whether view models share
    // one AppDataSource depends on how that provider is scoped.
    return newInstance(appDataSourceProvider.get());
  }

  public static CreatorRewardsViewModel_Factory create(
      Provider<AppDataSource> appDataSourceProvider) {
    return new CreatorRewardsViewModel_Factory(appDataSourceProvider);
  }

  public static CreatorRewardsViewModel newInstance(AppDataSource appDataSource) {
    return new CreatorRewardsViewModel(appDataSource);
  }
}
