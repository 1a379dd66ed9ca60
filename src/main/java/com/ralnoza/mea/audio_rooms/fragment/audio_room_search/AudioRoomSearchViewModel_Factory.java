/*
 * Builds an AudioRoomSearchViewModel. get reads the AppDataSource provider and hands the value to
 * the static newInstance, which calls the constructor. No view model is kept between calls.
 */
package com.ralnoza.mea.audio_rooms.fragment.audio_room_search;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRoomSearchViewModel_Factory implements Factory<AudioRoomSearchViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public AudioRoomSearchViewModel_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public AudioRoomSearchViewModel get() {
    // Each get reads the provider afresh and builds a new view model.
    return newInstance(appDataSourceProvider.get());
  }

  public static AudioRoomSearchViewModel_Factory create(Provider<AppDataSource> appDataSourceProvider) {
    return new AudioRoomSearchViewModel_Factory(appDataSourceProvider);
  }

  public static AudioRoomSearchViewModel newInstance(AppDataSource appDataSource) {
    return new AudioRoomSearchViewModel(appDataSource);
  }
}
