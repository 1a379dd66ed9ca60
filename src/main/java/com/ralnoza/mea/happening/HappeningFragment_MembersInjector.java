/*
 * Supplies a HappeningFragment with its HappeningPresenter. create stores the provider, and
 * injectMembers asks it for a presenter, which injectPresenter writes into the fragment's
 * presenter field. The field is set only after injectMembers or injectPresenter has run on that
 * fragment.
 */
package com.ralnoza.mea.happening;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HappeningFragment_MembersInjector implements MembersInjector<HappeningFragment> {
  private final Provider<HappeningPresenter> presenterProvider;

  public HappeningFragment_MembersInjector(Provider<HappeningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HappeningFragment> create(
      Provider<HappeningPresenter> presenterProvider) {
    return new HappeningFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HappeningFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HappeningFragment instance, HappeningPresenter presenter) {
    instance.presenter = presenter;
  }
}
