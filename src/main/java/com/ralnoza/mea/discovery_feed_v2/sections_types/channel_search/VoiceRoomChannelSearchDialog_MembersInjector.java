/*
 * Assigns a VoiceRoomChannelSearchPresenter to the presenter field of a dialog that already
 * exists, instead of passing it through a constructor. injectMembers asks the stored Provider for
 * a presenter and passes it to injectPresenter, which can also be called on its own.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unused",
    "cast",
    "deprecation"
})
public final class VoiceRoomChannelSearchDialog_MembersInjector implements MembersInjector<VoiceRoomChannelSearchDialog> {
  private final Provider<VoiceRoomChannelSearchPresenter> presenterProvider;

  public VoiceRoomChannelSearchDialog_MembersInjector(
      Provider<VoiceRoomChannelSearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoiceRoomChannelSearchDialog> create(
      Provider<VoiceRoomChannelSearchPresenter> presenterProvider) {
    return new VoiceRoomChannelSearchDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VoiceRoomChannelSearchDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VoiceRoomChannelSearchDialog instance,
      VoiceRoomChannelSearchPresenter presenter) {
    // This line writes the field directly from another class, so presenter cannot become private
    // without breaking it. A null instance throws NullPointerException here.
    instance.presenter = presenter;
  }
}
