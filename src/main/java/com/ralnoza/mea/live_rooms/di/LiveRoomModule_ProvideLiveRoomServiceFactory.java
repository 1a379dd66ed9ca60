/*
 * Turns a Retrofit instance into a LiveRoomService through LiveRoomModule.provideLiveRoomService.
 * The Retrofit provider is read on each get(), and its result is passed to the module method as
 * is.
 */
package com.ralnoza.mea.live_rooms.di;

import com.ralnoza.mea.live_rooms.data.datasource.remote.LiveRoomService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LiveRoomService from LiveRoomModule.provideLiveRoomService, without caching the result.
 */
public final class LiveRoomModule_ProvideLiveRoomServiceFactory implements Factory<LiveRoomService> {
  private final LiveRoomModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LiveRoomModule_ProvideLiveRoomServiceFactory(LiveRoomModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveRoomService get() {
    return provideLiveRoomService(module, retrofitProvider.get());
  }

  public static LiveRoomModule_ProvideLiveRoomServiceFactory create(LiveRoomModule module, Provider<Retrofit> retrofitProvider) {
    return new LiveRoomModule_ProvideLiveRoomServiceFactory(module, retrofitProvider);
  }

  public static LiveRoomService provideLiveRoomService(LiveRoomModule module, Retrofit retrofit) {
    // A null from the module method throws here, so every consumer of LiveRoomService receives a
    // non-null service.
    return Preconditions.checkNotNullFromProvides(module.provideLiveRoomService(retrofit));
  }
}
