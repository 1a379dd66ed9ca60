/*
 * Adapts the two-argument factory to the view model's Factory interface. create forwards the room
 * token and media type to the delegate's get, and the static create wraps one such adapter in a
 * provider.
 */
package com.ralnoza.mea.livechatV2.carousel.viewmodel;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LiveRoomsGiftsCarouselViewModel_Factory_Impl implements LiveRoomsGiftsCarouselViewModel.Factory {
  private final LiveRoomsGiftsCarouselViewModel_Factory delegateFactory;

  LiveRoomsGiftsCarouselViewModel_Factory_Impl(LiveRoomsGiftsCarouselViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LiveRoomsGiftsCarouselViewModel create(String roomToken, String mediaType) {
    return delegateFactory.get(roomToken, mediaType);
  }

  public static Provider<LiveRoomsGiftsCarouselViewModel.Factory> create(LiveRoomsGiftsCarouselViewModel_Factory delegateFactory) {
    // InstanceFactory hands back this one adapter on every get, so all injections share it.
    return InstanceFactory.create(new LiveRoomsGiftsCarouselViewModel_Factory_Impl(delegateFactory));
  }
}
