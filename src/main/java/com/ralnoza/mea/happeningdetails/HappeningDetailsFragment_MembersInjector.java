/*
 * Fills the presenter field of an existing HappeningDetailsFragment. injectMembers takes one
 * presenter from the provider per call and routes it through the static injectPresenter.
 */
package com.ralnoza.mea.happeningdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HappeningDetailsFragment_MembersInjector implements MembersInjector<HappeningDetailsFragment> {
  private final Provider<HappeningDetailsPresenter> presenterProvider;

  public HappeningDetailsFragment_MembersInjector(Provider<HappeningDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HappeningDetailsFragment> create(Provider<HappeningDetailsPresenter> presenterProvider) {
    return new HappeningDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HappeningDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HappeningDetailsFragment instance,
      HappeningDetailsPresenter presenter) {
    // Writes the field directly from another class, so presenter cannot be private in
    // HappeningDetailsFragment, and a second injection replaces the first value.
    instance.presenter = presenter;
  }
}
