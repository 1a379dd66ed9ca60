/*
 * Hands a ForgotPasswordFragment its presenter through the ForgotPasswordContract.Presenter
 * interface. injectMembers fetches one from the provider, and injectPresenter assigns it to the
 * fragment's field, which must therefore be visible within this package.
 */
package com.ralnoza.mea.registration.forgotpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ForgotPasswordContract.Presenter> presenterProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<ForgotPasswordContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(Provider<ForgotPasswordContract.Presenter> presenterProvider) {
    return new ForgotPasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // A new provider query happens on every injection and replaces any presenter set earlier.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForgotPasswordFragment instance, ForgotPasswordContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
