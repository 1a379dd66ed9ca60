/*
 * Sets the category presenter on a VoiceRoomCategoryFragment. injectMembers fetches one presenter
 * from the provider and hands it to the static injectPresenter, which writes the field.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceRoomCategoryFragment_MembersInjector implements MembersInjector<VoiceRoomCategoryFragment> {
  private final Provider<VoiceRoomCategoryPresenter> presenterProvider;

  public VoiceRoomCategoryFragment_MembersInjector(Provider<VoiceRoomCategoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoiceRoomCategoryFragment> create(Provider<VoiceRoomCategoryPresenter> presenterProvider) {
    return new VoiceRoomCategoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VoiceRoomCategoryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VoiceRoomCategoryFragment instance,
      VoiceRoomCategoryPresenter presenter) {
    // No copy or check is made, so the fragment keeps exactly the instance the provider returned,
    // and a second injection overwrites it.
    instance.presenter = presenter;
  }
}
