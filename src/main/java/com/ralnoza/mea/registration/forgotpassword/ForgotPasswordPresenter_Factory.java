/*
 * Builds ForgotPasswordPresenter objects from three providers: the use-case handler, the
 * ForgotPassword use case and Android SharedPreferences. The providers are stored at construction
 * and are only queried when get runs, once each per call, in the order the presenter's constructor
 * takes them. newInstance holds the single constructor call, so both paths build the presenter the
 * same way.
 */
package com.ralnoza.mea.registration.forgotpassword;

import android.content.SharedPreferences;

import com.ralnoza.mea.registration.forgotpassword.domain.ForgotPassword;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  private final Provider<ForgotPassword> mForgotPasswordProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public ForgotPasswordPresenter_Factory(Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<ForgotPassword> mForgotPasswordProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    this.mForgotPasswordProvider = mForgotPasswordProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    // The three values are fetched left to right, so if one provider throws, the providers after
    // it are never asked.
    return newInstance(
        useCaseHandlerProvider.get(), mForgotPasswordProvider.get(), prefsProvider.get());
  }

  public static ForgotPasswordPresenter_Factory create(
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<ForgotPassword> mForgotPasswordProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new ForgotPasswordPresenter_Factory(
        useCaseHandlerProvider, mForgotPasswordProvider, prefsProvider);
  }

  public static ForgotPasswordPresenter newInstance(UseCaseHandler useCaseHandler,
      ForgotPassword mForgotPassword, SharedPreferences prefs) {
    return new ForgotPasswordPresenter(useCaseHandler, mForgotPassword, prefs);
  }
}
