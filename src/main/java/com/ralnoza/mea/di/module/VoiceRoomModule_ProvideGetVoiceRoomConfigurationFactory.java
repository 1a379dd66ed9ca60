/*
 * Supplies GetVoiceRoomConfiguration: each get() resolves an AppDataSource from the stored
 * provider and passes it to VoiceRoomModule.provideGetVoiceRoomConfiguration via the static
 * helper, which rejects null. No instance is held, so every call goes through the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceRoomModule_ProvideGetVoiceRoomConfigurationFactory implements Factory<GetVoiceRoomConfiguration> {
  private final VoiceRoomModule module;

  /**
   * Repository provider; nothing is resolved until get() runs.
   */
  private final Provider<AppDataSource> repoProvider;

  public VoiceRoomModule_ProvideGetVoiceRoomConfigurationFactory(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceRoomConfiguration get() {
    // Delegates so get() and direct static callers share one null check.
    return provideGetVoiceRoomConfiguration(module, repoProvider.get());
  }

  public static VoiceRoomModule_ProvideGetVoiceRoomConfigurationFactory create(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    return new VoiceRoomModule_ProvideGetVoiceRoomConfigurationFactory(module, repoProvider);
  }

  public static GetVoiceRoomConfiguration provideGetVoiceRoomConfiguration(VoiceRoomModule module, AppDataSource repo) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceRoomConfiguration(repo));
  }
}
