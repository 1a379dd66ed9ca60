/*
 * Supplies a SignUpWithPhoneFragment with its presenter for Dagger: create wraps the provider in
 * an injector, and injectMembers fetches a presenter from that provider and assigns it through
 * injectPresenter to the fragment's field.
 */
package com.ralnoza.mea.welcome_v2.sign_with_phone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpWithPhoneFragment_MembersInjector implements MembersInjector<SignUpWithPhoneFragment> {
  private final Provider<SignUpWithPhonePresenter> presenterProvider;

  public SignUpWithPhoneFragment_MembersInjector(Provider<SignUpWithPhonePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpWithPhoneFragment> create(Provider<SignUpWithPhonePresenter> presenterProvider) {
    // Same as calling the constructor; the provider is only stored here and is first asked for a
    // presenter in injectMembers.
    return new SignUpWithPhoneFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpWithPhoneFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignUpWithPhoneFragment instance,
      SignUpWithPhonePresenter presenter) {
    instance.presenter = presenter;
  }
}
