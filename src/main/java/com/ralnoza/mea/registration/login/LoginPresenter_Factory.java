/*
 * Supplies LoginPresenter objects to Dagger. get() pulls a UseCaseHandler and a LoginUser from the
 * two stored providers and hands them to newInstance, which invokes the constructor. The static
 * create wraps the providers into a factory.
 */
package com.ralnoza.mea.registration.login;

import com.ralnoza.mea.registration.login.domain.LoginUser;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<LoginUser> mLoginUserProvider;

  public LoginPresenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<LoginUser> mLoginUserProvider) {
    this.handlerProvider = handlerProvider;
    this.mLoginUserProvider = mLoginUserProvider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(handlerProvider.get(), mLoginUserProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<LoginUser> mLoginUserProvider) {
    return new LoginPresenter_Factory(handlerProvider, mLoginUserProvider);
  }

  /**
   * Lets callers that already have both values skip the providers; the handler comes before the
   * login use case, as in the constructor.
   */
  public static LoginPresenter newInstance(UseCaseHandler handler, LoginUser mLoginUser) {
    return new LoginPresenter(handler, mLoginUser);
  }
}
