/*
 * Supplies a GetVoiceNotesDetails use case by giving the AppDataSource from repoProvider to
 * ChannelVoiceNotesV2Module.provideGetVoiceNotesDetails. get() and the static method both reach
 * the same module call, and that call must not return null.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDetailsFactory implements Factory<GetVoiceNotesDetails> {
  private final ChannelVoiceNotesV2Module module;

  /**
   * Resolved lazily on each get(), never stored as a concrete repository.
   */
  private final Provider<AppDataSource> repoProvider;

  public ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDetailsFactory(ChannelVoiceNotesV2Module module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceNotesDetails get() {
    // No caching here: two get() calls invoke the module method twice.
    return provideGetVoiceNotesDetails(module, repoProvider.get());
  }

  public static ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDetailsFactory create(ChannelVoiceNotesV2Module module, Provider<AppDataSource> repoProvider) {
    return new ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDetailsFactory(module, repoProvider);
  }

  public static GetVoiceNotesDetails provideGetVoiceNotesDetails(ChannelVoiceNotesV2Module module, AppDataSource repo) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceNotesDetails(repo));
  }
}
