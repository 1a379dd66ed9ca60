/*
 * Builds an AudioRoomGuidelinesDialogViewModel from an AppDataSource provider. get reads the
 * provider on every call and gives the value to the static newInstance, which calls the
 * constructor. That path can also be used directly with a data source in hand.
 */
package com.ralnoza.mea.audio_rooms.dialog.guidelines;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRoomGuidelinesDialogViewModel_Factory implements Factory<AudioRoomGuidelinesDialogViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public AudioRoomGuidelinesDialogViewModel_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public AudioRoomGuidelinesDialogViewModel get() {
    // No instance is kept, so two calls give two view models.
    return newInstance(appDataSourceProvider.get());
  }

  public static AudioRoomGuidelinesDialogViewModel_Factory create(Provider<AppDataSource> appDataSourceProvider) {
    return new AudioRoomGuidelinesDialogViewModel_Factory(appDataSourceProvider);
  }

  public static AudioRoomGuidelinesDialogViewModel newInstance(AppDataSource appDataSource) {
    return new AudioRoomGuidelinesDialogViewModel(appDataSource);
  }
}
