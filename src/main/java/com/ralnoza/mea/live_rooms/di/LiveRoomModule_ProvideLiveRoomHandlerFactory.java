/*
 * Assembles a LiveRoomHandler from four dependencies: an Android Context, the RTC handler, the
 * live-rooms data source and the app data source. It passes them to
 * LiveRoomModule.provideLiveRoomHandler. Each get() resolves all four providers first and then
 * calls the module once.
 */
package com.ralnoza.mea.live_rooms.di;

import android.content.Context;
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.live_rooms.data.datasource.LiveRoomsDataSource;
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomHandler;
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomsRTCHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LiveRoomHandler from LiveRoomModule.provideLiveRoomHandler, without caching the result.
 */
public final class LiveRoomModule_ProvideLiveRoomHandlerFactory implements Factory<LiveRoomHandler> {
  private final LiveRoomModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LiveRoomsRTCHandler> rtcSdkHandlerProvider;

  private final Provider<LiveRoomsDataSource> liveRoomsDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public LiveRoomModule_ProvideLiveRoomHandlerFactory(LiveRoomModule module, Provider<Context> contextProvider, Provider<LiveRoomsRTCHandler> rtcSdkHandlerProvider, Provider<LiveRoomsDataSource> liveRoomsDataSourceProvider, Provider<AppDataSource> appDataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rtcSdkHandlerProvider = rtcSdkHandlerProvider;
    this.liveRoomsDataSourceProvider = liveRoomsDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public LiveRoomHandler get() {
    // Java evaluates arguments left to right, so the providers resolve in the order context, RTC
    // handler, live-rooms data source, app data source. A failure in any of them stops the call
    // before the module runs.
    return provideLiveRoomHandler(module, contextProvider.get(), rtcSdkHandlerProvider.get(), liveRoomsDataSourceProvider.get(), appDataSourceProvider.get());
  }

  /**
   * Keeps the providers unresolved until get() is called, so building the factory creates none of
   * the dependencies.
   */
  public static LiveRoomModule_ProvideLiveRoomHandlerFactory create(LiveRoomModule module, Provider<Context> contextProvider, Provider<LiveRoomsRTCHandler> rtcSdkHandlerProvider, Provider<LiveRoomsDataSource> liveRoomsDataSourceProvider, Provider<AppDataSource> appDataSourceProvider) {
    return new LiveRoomModule_ProvideLiveRoomHandlerFactory(module, contextProvider, rtcSdkHandlerProvider, liveRoomsDataSourceProvider, appDataSourceProvider);
  }

  public static LiveRoomHandler provideLiveRoomHandler(LiveRoomModule module, Context context, LiveRoomsRTCHandler rtcSdkHandler, LiveRoomsDataSource liveRoomsDataSource, AppDataSource appDataSource) {
    // Throws when the module yields null, so callers of get() can rely on a non-null handler.
    return Preconditions.checkNotNullFromProvides(module.provideLiveRoomHandler(context, rtcSdkHandler, liveRoomsDataSource, appDataSource));
  }
}
