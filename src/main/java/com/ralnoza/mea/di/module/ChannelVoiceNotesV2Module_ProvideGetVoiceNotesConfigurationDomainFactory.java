/*
 * Supplies a GetVoiceNotesConfigurationDomain by passing the AppDataSource from repoProvider to
 * ChannelVoiceNotesV2Module.provideGetVoiceNotesConfigurationDomain. get() resolves the repository
 * on each call, and the static method rejects a null result; no instance is held between calls.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesConfigurationDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelVoiceNotesV2Module_ProvideGetVoiceNotesConfigurationDomainFactory implements Factory<GetVoiceNotesConfigurationDomain> {
  private final ChannelVoiceNotesV2Module module;

  /**
   * Repository source; it is read only inside get(), not when the factory is constructed.
   */
  private final Provider<AppDataSource> repoProvider;

  public ChannelVoiceNotesV2Module_ProvideGetVoiceNotesConfigurationDomainFactory(ChannelVoiceNotesV2Module module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceNotesConfigurationDomain get() {
    // Each call asks the provider again, so whether the repository is shared depends on that
    // provider's binding.
    return provideGetVoiceNotesConfigurationDomain(module, repoProvider.get());
  }

  public static ChannelVoiceNotesV2Module_ProvideGetVoiceNotesConfigurationDomainFactory create(ChannelVoiceNotesV2Module module, Provider<AppDataSource> repoProvider) {
    return new ChannelVoiceNotesV2Module_ProvideGetVoiceNotesConfigurationDomainFactory(module, repoProvider);
  }

  public static GetVoiceNotesConfigurationDomain provideGetVoiceNotesConfigurationDomain(ChannelVoiceNotesV2Module module, AppDataSource repo) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceNotesConfigurationDomain(repo));
  }
}
