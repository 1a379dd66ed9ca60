/*
 * Sets a LoginWithEmailFragment's presenter for Dagger: the provider passed to create or the
 * constructor is kept, and injectMembers pulls one presenter from it per fragment and hands it to
 * injectPresenter.
 */
package com.ralnoza.mea.welcome_v2.login_with_email;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithEmailFragment_MembersInjector implements MembersInjector<LoginWithEmailFragment> {
  private final Provider<LoginWithEmailPresenter> presenterProvider;

  public LoginWithEmailFragment_MembersInjector(Provider<LoginWithEmailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginWithEmailFragment> create(Provider<LoginWithEmailPresenter> presenterProvider) {
    return new LoginWithEmailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginWithEmailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so that a caller already holding a presenter can set it without a provider, e.g. in a
   * test; the field must not be private for this assignment to compile.
   */
  public static void injectPresenter(LoginWithEmailFragment instance,
      LoginWithEmailPresenter presenter) {
    instance.presenter = presenter;
  }
}
