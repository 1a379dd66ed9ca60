/*
 * Supplies a GetVoiceNotesRepliesDomain by passing the AppDataSource from repoProvider to
 * ChannelVoiceNotesV2Module.provideGetVoiceNotesReplies. get() and the static
 * provideGetVoiceNotesReplies share one path, ending in a null check on the module's result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesRepliesDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelVoiceNotesV2Module_ProvideGetVoiceNotesRepliesFactory implements Factory<GetVoiceNotesRepliesDomain> {
  private final ChannelVoiceNotesV2Module module;

  /**
   * Looked up only when get() runs, so constructing the factory touches no repository.
   */
  private final Provider<AppDataSource> repoProvider;

  public ChannelVoiceNotesV2Module_ProvideGetVoiceNotesRepliesFactory(ChannelVoiceNotesV2Module module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceNotesRepliesDomain get() {
    // The static method name drops the Domain suffix but returns the GetVoiceNotesRepliesDomain
    // type.
    return provideGetVoiceNotesReplies(module, repoProvider.get());
  }

  public static ChannelVoiceNotesV2Module_ProvideGetVoiceNotesRepliesFactory create(ChannelVoiceNotesV2Module module, Provider<AppDataSource> repoProvider) {
    return new ChannelVoiceNotesV2Module_ProvideGetVoiceNotesRepliesFactory(module, repoProvider);
  }

  public static GetVoiceNotesRepliesDomain provideGetVoiceNotesReplies(ChannelVoiceNotesV2Module module, AppDataSource repo) {
    // A null return from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceNotesReplies(repo));
  }
}
