/*
 * Supplies the notifications center view model to the dependency graph. get reads the data source
 * provider and passes the result to newInstance, which calls the constructor.
 */
package com.ralnoza.mea.notifications_center;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new NotificationsCenterViewModel on each get, over the data source its provider gives.
 */
public final class NotificationsCenterViewModel_Factory implements Factory<NotificationsCenterViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public NotificationsCenterViewModel_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public NotificationsCenterViewModel get() {
    // The data source is fetched on each call, so a provider that builds new instances gives each
    // view model its own.
    return newInstance(appDataSourceProvider.get());
  }

  public static NotificationsCenterViewModel_Factory create(
      Provider<AppDataSource> appDataSourceProvider) {
    return new NotificationsCenterViewModel_Factory(appDataSourceProvider);
  }

  public static NotificationsCenterViewModel newInstance(AppDataSource appDataSource) {
    return new NotificationsCenterViewModel(appDataSource);
  }
}
