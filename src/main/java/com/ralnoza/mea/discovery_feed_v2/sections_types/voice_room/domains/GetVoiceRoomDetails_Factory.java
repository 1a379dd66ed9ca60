/*
 * Supplies GetVoiceRoomDetails instances, each built around the repository that the AppDataSource
 * provider returns when get is called. create and the constructor only keep the provider.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetVoiceRoomDetails_Factory implements Factory<GetVoiceRoomDetails> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetVoiceRoomDetails_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceRoomDetails get() {
    // Every call builds a new GetVoiceRoomDetails, even when the provider returns the same
    // repository as before.
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceRoomDetails_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new GetVoiceRoomDetails_Factory(repositoryProvider);
  }

  public static GetVoiceRoomDetails newInstance(AppDataSource repository) {
    return new GetVoiceRoomDetails(repository);
  }
}
