/*
 * Builds GetChannelNewsV2 objects for Dagger: get() takes an AppDataSource from the stored
 * provider and passes it to the static newInstance, which calls the constructor.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.news.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelNewsV2_Factory implements Factory<GetChannelNewsV2> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetChannelNewsV2_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetChannelNewsV2 get() {
    // Each call creates a separate use case; sharing of the repository depends only on how the
    // provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static GetChannelNewsV2_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new GetChannelNewsV2_Factory(repositoryProvider);
  }

  public static GetChannelNewsV2 newInstance(AppDataSource repository) {
    return new GetChannelNewsV2(repository);
  }
}
