/*
 * Injects VoiceRoomSearchDialog with its search presenter. The provider is read once per
 * injectMembers call, and the result is assigned to the dialog's presenter field.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceRoomSearchDialog_MembersInjector implements MembersInjector<VoiceRoomSearchDialog> {
  private final Provider<VoiceRoomSearchPresenter> presenterProvider;

  public VoiceRoomSearchDialog_MembersInjector(Provider<VoiceRoomSearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoiceRoomSearchDialog> create(Provider<VoiceRoomSearchPresenter> presenterProvider) {
    return new VoiceRoomSearchDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VoiceRoomSearchDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VoiceRoomSearchDialog instance,
      VoiceRoomSearchPresenter presenter) {
    // The field is written directly, so it must be visible from this package; injecting the same
    // dialog twice replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
