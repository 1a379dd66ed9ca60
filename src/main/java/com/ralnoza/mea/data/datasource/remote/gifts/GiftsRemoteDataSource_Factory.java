/*
 * Supplies GiftsRemoteDataSource objects to Dagger, each wrapping the GiftsNetworkService read
 * from the single provider. get() reads the provider and builds a new data source on every call.
 * The static newInstance() builds one from a service already in hand.
 */
package com.ralnoza.mea.data.datasource.remote.gifts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftsRemoteDataSource_Factory implements Factory<GiftsRemoteDataSource> {
  private final Provider<GiftsNetworkService> serviceProvider;

  public GiftsRemoteDataSource_Factory(Provider<GiftsNetworkService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GiftsRemoteDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static GiftsRemoteDataSource_Factory create(
      Provider<GiftsNetworkService> serviceProvider) {
    return new GiftsRemoteDataSource_Factory(serviceProvider);
  }

  public static GiftsRemoteDataSource newInstance(GiftsNetworkService service) {
    return new GiftsRemoteDataSource(service);
  }
}
