/*
 * Builds VoiceRoomChannelSearchPresenter objects from four providers: a use-case handler, a
 * celebrity search-items use case, a channel-items use case and an app-state use case. The
 * constructor and create only store the providers. get pulls one value from each provider and
 * forwards them to newInstance. newInstance can also be called directly when all four values are
 * already at hand.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search;

import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomCelebritySearchItems;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomChannelItems;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoiceRoomChannelSearchPresenter_Factory implements Factory<VoiceRoomChannelSearchPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetVoiceRoomCelebritySearchItems> getVoiceRoomSearchItemsProvider;

  private final Provider<GetVoiceRoomChannelItems> getVoiceRoomChannelItemsProvider;

  private final Provider<GetAppState> getAppStateProvider;

  public VoiceRoomChannelSearchPresenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<GetVoiceRoomCelebritySearchItems> getVoiceRoomSearchItemsProvider,
      Provider<GetVoiceRoomChannelItems> getVoiceRoomChannelItemsProvider,
      Provider<GetAppState> getAppStateProvider) {
    this.handlerProvider = handlerProvider;
    this.getVoiceRoomSearchItemsProvider = getVoiceRoomSearchItemsProvider;
    this.getVoiceRoomChannelItemsProvider = getVoiceRoomChannelItemsProvider;
    this.getAppStateProvider = getAppStateProvider;
  }

  @Override
  public VoiceRoomChannelSearchPresenter get() {
    // The providers are asked in argument order, from handler to app state, and all four are asked
    // on every call, so no presenter is cached here. An exception from any provider ends the call
    // before the presenter constructor runs.
    return newInstance(handlerProvider.get(), getVoiceRoomSearchItemsProvider.get(), getVoiceRoomChannelItemsProvider.get(), getAppStateProvider.get());
  }

  public static VoiceRoomChannelSearchPresenter_Factory create(
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetVoiceRoomCelebritySearchItems> getVoiceRoomSearchItemsProvider,
      Provider<GetVoiceRoomChannelItems> getVoiceRoomChannelItemsProvider,
      Provider<GetAppState> getAppStateProvider) {
    return new VoiceRoomChannelSearchPresenter_Factory(handlerProvider, getVoiceRoomSearchItemsProvider, getVoiceRoomChannelItemsProvider, getAppStateProvider);
  }

  // This is a plain constructor call with no provider involved. The value typed
  // GetVoiceRoomCelebritySearchItems goes into the presenter's second constructor slot.
  public static VoiceRoomChannelSearchPresenter newInstance(UseCaseHandler handler,
      GetVoiceRoomCelebritySearchItems getVoiceRoomSearchItems,
      GetVoiceRoomChannelItems getVoiceRoomChannelItems, GetAppState getAppState) {
    return new VoiceRoomChannelSearchPresenter(handler, getVoiceRoomSearchItems, getVoiceRoomChannelItems, getAppState);
  }
}
