/*
 * Supplies the SignupPresenter from a use-case handler and the SignupUser use case, both pulled
 * from providers on each get and passed to SignupModule.provideSignupPresenter. The static
 * provideSignupPresenter is the single place where the module is called and a null presenter is
 * rejected. Providers are stored unchecked, so a null provider only fails when get runs.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.registration.signup.SignupPresenter;
import com.ralnoza.mea.registration.signup.domain.SignupUser;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupModule_ProvideSignupPresenterFactory implements Factory<SignupPresenter> {
  private final SignupModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<SignupUser> signupUserProvider;

  public SignupModule_ProvideSignupPresenterFactory(SignupModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<SignupUser> signupUserProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.signupUserProvider = signupUserProvider;
  }

  @Override
  public SignupPresenter get() {
    // The handler is resolved before signupUser, and nothing is kept between calls.
    return provideSignupPresenter(module, handlerProvider.get(), signupUserProvider.get());
  }

  public static SignupModule_ProvideSignupPresenterFactory create(SignupModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<SignupUser> signupUserProvider) {
    return new SignupModule_ProvideSignupPresenterFactory(module, handlerProvider, signupUserProvider);
  }

  public static SignupPresenter provideSignupPresenter(SignupModule instance,
      UseCaseHandler handler, SignupUser signupUser) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSignupPresenter(handler, signupUser));
  }
}
