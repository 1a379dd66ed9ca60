/*
 * Sets the presenter field of a HappeningRelatedVideosV2Fragment that already exists, rather than
 * passing it through a constructor. injectMembers asks the provider for a presenter on every call
 * and hands it to the static injectPresenter, which other code can also call directly with an
 * instance at hand.
 */
package com.ralnoza.mea.happening_details_v2.related_videos;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HappeningRelatedVideosV2Fragment_MembersInjector implements MembersInjector<HappeningRelatedVideosV2Fragment> {
  private final Provider<RelatedHappeningV2Presenter> presenterProvider;

  public HappeningRelatedVideosV2Fragment_MembersInjector(Provider<RelatedHappeningV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HappeningRelatedVideosV2Fragment> create(Provider<RelatedHappeningV2Presenter> presenterProvider) {
    return new HappeningRelatedVideosV2Fragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HappeningRelatedVideosV2Fragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HappeningRelatedVideosV2Fragment instance,
      RelatedHappeningV2Presenter presenter) {
    instance.presenter = presenter;
  }
}
