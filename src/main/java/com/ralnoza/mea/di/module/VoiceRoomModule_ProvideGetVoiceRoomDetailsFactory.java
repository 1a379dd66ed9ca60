/*
 * Supplies GetVoiceRoomDetails: each get() resolves an AppDataSource from the stored provider and
 * hands it to VoiceRoomModule.provideGetVoiceRoomDetails, which must not return null. Nothing is
 * cached between calls.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceRoomModule_ProvideGetVoiceRoomDetailsFactory implements Factory<GetVoiceRoomDetails> {
  private final VoiceRoomModule module;

  /**
   * Repository provider, asked afresh on each get().
   */
  private final Provider<AppDataSource> repoProvider;

  public VoiceRoomModule_ProvideGetVoiceRoomDetailsFactory(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceRoomDetails get() {
    // The repository is fetched now, not when the factory was created.
    return provideGetVoiceRoomDetails(module, repoProvider.get());
  }

  public static VoiceRoomModule_ProvideGetVoiceRoomDetailsFactory create(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    return new VoiceRoomModule_ProvideGetVoiceRoomDetailsFactory(module, repoProvider);
  }

  public static GetVoiceRoomDetails provideGetVoiceRoomDetails(VoiceRoomModule module, AppDataSource repo) {
    // A null use case from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceRoomDetails(repo));
  }
}
