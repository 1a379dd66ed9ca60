/*
 * Produces GetVoiceRoomConfiguration objects, each wrapping an AppDataSource taken from the stored
 * provider. The provider is read only inside get, once per call, so the factory itself holds no
 * use case. newInstance skips the provider when a repository is already available.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetVoiceRoomConfiguration_Factory implements Factory<GetVoiceRoomConfiguration> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetVoiceRoomConfiguration_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceRoomConfiguration get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceRoomConfiguration_Factory create(
      Provider<AppDataSource> repositoryProvider) {
    return new GetVoiceRoomConfiguration_Factory(repositoryProvider);
  }

  public static GetVoiceRoomConfiguration newInstance(AppDataSource repository) {
    return new GetVoiceRoomConfiguration(repository);
  }
}
