/*
 * Builds GetChannelInfoV2 objects for Dagger: get() takes an AppDataSource from the stored
 * provider and passes it to the static newInstance, which wraps the constructor.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.info.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelInfoV2_Factory implements Factory<GetChannelInfoV2> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetChannelInfoV2_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetChannelInfoV2 get() {
    // Each call builds a new use case; whether the repository instance is shared is decided by the
    // provider's binding, not here.
    return newInstance(repositoryProvider.get());
  }

  public static GetChannelInfoV2_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new GetChannelInfoV2_Factory(repositoryProvider);
  }

  public static GetChannelInfoV2 newInstance(AppDataSource repository) {
    return new GetChannelInfoV2(repository);
  }
}
