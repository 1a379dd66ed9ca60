/*
 * Supplies UserRemoteDataSource objects to Dagger, each wrapping the UserNetworkService read from
 * the one provider. get() builds a new instance on every call, and newInstance() builds one from a
 * service the caller already has.
 */
package com.ralnoza.mea.data.datasource.remote.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRemoteDataSource_Factory implements Factory<UserRemoteDataSource> {
  private final Provider<UserNetworkService> serviceProvider;

  public UserRemoteDataSource_Factory(Provider<UserNetworkService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserRemoteDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static UserRemoteDataSource_Factory create(Provider<UserNetworkService> serviceProvider) {
    return new UserRemoteDataSource_Factory(serviceProvider);
  }

  public static UserRemoteDataSource newInstance(UserNetworkService service) {
    return new UserRemoteDataSource(service);
  }
}
