/*
 * Supplies LiveRoomsDataSourceImp through Dagger by combining a remote LiveRoomService provider
 * with an ILocalDataSource provider. The two providers are kept as fields, and each get() resolves
 * them and builds a data source via newInstance, which passes remote first and local second.
 */
package com.ralnoza.mea.live_rooms.data.datasource;

import com.ralnoza.mea.data.datasource.local.ILocalDataSource;
import com.ralnoza.mea.live_rooms.data.datasource.remote.LiveRoomService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveRoomsDataSourceImp_Factory implements Factory<LiveRoomsDataSourceImp> {
  private final Provider<LiveRoomService> remoteServiceProvider;

  private final Provider<ILocalDataSource> localDataSourceProvider;

  public LiveRoomsDataSourceImp_Factory(Provider<LiveRoomService> remoteServiceProvider,
      Provider<ILocalDataSource> localDataSourceProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public LiveRoomsDataSourceImp get() {
    // Nothing is cached in this factory: every get() makes a new LiveRoomsDataSourceImp from
    // whatever the two providers return at that moment.
    return newInstance(remoteServiceProvider.get(), localDataSourceProvider.get());
  }

  public static LiveRoomsDataSourceImp_Factory create(
      Provider<LiveRoomService> remoteServiceProvider,
      Provider<ILocalDataSource> localDataSourceProvider) {
    return new LiveRoomsDataSourceImp_Factory(remoteServiceProvider, localDataSourceProvider);
  }

  public static LiveRoomsDataSourceImp newInstance(LiveRoomService remoteService,
      ILocalDataSource localDataSource) {
    return new LiveRoomsDataSourceImp(remoteService, localDataSource);
  }
}
