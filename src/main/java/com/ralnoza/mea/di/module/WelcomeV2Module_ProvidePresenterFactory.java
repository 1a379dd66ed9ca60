/*
 * Supplies the main presenter of the second welcome flow. get() resolves the use-case handler, the
 * social sign-up use case and the app data source, and hands them with the module to the module's
 * providePresenter. The static create() builds the factory from providers without resolving any of
 * them. The static providePresenter can be called directly with instances already in hand.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.welcome.domain.SignupSocialUser;
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeV2Module_ProvidePresenterFactory implements Factory<WelcomeV2MainPresenter> {
  private final WelcomeV2Module module;

  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  private final Provider<SignupSocialUser> signUpSocialUserProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public WelcomeV2Module_ProvidePresenterFactory(WelcomeV2Module module,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<SignupSocialUser> signUpSocialUserProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.module = module;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    this.signUpSocialUserProvider = signUpSocialUserProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public WelcomeV2MainPresenter get() {
    // Providers are read in the same order the module method takes its parameters, and they are
    // read again on every call.
    return providePresenter(module, useCaseHandlerProvider.get(), signUpSocialUserProvider.get(),
        appDataSourceProvider.get());
  }

  public static WelcomeV2Module_ProvidePresenterFactory create(WelcomeV2Module module,
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<SignupSocialUser> signUpSocialUserProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new WelcomeV2Module_ProvidePresenterFactory(module, useCaseHandlerProvider,
        signUpSocialUserProvider, appDataSourceProvider);
  }

  public static WelcomeV2MainPresenter providePresenter(WelcomeV2Module instance,
      UseCaseHandler useCaseHandler, SignupSocialUser signUpSocialUser,
      AppDataSource appDataSource) {
    // Throws NullPointerException if the module returns null, so the presenter handed out is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(useCaseHandler, signUpSocialUser, appDataSource));
  }
}
