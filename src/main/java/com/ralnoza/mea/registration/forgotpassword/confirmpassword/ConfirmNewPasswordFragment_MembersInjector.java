/*
 * Hands a ConfirmNewPasswordFragment its presenter, typed as ConfirmPasswordContract.Presenter.
 * injectMembers fetches one from the stored provider and passes it to injectPresenter, which
 * writes the fragment's field directly.
 */
package com.ralnoza.mea.registration.forgotpassword.confirmpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmNewPasswordFragment_MembersInjector implements MembersInjector<ConfirmNewPasswordFragment> {
  private final Provider<ConfirmPasswordContract.Presenter> presenterProvider;

  public ConfirmNewPasswordFragment_MembersInjector(Provider<ConfirmPasswordContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmNewPasswordFragment> create(Provider<ConfirmPasswordContract.Presenter> presenterProvider) {
    return new ConfirmNewPasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfirmNewPasswordFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ConfirmNewPasswordFragment instance, ConfirmPasswordContract.Presenter presenter) {
    // There is no check for null or for an earlier value, so a second call simply overwrites the
    // presenter already set.
    instance.presenter = presenter;
  }
}
