/*
 * Fills the presenter field of a ChannelVoiceNotesV2Fragment that already exists. injectMembers
 * obtains one ChannelVoiceNotesV2Presenter from the stored provider and assigns it through
 * injectPresenter. Code that already holds a presenter can call injectPresenter directly.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelVoiceNotesV2Fragment_MembersInjector implements MembersInjector<ChannelVoiceNotesV2Fragment> {
  private final Provider<ChannelVoiceNotesV2Presenter> presenterProvider;

  public ChannelVoiceNotesV2Fragment_MembersInjector(
      Provider<ChannelVoiceNotesV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelVoiceNotesV2Fragment> create(
      Provider<ChannelVoiceNotesV2Presenter> presenterProvider) {
    return new ChannelVoiceNotesV2Fragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelVoiceNotesV2Fragment instance) {
    // The provider is asked once per injection, so injecting twice may put in a different
    // presenter, depending on its binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChannelVoiceNotesV2Fragment instance,
      ChannelVoiceNotesV2Presenter presenter) {
    // Direct assignment, so the field cannot be private. It overwrites any existing presenter.
    instance.presenter = presenter;
  }
}
