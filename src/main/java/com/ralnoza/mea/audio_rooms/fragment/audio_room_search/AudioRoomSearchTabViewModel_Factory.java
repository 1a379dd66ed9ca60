/*
 * Makes an AudioRoomSearchTabViewModel from an AppDataSource provider. get reads the provider each
 * time and passes the value to newInstance, which calls the constructor, so every get returns a
 * new view model.
 */
package com.ralnoza.mea.audio_rooms.fragment.audio_room_search;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRoomSearchTabViewModel_Factory implements Factory<AudioRoomSearchTabViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public AudioRoomSearchTabViewModel_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public AudioRoomSearchTabViewModel get() {
    // The data source is resolved per call, not once in the constructor.
    return newInstance(appDataSourceProvider.get());
  }

  public static AudioRoomSearchTabViewModel_Factory create(Provider<AppDataSource> appDataSourceProvider) {
    return new AudioRoomSearchTabViewModel_Factory(appDataSourceProvider);
  }

  public static AudioRoomSearchTabViewModel newInstance(AppDataSource appDataSource) {
    return new AudioRoomSearchTabViewModel(appDataSource);
  }
}
