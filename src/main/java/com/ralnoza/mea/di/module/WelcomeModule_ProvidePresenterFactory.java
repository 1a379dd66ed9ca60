/*
 * Supplies the welcome presenter. get() fetches the use-case handler, the social sign-up use case,
 * the arena-user registration use case and the app data source, then hands them with the module to
 * the module's providePresenter. The constructor and create() only store the module and the
 * providers; nothing is resolved until get() runs.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.welcome.WelcomePresenter;
import com.ralnoza.mea.welcome.domain.RegisterArenaUser;
import com.ralnoza.mea.welcome.domain.SignupSocialUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeModule_ProvidePresenterFactory implements Factory<WelcomePresenter> {
  private final WelcomeModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<SignupSocialUser> usecaseProvider;

  private final Provider<RegisterArenaUser> registerArenaUserProvider;

  // Holds the app data source provider; its value becomes the module method's fourth argument.
  private final Provider<AppDataSource> mRepositoryProvider;

  public WelcomeModule_ProvidePresenterFactory(WelcomeModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<SignupSocialUser> usecaseProvider,
      Provider<RegisterArenaUser> registerArenaUserProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.usecaseProvider = usecaseProvider;
    this.registerArenaUserProvider = registerArenaUserProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public WelcomePresenter get() {
    // A fresh set of dependencies is requested on every call, so two presenters share an instance
    // only if that provider returns the same one.
    return providePresenter(module, handlerProvider.get(), usecaseProvider.get(),
        registerArenaUserProvider.get(), mRepositoryProvider.get());
  }

  public static WelcomeModule_ProvidePresenterFactory create(WelcomeModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<SignupSocialUser> usecaseProvider,
      Provider<RegisterArenaUser> registerArenaUserProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    return new WelcomeModule_ProvidePresenterFactory(module, handlerProvider, usecaseProvider,
        registerArenaUserProvider, mRepositoryProvider);
  }

  public static WelcomePresenter providePresenter(WelcomeModule instance, UseCaseHandler handler,
      SignupSocialUser usecase, RegisterArenaUser registerArenaUser, AppDataSource mRepository) {
    // Throws NullPointerException when the module's method returns null, rather than passing null
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, usecase, registerArenaUser, mRepository));
  }
}
