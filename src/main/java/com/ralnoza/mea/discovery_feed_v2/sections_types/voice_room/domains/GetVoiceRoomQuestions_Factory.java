/*
 * Makes GetVoiceRoomQuestions objects from an AppDataSource supplied through a Provider. Storing
 * the provider delays resolving the repository until get, which creates a new use case on each
 * call.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetVoiceRoomQuestions_Factory implements Factory<GetVoiceRoomQuestions> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetVoiceRoomQuestions_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceRoomQuestions get() {
    // An exception thrown by the provider propagates out of get, and no use case is created.
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceRoomQuestions_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new GetVoiceRoomQuestions_Factory(repositoryProvider);
  }

  public static GetVoiceRoomQuestions newInstance(AppDataSource repository) {
    return new GetVoiceRoomQuestions(repository);
  }
}
