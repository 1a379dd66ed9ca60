/*
 * Supplies ChannelCelebrityStatsV2Presenter objects to Dagger. The constructor, or the static
 * create(), keeps two providers. Each get() pulls one UseCaseHandler and one GetCelebrityStatsV2
 * from them and hands both to newInstance, which calls the presenter constructor. newInstance can
 * also be called directly by code that already holds both dependencies.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.news;

import com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats.domain.GetCelebrityStatsV2;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelCelebrityStatsV2Presenter_Factory implements Factory<ChannelCelebrityStatsV2Presenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetCelebrityStatsV2> getCelebrityStatsV2Provider;

  public ChannelCelebrityStatsV2Presenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<GetCelebrityStatsV2> getCelebrityStatsV2Provider) {
    this.handlerProvider = handlerProvider;
    this.getCelebrityStatsV2Provider = getCelebrityStatsV2Provider;
  }

  @Override
  public ChannelCelebrityStatsV2Presenter get() {
    // Both providers are resolved again on every call, so each get() returns a new presenter. The
    // argument order must match newInstance's parameters.
    return newInstance(handlerProvider.get(), getCelebrityStatsV2Provider.get());
  }

  public static ChannelCelebrityStatsV2Presenter_Factory create(
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetCelebrityStatsV2> getCelebrityStatsV2Provider) {
    return new ChannelCelebrityStatsV2Presenter_Factory(handlerProvider, getCelebrityStatsV2Provider);
  }

  /**
   * No provider is involved here; the two arguments go to the constructor unchanged.
   */
  public static ChannelCelebrityStatsV2Presenter newInstance(UseCaseHandler handler,
      GetCelebrityStatsV2 getCelebrityStatsV2) {
    return new ChannelCelebrityStatsV2Presenter(handler, getCelebrityStatsV2);
  }
}
