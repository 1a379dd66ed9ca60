/*
 * Builds GetChannelOtherMediaV2 objects for Dagger: get() takes an AppDataSource from the stored
 * provider and hands it to the static newInstance, which calls the use-case constructor.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.other_media.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannelOtherMediaV2_Factory implements Factory<GetChannelOtherMediaV2> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetChannelOtherMediaV2_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetChannelOtherMediaV2 get() {
    // No instance is cached here; each call gives a new use case built on whatever repository the
    // provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static GetChannelOtherMediaV2_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new GetChannelOtherMediaV2_Factory(repositoryProvider);
  }

  public static GetChannelOtherMediaV2 newInstance(AppDataSource repository) {
    return new GetChannelOtherMediaV2(repository);
  }
}
