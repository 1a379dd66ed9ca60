/*
 * Creates GetShareV2InfoDomain objects on request, passing each the AppDataSource its provider
 * yields at that moment.
 */
package com.ralnoza.mea.player.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShareV2InfoDomain_Factory implements Factory<GetShareV2InfoDomain> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetShareV2InfoDomain_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetShareV2InfoDomain get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor: it only stores the provider and does not call it.
   */
  public static GetShareV2InfoDomain_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new GetShareV2InfoDomain_Factory(repositoryProvider);
  }

  /**
   * Lets callers skip the provider when an AppDataSource is already at hand.
   */
  public static GetShareV2InfoDomain newInstance(AppDataSource repository) {
    return new GetShareV2InfoDomain(repository);
  }
}
