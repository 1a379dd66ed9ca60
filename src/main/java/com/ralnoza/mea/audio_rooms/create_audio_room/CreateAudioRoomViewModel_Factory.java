/*
 * Creates a CreateAudioRoomViewModel around an AppDataSource. get reads the provider and passes
 * the value to newInstance, which runs the constructor, so each get yields a new view model.
 */
package com.ralnoza.mea.audio_rooms.create_audio_room;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAudioRoomViewModel_Factory implements Factory<CreateAudioRoomViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public CreateAudioRoomViewModel_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public CreateAudioRoomViewModel get() {
    // The data source is fetched on each call, not once when the factory is built.
    return newInstance(appDataSourceProvider.get());
  }

  public static CreateAudioRoomViewModel_Factory create(Provider<AppDataSource> appDataSourceProvider) {
    return new CreateAudioRoomViewModel_Factory(appDataSourceProvider);
  }

  public static CreateAudioRoomViewModel newInstance(AppDataSource appDataSource) {
    return new CreateAudioRoomViewModel(appDataSource);
  }
}
