/*
 * Supplies SendVoiceRoomMessageDomain: each get() resolves an AppDataSource from the stored
 * provider and passes it to VoiceRoomModule.provideSendVoiceRoomMessageDomain via the static
 * helper, rejecting null. No instance is held, so every call builds through the module.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.SendVoiceRoomMessageDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceRoomModule_ProvideSendVoiceRoomMessageDomainFactory implements Factory<SendVoiceRoomMessageDomain> {
  private final VoiceRoomModule module;

  /**
   * Repository provider; asked afresh at each get().
   */
  private final Provider<AppDataSource> repoProvider;

  public VoiceRoomModule_ProvideSendVoiceRoomMessageDomainFactory(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SendVoiceRoomMessageDomain get() {
    // The repository is fetched now, not when the factory was created.
    return provideSendVoiceRoomMessageDomain(module, repoProvider.get());
  }

  public static VoiceRoomModule_ProvideSendVoiceRoomMessageDomainFactory create(VoiceRoomModule module, Provider<AppDataSource> repoProvider) {
    return new VoiceRoomModule_ProvideSendVoiceRoomMessageDomainFactory(module, repoProvider);
  }

  public static SendVoiceRoomMessageDomain provideSendVoiceRoomMessageDomain(VoiceRoomModule module, AppDataSource repo) {
    // A null from provideSendVoiceRoomMessageDomain becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSendVoiceRoomMessageDomain(repo));
  }
}
