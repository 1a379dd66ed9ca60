/*
 * Sets the sub-category presenter on a VoiceRoomSubCategoryFragment. create() only wraps the
 * provider; the presenter is fetched when injectMembers runs, once for each fragment injected.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_sub_category;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceRoomSubCategoryFragment_MembersInjector implements MembersInjector<VoiceRoomSubCategoryFragment> {
  private final Provider<VoiceRoomSubCategoryPresenter> presenterProvider;

  public VoiceRoomSubCategoryFragment_MembersInjector(Provider<VoiceRoomSubCategoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VoiceRoomSubCategoryFragment> create(Provider<VoiceRoomSubCategoryPresenter> presenterProvider) {
    return new VoiceRoomSubCategoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VoiceRoomSubCategoryFragment instance) {
    // Whether two fragments share a presenter depends on the provider's scope, since this injector
    // asks the provider again for each fragment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VoiceRoomSubCategoryFragment instance,
      VoiceRoomSubCategoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
