/*
 * Fills the presenter field of an EnterCodeFragment that already exists: injectMembers asks the
 * stored provider for one presenter and passes it to injectPresenter, which does the assignment.
 */
package com.ralnoza.mea.registration.forgotpassword.entercode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterCodeFragment_MembersInjector implements MembersInjector<EnterCodeFragment> {
  private final Provider<EnterCodeContract.Presenter> presenterProvider;

  public EnterCodeFragment_MembersInjector(
      Provider<EnterCodeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterCodeFragment> create(
      Provider<EnterCodeContract.Presenter> presenterProvider) {
    return new EnterCodeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterCodeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      EnterCodeFragment instance, EnterCodeContract.Presenter presenter) {
    // The presenter is written straight into the field, so the fragment's presenter field cannot
    // be private, and whatever it held before is replaced.
    instance.presenter = presenter;
  }
}
