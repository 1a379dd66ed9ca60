/*
 * Fills the presenter field of VoiceRoomCelebrityVoiceChatsFragment with a
 * ChannelVoiceNotesV2Presenter taken from a provider; create builds the injector and injectMembers
 * does the work.
 */
package com.ralnoza.mea.voicerooms;

import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceRoomCelebrityVoiceChatsFragment_MembersInjector implements MembersInjector<VoiceRoomCelebrityVoiceChatsFragment> {
  private final Provider<ChannelVoiceNotesV2Presenter> presenterProvider;

  public VoiceRoomCelebrityVoiceChatsFragment_MembersInjector(Provider<ChannelVoiceNotesV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoiceRoomCelebrityVoiceChatsFragment> create(Provider<ChannelVoiceNotesV2Presenter> presenterProvider) {
    return new VoiceRoomCelebrityVoiceChatsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VoiceRoomCelebrityVoiceChatsFragment instance) {
    // The provider is asked on each injection, so each fragment gets whatever instance its binding
    // yields at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VoiceRoomCelebrityVoiceChatsFragment instance,
      ChannelVoiceNotesV2Presenter presenter) {
    // A plain field write, so the field must stay visible from this package and is unset until
    // injection runs.
    instance.presenter = presenter;
  }
}
