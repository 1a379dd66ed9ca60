/*
 * Supplies GetVoiceRoomDomain: each get() takes an AppDataSource from the stored provider and
 * passes it to VoiceRoomModule.provideGetVoiceRoomDomain, rejecting a null result. No result is
 * kept between calls.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceRoomModule_ProvideGetVoiceRoomDomainFactory implements Factory<GetVoiceRoomDomain> {
  private final VoiceRoomModule module;

  /**
   * Repository provider, queried at each get().
   */
  private final Provider<AppDataSource> repoProvider;

  public VoiceRoomModule_ProvideGetVoiceRoomDomainFactory(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceRoomDomain get() {
    // Resolves the repository first, then calls the module through the static helper.
    return provideGetVoiceRoomDomain(module, repoProvider.get());
  }

  public static VoiceRoomModule_ProvideGetVoiceRoomDomainFactory create(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    return new VoiceRoomModule_ProvideGetVoiceRoomDomainFactory(module, repoProvider);
  }

  public static GetVoiceRoomDomain provideGetVoiceRoomDomain(VoiceRoomModule module, AppDataSource repo) {
    // A null from provideGetVoiceRoomDomain raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceRoomDomain(repo));
  }
}
