/*
 * Injects HappeningDetailsV2Activity with its presenter. injectMembers pulls one presenter from
 * the provider and writes it to the activity's presenter field through injectPresenter.
 */
package com.ralnoza.mea.happening_details_v2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HappeningDetailsV2Activity_MembersInjector implements MembersInjector<HappeningDetailsV2Activity> {
  private final Provider<HappeningDetailsV2Presenter> presenterProvider;

  public HappeningDetailsV2Activity_MembersInjector(Provider<HappeningDetailsV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HappeningDetailsV2Activity> create(Provider<HappeningDetailsV2Presenter> presenterProvider) {
    return new HappeningDetailsV2Activity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HappeningDetailsV2Activity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HappeningDetailsV2Activity instance,
      HappeningDetailsV2Presenter presenter) {
    // The static form lets a component inject an instance it already holds, skipping the provider;
    // the field must be visible to this package.
    instance.presenter = presenter;
  }
}
