/*
 * Supplies GetVoiceRoomQuestions: each get() resolves an AppDataSource from the stored provider
 * and passes it to VoiceRoomModule.provideGetVoiceRoomQuestions via the static helper, which
 * rejects null. The factory holds no instance, so every call builds through the module.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomQuestions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceRoomModule_ProvideGetVoiceRoomQuestionsFactory implements Factory<GetVoiceRoomQuestions> {
  private final VoiceRoomModule module;

  /**
   * Repository provider; it is asked once per get().
   */
  private final Provider<AppDataSource> repoProvider;

  public VoiceRoomModule_ProvideGetVoiceRoomQuestionsFactory(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceRoomQuestions get() {
    // The repository is resolved at call time and forwarded unchanged.
    return provideGetVoiceRoomQuestions(module, repoProvider.get());
  }

  public static VoiceRoomModule_ProvideGetVoiceRoomQuestionsFactory create(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    return new VoiceRoomModule_ProvideGetVoiceRoomQuestionsFactory(module, repoProvider);
  }

  public static GetVoiceRoomQuestions provideGetVoiceRoomQuestions(VoiceRoomModule module, AppDataSource repo) {
    // checkNotNullFromProvides turns a null return into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceRoomQuestions(repo));
  }
}
