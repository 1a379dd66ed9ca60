/*
 * Hands out LiveRoomsRTCHandler instances built by LiveRoomModule.provideLiveRoomRTCHandler from
 * an Android Context. The context is the only input and is taken from its provider on every get().
 */
package com.ralnoza.mea.live_rooms.di;

import android.content.Context;
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomsRTCHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LiveRoomsRTCHandler from LiveRoomModule.provideLiveRoomRTCHandler, without caching the result.
 */
public final class LiveRoomModule_ProvideLiveRoomRTCHandlerFactory implements Factory<LiveRoomsRTCHandler> {
  private final LiveRoomModule module;

  private final Provider<Context> contextProvider;

  public LiveRoomModule_ProvideLiveRoomRTCHandlerFactory(LiveRoomModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveRoomsRTCHandler get() {
    return provideLiveRoomRTCHandler(module, contextProvider.get());
  }

  public static LiveRoomModule_ProvideLiveRoomRTCHandlerFactory create(LiveRoomModule module, Provider<Context> contextProvider) {
    return new LiveRoomModule_ProvideLiveRoomRTCHandlerFactory(module, contextProvider);
  }

  public static LiveRoomsRTCHandler provideLiveRoomRTCHandler(LiveRoomModule module, Context context) {
    // Nothing is held here, so two get() calls make two module calls. Whether they return the same
    // handler depends on the module method. A null result throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideLiveRoomRTCHandler(context));
  }
}
