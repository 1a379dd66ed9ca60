/*
 * Supplies a LoginPresenter on demand by pulling a UseCaseHandler and a LoginUser from their
 * providers and handing them to LoginModule.providePresenter. Each get call asks both providers
 * and the module again, so no presenter is cached here. The static providePresenter applies the
 * same null check for callers that already hold the inputs.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.registration.login.LoginPresenter;
import com.ralnoza.mea.registration.login.domain.LoginUser;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvidePresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<LoginUser> loginUserProvider;

  public LoginModule_ProvidePresenterFactory(LoginModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<LoginUser> loginUserProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.loginUserProvider = loginUserProvider;
  }

  @Override
  public LoginPresenter get() {
    // Providers are read left to right, handler before loginUser, matching the parameter order of
    // the module method.
    return providePresenter(module, handlerProvider.get(), loginUserProvider.get());
  }

  public static LoginModule_ProvidePresenterFactory create(LoginModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<LoginUser> loginUserProvider) {
    return new LoginModule_ProvidePresenterFactory(module, handlerProvider, loginUserProvider);
  }

  public static LoginPresenter providePresenter(LoginModule instance, UseCaseHandler handler,
      LoginUser loginUser) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, loginUser));
  }
}
