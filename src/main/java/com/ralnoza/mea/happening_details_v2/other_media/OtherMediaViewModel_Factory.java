/*
 * Builds an OtherMediaViewModel on demand: get() takes an AppDataSource from the held provider and
 * passes it to newInstance, so each call yields a new view model. create wraps a provider in a
 * factory, and newInstance lets callers that already hold a data source skip the provider.
 */
package com.ralnoza.mea.happening_details_v2.other_media;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherMediaViewModel_Factory implements Factory<OtherMediaViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public OtherMediaViewModel_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public OtherMediaViewModel get() {
    return newInstance(appDataSourceProvider.get());
  }

  public static OtherMediaViewModel_Factory create(Provider<AppDataSource> appDataSourceProvider) {
    return new OtherMediaViewModel_Factory(appDataSourceProvider);
  }

  public static OtherMediaViewModel newInstance(AppDataSource appDataSource) {
    return new OtherMediaViewModel(appDataSource);
  }
}
