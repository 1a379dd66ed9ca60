/*
 * Supplies GetVoiceRoomRepliesDomain: each get() draws an AppDataSource from the stored provider
 * and passes it to VoiceRoomModule.provideGetVoiceRoomRepliesDomain, which must return non-null.
 * Nothing is cached, so each call goes through the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomRepliesDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceRoomModule_ProvideGetVoiceRoomRepliesDomainFactory implements Factory<GetVoiceRoomRepliesDomain> {
  private final VoiceRoomModule module;

  /**
   * Repository provider, queried on every get() and never in the constructor.
   */
  private final Provider<AppDataSource> repoProvider;

  public VoiceRoomModule_ProvideGetVoiceRoomRepliesDomainFactory(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceRoomRepliesDomain get() {
    // Delegates to the static helper so both entry points share its null check.
    return provideGetVoiceRoomRepliesDomain(module, repoProvider.get());
  }

  public static VoiceRoomModule_ProvideGetVoiceRoomRepliesDomainFactory create(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    return new VoiceRoomModule_ProvideGetVoiceRoomRepliesDomainFactory(module, repoProvider);
  }

  public static GetVoiceRoomRepliesDomain provideGetVoiceRoomRepliesDomain(VoiceRoomModule module, AppDataSource repo) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceRoomRepliesDomain(repo));
  }
}
