/*
 * Fills the presenter field of an existing SignupFragment: injectMembers takes one SignupPresenter
 * from the stored provider and assigns it through injectPresenter.
 */
package com.ralnoza.mea.registration.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final Provider<SignupPresenter> presenterProvider;

  public SignupFragment_MembersInjector(Provider<SignupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignupFragment> create(
      Provider<SignupPresenter> presenterProvider) {
    return new SignupFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be called without a provider when a presenter is already at hand; it overwrites whatever
   * the field held.
   */
  public static void injectPresenter(
      SignupFragment instance, SignupPresenter presenter) {
    instance.presenter = presenter;
  }
}
