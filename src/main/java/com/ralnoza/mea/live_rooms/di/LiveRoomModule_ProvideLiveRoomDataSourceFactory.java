/*
 * Builds LiveRoomsDataSource through LiveRoomModule.provideLiveRoomDataSource, feeding it a
 * LiveRoomService and a LocalDataSource taken from their providers at call time. The static create
 * wires the factory from providers, while the static provideLiveRoomDataSource accepts instances
 * already at hand.
 */
package com.ralnoza.mea.live_rooms.di;

import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.live_rooms.data.datasource.LiveRoomsDataSource;
import com.ralnoza.mea.live_rooms.data.datasource.remote.LiveRoomService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LiveRoomsDataSource from LiveRoomModule.provideLiveRoomDataSource, without caching the result.
 */
public final class LiveRoomModule_ProvideLiveRoomDataSourceFactory implements Factory<LiveRoomsDataSource> {
  private final LiveRoomModule module;

  private final Provider<LiveRoomService> serviceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public LiveRoomModule_ProvideLiveRoomDataSourceFactory(LiveRoomModule module, Provider<LiveRoomService> serviceProvider, Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public LiveRoomsDataSource get() {
    // Each get() asks both providers again. Whether the service and the local source are shared
    // between data sources depends on how those providers are scoped.
    return provideLiveRoomDataSource(module, serviceProvider.get(), localDataSourceProvider.get());
  }

  public static LiveRoomModule_ProvideLiveRoomDataSourceFactory create(LiveRoomModule module, Provider<LiveRoomService> serviceProvider, Provider<LocalDataSource> localDataSourceProvider) {
    return new LiveRoomModule_ProvideLiveRoomDataSourceFactory(module, serviceProvider, localDataSourceProvider);
  }

  public static LiveRoomsDataSource provideLiveRoomDataSource(LiveRoomModule module, LiveRoomService service, LocalDataSource localDataSource) {
    // A null from the module method ends in an exception here rather than a null binding.
    return Preconditions.checkNotNullFromProvides(module.provideLiveRoomDataSource(service, localDataSource));
  }
}
