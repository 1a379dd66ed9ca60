/*
 * Fills the presenter field of VoiceRoomVoiceChatsFragment with a VoiceRoomPresenter from a
 * provider, by way of create and injectMembers.
 */
package com.ralnoza.mea.voicerooms;

import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceRoomVoiceChatsFragment_MembersInjector implements MembersInjector<VoiceRoomVoiceChatsFragment> {
  private final Provider<VoiceRoomPresenter> presenterProvider;

  public VoiceRoomVoiceChatsFragment_MembersInjector(Provider<VoiceRoomPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoiceRoomVoiceChatsFragment> create(Provider<VoiceRoomPresenter> presenterProvider) {
    return new VoiceRoomVoiceChatsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VoiceRoomVoiceChatsFragment instance) {
    // Each call asks the provider again; the fragment has no presenter until this has run.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VoiceRoomVoiceChatsFragment instance,
      VoiceRoomPresenter presenter) {
    // A plain field write, so presenter must be visible from this package.
    instance.presenter = presenter;
  }
}
