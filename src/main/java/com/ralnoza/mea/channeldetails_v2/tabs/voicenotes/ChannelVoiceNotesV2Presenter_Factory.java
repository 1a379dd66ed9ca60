/*
 * Supplies ChannelVoiceNotesV2Presenter objects to Dagger from seven dependencies: the use-case
 * handler, GetAppState, and five voice-note use cases for listing, configuration, sending, replies
 * and details. The constructor, or the static create(), stores one provider per dependency. Each
 * get() resolves all seven in a fixed order and passes them to newInstance, which calls the
 * presenter constructor with the same order. Both the provider list and the argument list must
 * follow the constructor's parameter order. Several parameters have related types, so a change
 * there has to be made in every method.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes;

import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesConfigurationDomain;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDetails;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDomain;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesRepliesDomain;
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.SendVoiceMessageDomain;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelVoiceNotesV2Presenter_Factory implements Factory<ChannelVoiceNotesV2Presenter> {
  /**
   * Each field holds a provider, not a value, so a dependency is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> getAppStateProvider;

  private final Provider<GetVoiceNotesDomain> getVoiceNotesDomainProvider;

  private final Provider<GetVoiceNotesConfigurationDomain> getVoiceNotesConfigurationDomainProvider;

  private final Provider<SendVoiceMessageDomain> sendVoiceMessageDomainProvider;

  private final Provider<GetVoiceNotesRepliesDomain> getVoiceNotesRepliesDomainProvider;

  private final Provider<GetVoiceNotesDetails> getVoiceNotesDetailsProvider;

  /**
   * Only stores the providers. Nothing is resolved here, so a dependency that cannot be built
   * fails at the first get(), not at construction.
   */
  public ChannelVoiceNotesV2Presenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetVoiceNotesDomain> getVoiceNotesDomainProvider,
      Provider<GetVoiceNotesConfigurationDomain> getVoiceNotesConfigurationDomainProvider,
      Provider<SendVoiceMessageDomain> sendVoiceMessageDomainProvider,
      Provider<GetVoiceNotesRepliesDomain> getVoiceNotesRepliesDomainProvider,
      Provider<GetVoiceNotesDetails> getVoiceNotesDetailsProvider) {
    this.handlerProvider = handlerProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.getVoiceNotesDomainProvider = getVoiceNotesDomainProvider;
    this.getVoiceNotesConfigurationDomainProvider = getVoiceNotesConfigurationDomainProvider;
    this.sendVoiceMessageDomainProvider = sendVoiceMessageDomainProvider;
    this.getVoiceNotesRepliesDomainProvider = getVoiceNotesRepliesDomainProvider;
    this.getVoiceNotesDetailsProvider = getVoiceNotesDetailsProvider;
  }

  @Override
  public ChannelVoiceNotesV2Presenter get() {
    // Resolves the providers left to right: handler, app state, list, configuration, send,
    // replies, details. Each provider is called exactly once per get(), and a new presenter is
    // returned every time. If a provider throws, the ones after it are never asked and no
    // presenter is built.
    return newInstance(handlerProvider.get(), getAppStateProvider.get(), getVoiceNotesDomainProvider.get(), getVoiceNotesConfigurationDomainProvider.get(), sendVoiceMessageDomainProvider.get(), getVoiceNotesRepliesDomainProvider.get(), getVoiceNotesDetailsProvider.get());
  }

  /**
   * Same result as calling the public constructor with the same seven providers.
   */
  public static ChannelVoiceNotesV2Presenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetVoiceNotesDomain> getVoiceNotesDomainProvider,
      Provider<GetVoiceNotesConfigurationDomain> getVoiceNotesConfigurationDomainProvider,
      Provider<SendVoiceMessageDomain> sendVoiceMessageDomainProvider,
      Provider<GetVoiceNotesRepliesDomain> getVoiceNotesRepliesDomainProvider,
      Provider<GetVoiceNotesDetails> getVoiceNotesDetailsProvider) {
    return new ChannelVoiceNotesV2Presenter_Factory(handlerProvider, getAppStateProvider, getVoiceNotesDomainProvider, getVoiceNotesConfigurationDomainProvider, sendVoiceMessageDomainProvider, getVoiceNotesRepliesDomainProvider, getVoiceNotesDetailsProvider);
  }

  /**
   * Builds the presenter from dependencies that are already resolved, without providers. The
   * parameter order must match the presenter constructor exactly.
   */
  public static ChannelVoiceNotesV2Presenter newInstance(UseCaseHandler handler,
      GetAppState getAppState, GetVoiceNotesDomain getVoiceNotesDomain,
      GetVoiceNotesConfigurationDomain getVoiceNotesConfigurationDomain,
      SendVoiceMessageDomain sendVoiceMessageDomain,
      GetVoiceNotesRepliesDomain getVoiceNotesRepliesDomain,
      GetVoiceNotesDetails getVoiceNotesDetails) {
    // The arguments are passed through unchanged; nothing is checked for null here.
    return new ChannelVoiceNotesV2Presenter(handler, getAppState, getVoiceNotesDomain, getVoiceNotesConfigurationDomain, sendVoiceMessageDomain, getVoiceNotesRepliesDomain, getVoiceNotesDetails);
  }
}
