/*
 * Sets the presenter field of a VoiceRoomNotesFragment, using a VoiceRoomPresenter obtained from a
 * provider each time injectMembers runs. injectPresenter does the write itself, so the field must
 * stay reachable from this package.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unused",
    "cast",
    "deprecation"
})
public final class VoiceRoomNotesFragment_MembersInjector implements MembersInjector<VoiceRoomNotesFragment> {
  private final Provider<VoiceRoomPresenter> presenterProvider;

  public VoiceRoomNotesFragment_MembersInjector(Provider<VoiceRoomPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoiceRoomNotesFragment> create(
      Provider<VoiceRoomPresenter> presenterProvider) {
    return new VoiceRoomNotesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VoiceRoomNotesFragment instance) {
    // The provider is queried before the assignment, so a null instance fails only after a
    // presenter has been obtained.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VoiceRoomNotesFragment instance, VoiceRoomPresenter presenter) {
    instance.presenter = presenter;
  }
}
