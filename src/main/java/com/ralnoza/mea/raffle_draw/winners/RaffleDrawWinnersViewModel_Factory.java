/*
 * Makes a raffle draw winners view model for the dependency graph. get reads the data source
 * provider, and newInstance runs the constructor with that value.
 */
package com.ralnoza.mea.raffle_draw.winners;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RaffleDrawWinnersViewModel_Factory implements Factory<RaffleDrawWinnersViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public RaffleDrawWinnersViewModel_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public RaffleDrawWinnersViewModel get() {
    // Nothing is cached. Two calls give two view models, which share a data source only if the
    // provider returns the same one.
    return newInstance(appDataSourceProvider.get());
  }

  public static RaffleDrawWinnersViewModel_Factory create(Provider<AppDataSource> appDataSourceProvider) {
    return new RaffleDrawWinnersViewModel_Factory(appDataSourceProvider);
  }

  public static RaffleDrawWinnersViewModel newInstance(AppDataSource appDataSource) {
    return new RaffleDrawWinnersViewModel(appDataSource);
  }
}
