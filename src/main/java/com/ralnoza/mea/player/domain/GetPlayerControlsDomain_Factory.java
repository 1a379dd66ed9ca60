/*
 * Builds GetPlayerControlsDomain objects for Dagger, giving each one the AppDataSource taken from
 * an injected provider; get() asks the provider again on every call, so each result is a new
 * instance.
 */
package com.ralnoza.mea.player.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPlayerControlsDomain_Factory implements Factory<GetPlayerControlsDomain> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetPlayerControlsDomain_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPlayerControlsDomain get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPlayerControlsDomain_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new GetPlayerControlsDomain_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold an AppDataSource; get() also ends here, so both
   * routes build the object the same way.
   */
  public static GetPlayerControlsDomain newInstance(AppDataSource repository) {
    return new GetPlayerControlsDomain(repository);
  }
}
