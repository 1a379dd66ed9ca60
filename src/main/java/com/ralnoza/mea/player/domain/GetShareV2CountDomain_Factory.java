/*
 * Supplies GetShareV2CountDomain instances to Dagger, wiring each to an AppDataSource drawn from
 * the stored provider.
 */
package com.ralnoza.mea.player.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShareV2CountDomain_Factory implements Factory<GetShareV2CountDomain> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetShareV2CountDomain_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetShareV2CountDomain get() {
    // The provider is queried at each get() and not at construction, so the data source is
    // resolved only when an instance is actually requested.
    return newInstance(repositoryProvider.get());
  }

  public static GetShareV2CountDomain_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new GetShareV2CountDomain_Factory(repositoryProvider);
  }

  public static GetShareV2CountDomain newInstance(AppDataSource repository) {
    return new GetShareV2CountDomain(repository);
  }
}
