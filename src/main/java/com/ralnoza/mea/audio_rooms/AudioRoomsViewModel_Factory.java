/*
 * Builds an AudioRoomsViewModel from two providers. On each call, get asks both providers for a
 * value and passes them to newInstance, room handler first; newInstance runs the constructor.
 * newInstance can also be called on its own with values already in hand.
 */
package com.ralnoza.mea.audio_rooms;

import com.ralnoza.mea.audio_rooms.interfaces.RoomHandler;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRoomsViewModel_Factory implements Factory<AudioRoomsViewModel> {
  private final Provider<RoomHandler> roomHandlerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public AudioRoomsViewModel_Factory(Provider<RoomHandler> roomHandlerProvider, Provider<AppDataSource> appDataSourceProvider) {
    this.roomHandlerProvider = roomHandlerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public AudioRoomsViewModel get() {
    // Each get gives a new view model; nothing is cached here.
    return newInstance(roomHandlerProvider.get(), appDataSourceProvider.get());
  }

  public static AudioRoomsViewModel_Factory create(Provider<RoomHandler> roomHandlerProvider, Provider<AppDataSource> appDataSourceProvider) {
    return new AudioRoomsViewModel_Factory(roomHandlerProvider, appDataSourceProvider);
  }

  public static AudioRoomsViewModel newInstance(RoomHandler roomHandler, AppDataSource appDataSource) {
    return new AudioRoomsViewModel(roomHandler, appDataSource);
  }
}
