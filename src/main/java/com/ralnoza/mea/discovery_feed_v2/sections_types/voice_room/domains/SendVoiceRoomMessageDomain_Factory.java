/*
 * Creates SendVoiceRoomMessageDomain objects around an AppDataSource. The constructor stores the
 * provider, get asks it for a repository and passes that to newInstance, and newInstance calls the
 * use case constructor. create is a static way to reach the same factory constructor.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendVoiceRoomMessageDomain_Factory implements Factory<SendVoiceRoomMessageDomain> {
  private final Provider<AppDataSource> repositoryProvider;

  public SendVoiceRoomMessageDomain_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendVoiceRoomMessageDomain get() {
    // Every call yields a new SendVoiceRoomMessageDomain.
    return newInstance(repositoryProvider.get());
  }

  public static SendVoiceRoomMessageDomain_Factory create(
      Provider<AppDataSource> repositoryProvider) {
    return new SendVoiceRoomMessageDomain_Factory(repositoryProvider);
  }

  public static SendVoiceRoomMessageDomain newInstance(AppDataSource repository) {
    return new SendVoiceRoomMessageDomain(repository);
  }
}
