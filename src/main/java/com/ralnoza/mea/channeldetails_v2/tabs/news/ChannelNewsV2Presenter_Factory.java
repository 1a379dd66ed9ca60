/*
 * Supplies ChannelNewsV2Presenter objects to Dagger. Two providers are stored at construction, for
 * the handler and for the GetChannelNewsV2 use case. On each get(), one value is taken from each
 * provider and both are passed to newInstance, which calls the presenter constructor.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.news;

import com.ralnoza.mea.channeldetails_v2.tabs.news.domain.GetChannelNewsV2;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelNewsV2Presenter_Factory implements Factory<ChannelNewsV2Presenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetChannelNewsV2> getChannelNewsV2Provider;

  public ChannelNewsV2Presenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<GetChannelNewsV2> getChannelNewsV2Provider) {
    this.handlerProvider = handlerProvider;
    this.getChannelNewsV2Provider = getChannelNewsV2Provider;
  }

  @Override
  public ChannelNewsV2Presenter get() {
    // A new presenter is created on every call; this factory keeps no instance between calls.
    return newInstance(handlerProvider.get(), getChannelNewsV2Provider.get());
  }

  public static ChannelNewsV2Presenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<GetChannelNewsV2> getChannelNewsV2Provider) {
    return new ChannelNewsV2Presenter_Factory(handlerProvider, getChannelNewsV2Provider);
  }

  /**
   * Lets callers build a presenter from ready dependencies without going through providers.
   */
  public static ChannelNewsV2Presenter newInstance(UseCaseHandler handler,
      GetChannelNewsV2 getChannelNewsV2) {
    return new ChannelNewsV2Presenter(handler, getChannelNewsV2);
  }
}
