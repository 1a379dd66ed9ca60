/*
 * Builds SignupPresenter objects from two providers: get resolves the use-case handler and the
 * SignupUser use case, then newInstance passes them to the constructor in that order.
 */
package com.ralnoza.mea.registration.signup;

import com.ralnoza.mea.registration.signup.domain.SignupUser;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupPresenter_Factory implements Factory<SignupPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<SignupUser> mSignupUserProvider;

  public SignupPresenter_Factory(
      Provider<UseCaseHandler> handlerProvider,
      Provider<SignupUser> mSignupUserProvider) {
    this.handlerProvider = handlerProvider;
    this.mSignupUserProvider = mSignupUserProvider;
  }

  @Override
  public SignupPresenter get() {
    // Both providers are queried on every get call, the handler first and then SignupUser.
    return newInstance(handlerProvider.get(), mSignupUserProvider.get());
  }

  public static SignupPresenter_Factory create(
      Provider<UseCaseHandler> handlerProvider,
      Provider<SignupUser> mSignupUserProvider) {
    return new SignupPresenter_Factory(handlerProvider, mSignupUserProvider);
  }

  /**
   * Builds a presenter from values already in hand, with no provider involved; the argument order
   * must match the SignupPresenter constructor.
   */
  public static SignupPresenter newInstance(
      UseCaseHandler handler,
      SignupUser mSignupUser) {
    return new SignupPresenter(handler, mSignupUser);
  }
}
