/*
 * Supplies a GetVoiceNotesDomain by passing the AppDataSource from repoProvider to
 * ChannelVoiceNotesV2Module.provideGetVoiceNotesDomain. get() fetches the repository at call time
 * and hands it to the static method, which rejects a null result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDomainFactory implements Factory<GetVoiceNotesDomain> {
  private final ChannelVoiceNotesV2Module module;

  /**
   * The provider is kept rather than its value, so the repository is looked up per get() call.
   */
  private final Provider<AppDataSource> repoProvider;

  public ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDomainFactory(ChannelVoiceNotesV2Module module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceNotesDomain get() {
    // Every call runs the module method again and may return a distinct use-case object.
    return provideGetVoiceNotesDomain(module, repoProvider.get());
  }

  public static ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDomainFactory create(ChannelVoiceNotesV2Module module, Provider<AppDataSource> repoProvider) {
    return new ChannelVoiceNotesV2Module_ProvideGetVoiceNotesDomainFactory(module, repoProvider);
  }

  public static GetVoiceNotesDomain provideGetVoiceNotesDomain(ChannelVoiceNotesV2Module module, AppDataSource repo) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceNotesDomain(repo));
  }
}
