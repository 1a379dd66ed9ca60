/*
 * Hands out GetVoiceRoomDomain objects built from an AppDataSource. get pulls the repository from
 * the provider and routes it through newInstance, so both paths build the use case the same way.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetVoiceRoomDomain_Factory implements Factory<GetVoiceRoomDomain> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetVoiceRoomDomain_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceRoomDomain get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceRoomDomain_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new GetVoiceRoomDomain_Factory(repositoryProvider);
  }

  // No check is made here; whatever repository is given, null included, goes straight to the
  // constructor.
  public static GetVoiceRoomDomain newInstance(AppDataSource repository) {
    return new GetVoiceRoomDomain(repository);
  }
}
