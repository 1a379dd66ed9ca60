/*
 * Makes a raffle draw help view model on each get by reading the data source provider and handing
 * the result to newInstance, which calls the constructor.
 */
package com.ralnoza.mea.raffle_draw.help;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RaffleDrawHelpViewModel_Factory implements Factory<RaffleDrawHelpViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public RaffleDrawHelpViewModel_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public RaffleDrawHelpViewModel get() {
    // No instance is kept, so each call yields a distinct view model over the provider's current
    // data source.
    return newInstance(appDataSourceProvider.get());
  }

  public static RaffleDrawHelpViewModel_Factory create(Provider<AppDataSource> appDataSourceProvider) {
    return new RaffleDrawHelpViewModel_Factory(appDataSourceProvider);
  }

  public static RaffleDrawHelpViewModel newInstance(AppDataSource appDataSource) {
    return new RaffleDrawHelpViewModel(appDataSource);
  }
}
