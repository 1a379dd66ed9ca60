/*
 * Supplies a SendVoiceMessageDomain by giving the AppDataSource from repoProvider to
 * ChannelVoiceNotesV2Module.provideSendVoiceMessageDomain. Each get() resolves the repository and
 * calls the module anew; the static method throws if the module returns null.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.SendVoiceMessageDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelVoiceNotesV2Module_ProvideSendVoiceMessageDomainFactory implements Factory<SendVoiceMessageDomain> {
  private final ChannelVoiceNotesV2Module module;

  /**
   * Kept as a provider so the repository is resolved per get() rather than once.
   */
  private final Provider<AppDataSource> repoProvider;

  public ChannelVoiceNotesV2Module_ProvideSendVoiceMessageDomainFactory(ChannelVoiceNotesV2Module module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SendVoiceMessageDomain get() {
    // No instance is cached, so callers needing one shared sender must keep the returned object
    // themselves.
    return provideSendVoiceMessageDomain(module, repoProvider.get());
  }

  public static ChannelVoiceNotesV2Module_ProvideSendVoiceMessageDomainFactory create(ChannelVoiceNotesV2Module module, Provider<AppDataSource> repoProvider) {
    return new ChannelVoiceNotesV2Module_ProvideSendVoiceMessageDomainFactory(module, repoProvider);
  }

  public static SendVoiceMessageDomain provideSendVoiceMessageDomain(ChannelVoiceNotesV2Module module, AppDataSource repo) {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(module.provideSendVoiceMessageDomain(repo));
  }
}
