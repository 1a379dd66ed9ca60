/*
 * Sets a LoginFragment's presenter field from a LoginPresenter provider. injectMembers fetches one
 * presenter per call, and the static injectPresenter does the plain field assignment.
 */
package com.ralnoza.mea.registration.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginFragment_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    // The field is written directly, so presenter must not be private and must be reachable from
    // this package.
    instance.presenter = presenter;
  }
}
