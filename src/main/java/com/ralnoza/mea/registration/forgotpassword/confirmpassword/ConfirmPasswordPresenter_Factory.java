/*
 * Builds ConfirmPasswordPresenter objects from a use-case handler provider and a ConfirmPassword
 * use case provider. create and the constructor only store the providers. get queries both
 * providers on every call and forwards the results to newInstance, the one place the constructor
 * is called.
 */
package com.ralnoza.mea.registration.forgotpassword.confirmpassword;

import com.ralnoza.mea.registration.forgotpassword.domain.ConfirmPassword;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmPasswordPresenter_Factory implements Factory<ConfirmPasswordPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<ConfirmPassword> mConfirmPasswordProvider;

  public ConfirmPasswordPresenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<ConfirmPassword> mConfirmPasswordProvider) {
    this.handlerProvider = handlerProvider;
    this.mConfirmPasswordProvider = mConfirmPasswordProvider;
  }

  @Override
  public ConfirmPasswordPresenter get() {
    // The handler is fetched before the use case, matching the order in which newInstance passes
    // them to the constructor.
    return newInstance(handlerProvider.get(), mConfirmPasswordProvider.get());
  }

  public static ConfirmPasswordPresenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<ConfirmPassword> mConfirmPasswordProvider) {
    return new ConfirmPasswordPresenter_Factory(handlerProvider, mConfirmPasswordProvider);
  }

  public static ConfirmPasswordPresenter newInstance(UseCaseHandler handler,
      ConfirmPassword mConfirmPassword) {
    return new ConfirmPasswordPresenter(handler, mConfirmPassword);
  }
}
