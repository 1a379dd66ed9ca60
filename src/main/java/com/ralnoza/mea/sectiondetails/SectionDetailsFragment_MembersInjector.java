/*
 * Injects SectionDetailsFragment's presenter. injectMembers takes one from the Provider passed to
 * create and assigns it through injectPresenter, which can also be called alone with a presenter
 * already in hand.
 */
package com.ralnoza.mea.sectiondetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionDetailsFragment_MembersInjector implements MembersInjector<SectionDetailsFragment> {
  private final Provider<SectionDetailsPresenter> presenterProvider;

  public SectionDetailsFragment_MembersInjector(Provider<SectionDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SectionDetailsFragment> create(Provider<SectionDetailsPresenter> presenterProvider) {
    return new SectionDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SectionDetailsFragment instance) {
    // The provider is asked on every call rather than cached here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SectionDetailsFragment instance,
      SectionDetailsPresenter presenter) {
    // Assigns the field directly, so the field must not be private.
    instance.presenter = presenter;
  }
}
