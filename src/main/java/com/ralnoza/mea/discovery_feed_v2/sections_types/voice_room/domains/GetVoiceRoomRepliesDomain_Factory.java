/*
 * Builds GetVoiceRoomRepliesDomain instances, each taking the AppDataSource that the stored
 * provider yields on that get call.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetVoiceRoomRepliesDomain_Factory implements Factory<GetVoiceRoomRepliesDomain> {
  // Kept unresolved until get; the factory caches neither the repository nor any use case it
  // creates.
  private final Provider<AppDataSource> repositoryProvider;

  public GetVoiceRoomRepliesDomain_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceRoomRepliesDomain get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceRoomRepliesDomain_Factory create(
      Provider<AppDataSource> repositoryProvider) {
    return new GetVoiceRoomRepliesDomain_Factory(repositoryProvider);
  }

  // Usable without a provider, for example when the caller already holds a repository.
  public static GetVoiceRoomRepliesDomain newInstance(AppDataSource repository) {
    return new GetVoiceRoomRepliesDomain(repository);
  }
}
