/*
 * Constructs FreePreviewNotificationViewModel instances for injection, giving each the
 * AppDataSource fetched from the provider held since construction; every get() call yields a
 * separate view model object.
 */
package com.ralnoza.mea.player.free_preview;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreePreviewNotificationViewModel_Factory implements Factory<FreePreviewNotificationViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public FreePreviewNotificationViewModel_Factory(
      Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public FreePreviewNotificationViewModel get() {
    // The provider is resolved here at request time, so view models built at different times
    // receive whatever the provider returns at each call.
    return newInstance(appDataSourceProvider.get());
  }

  public static FreePreviewNotificationViewModel_Factory create(
      Provider<AppDataSource> appDataSourceProvider) {
    return new FreePreviewNotificationViewModel_Factory(appDataSourceProvider);
  }

  public static FreePreviewNotificationViewModel newInstance(AppDataSource appDataSource) {
    return new FreePreviewNotificationViewModel(appDataSource);
  }
}
