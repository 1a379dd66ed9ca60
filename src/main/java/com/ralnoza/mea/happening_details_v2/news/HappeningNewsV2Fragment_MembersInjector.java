/*
 * Injects HappeningNewsV2Fragment with its news presenter. The provider is read once per
 * injectMembers call, and the result is assigned to the fragment's presenter field.
 */
package com.ralnoza.mea.happening_details_v2.news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HappeningNewsV2Fragment_MembersInjector implements MembersInjector<HappeningNewsV2Fragment> {
  private final Provider<HappeningNewsV2Presenter> presenterProvider;

  public HappeningNewsV2Fragment_MembersInjector(Provider<HappeningNewsV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HappeningNewsV2Fragment> create(Provider<HappeningNewsV2Presenter> presenterProvider) {
    return new HappeningNewsV2Fragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HappeningNewsV2Fragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HappeningNewsV2Fragment instance,
      HappeningNewsV2Presenter presenter) {
    // Writing the field directly needs it to be visible from this package; a repeat injection
    // replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
