/*
 * Adapts LiveRoomModule.provideGiftsSocket to the Factory interface. Both get() and the static
 * provideGiftsSocket call the module method on the held module.
 */
package com.ralnoza.mea.live_rooms.di;

import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies GiftsSocket from LiveRoomModule.provideGiftsSocket, without caching the result.
 */
public final class LiveRoomModule_ProvideGiftsSocketFactory implements Factory<GiftsSocket> {
  private final LiveRoomModule module;

  public LiveRoomModule_ProvideGiftsSocketFactory(LiveRoomModule module) {
    this.module = module;
  }

  @Override
  public GiftsSocket get() {
    return provideGiftsSocket(module);
  }

  public static LiveRoomModule_ProvideGiftsSocketFactory create(LiveRoomModule module) {
    return new LiveRoomModule_ProvideGiftsSocketFactory(module);
  }

  public static GiftsSocket provideGiftsSocket(LiveRoomModule module) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null socket never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(module.provideGiftsSocket());
  }
}
