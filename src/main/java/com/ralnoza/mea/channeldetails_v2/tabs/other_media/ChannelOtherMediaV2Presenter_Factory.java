/*
 * Supplies ChannelOtherMediaV2Presenter objects to Dagger. Three providers are kept: the use-case
 * handler, GetAppState and GetChannelOtherMediaV2. Each get() resolves all three and passes them
 * in that order to newInstance, which calls the presenter constructor. The static create() is the
 * same as the public constructor.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.other_media;

import com.ralnoza.mea.channeldetails_v2.tabs.other_media.domain.GetChannelOtherMediaV2;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelOtherMediaV2Presenter_Factory implements Factory<ChannelOtherMediaV2Presenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> getAppStateProvider;

  private final Provider<GetChannelOtherMediaV2> getChannelOtherMediaV2Provider;

  public ChannelOtherMediaV2Presenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetChannelOtherMediaV2> getChannelOtherMediaV2Provider) {
    this.handlerProvider = handlerProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.getChannelOtherMediaV2Provider = getChannelOtherMediaV2Provider;
  }

  @Override
  public ChannelOtherMediaV2Presenter get() {
    // The providers are read left to right, so any work a provider does runs in that order. A new
    // presenter is returned on every call.
    return newInstance(handlerProvider.get(), getAppStateProvider.get(), getChannelOtherMediaV2Provider.get());
  }

  public static ChannelOtherMediaV2Presenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetChannelOtherMediaV2> getChannelOtherMediaV2Provider) {
    return new ChannelOtherMediaV2Presenter_Factory(handlerProvider, getAppStateProvider, getChannelOtherMediaV2Provider);
  }

  /**
   * Argument order is handler, app state, media use case, the same as the presenter constructor;
   * swapping the last two would not compile.
   */
  public static ChannelOtherMediaV2Presenter newInstance(UseCaseHandler handler,
      GetAppState getAppState, GetChannelOtherMediaV2 getChannelOtherMediaV2) {
    return new ChannelOtherMediaV2Presenter(handler, getAppState, getChannelOtherMediaV2);
  }
}
