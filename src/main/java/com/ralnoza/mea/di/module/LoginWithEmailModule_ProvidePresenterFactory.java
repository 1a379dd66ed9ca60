/*
 * Builds a LoginWithEmailPresenter from five dependencies, each fetched from its own provider when
 * get is called and passed with the held module to LoginWithEmailModule.providePresenter. Nothing
 * is stored between calls, so each get returns whatever the module builds from fresh provider
 * reads. The static providePresenter runs the same non-null check for callers that already hold
 * the five values.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.registration.login.domain.LoginUser;
import com.ralnoza.mea.splash.domain.RegisterDevice;
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.welcome_v2.login_with_email.LoginWithEmailPresenter;
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginWithEmailModule_ProvidePresenterFactory implements Factory<LoginWithEmailPresenter> {
  private final LoginWithEmailModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<LoginUser> loginUserProvider;

  // Validator handed to the presenter; kept as a provider so it is resolved only when a presenter
  // is built, not when this factory is constructed.
  private final Provider<FieldValidator> validatorProvider;

  private final Provider<AppDataSource> repositoryProvider;

  private final Provider<RegisterDevice> registerDeviceProvider;

  public LoginWithEmailModule_ProvidePresenterFactory(LoginWithEmailModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<LoginUser> loginUserProvider,
      Provider<FieldValidator> validatorProvider, Provider<AppDataSource> repositoryProvider,
      Provider<RegisterDevice> registerDeviceProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.loginUserProvider = loginUserProvider;
    this.validatorProvider = validatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.registerDeviceProvider = registerDeviceProvider;
  }

  @Override
  public LoginWithEmailPresenter get() {
    // Argument order must line up with the module method: handler, loginUser, validator,
    // repository, registerDevice; the types all differ, so a reordering would not compile.
    return providePresenter(module, handlerProvider.get(), loginUserProvider.get(),
        validatorProvider.get(), repositoryProvider.get(), registerDeviceProvider.get());
  }

  public static LoginWithEmailModule_ProvidePresenterFactory create(LoginWithEmailModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<LoginUser> loginUserProvider,
      Provider<FieldValidator> validatorProvider, Provider<AppDataSource> repositoryProvider,
      Provider<RegisterDevice> registerDeviceProvider) {
    return new LoginWithEmailModule_ProvidePresenterFactory(module, handlerProvider,
        loginUserProvider, validatorProvider, repositoryProvider, registerDeviceProvider);
  }

  public static LoginWithEmailPresenter providePresenter(LoginWithEmailModule instance,
      UseCaseHandler handler, LoginUser loginUser, FieldValidator validator,
      AppDataSource repository, RegisterDevice registerDevice) {
    // Throws a NullPointerException if the module method returns null, so callers never receive a
    // null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, loginUser, validator, repository, registerDevice));
  }
}
