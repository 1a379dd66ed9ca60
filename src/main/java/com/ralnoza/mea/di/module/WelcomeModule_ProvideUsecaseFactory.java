/*
 * Supplies the social sign-up use case, which the module builds from the app data source that
 * repoProvider yields. get() resolves that data source again on each call.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.welcome.domain.SignupSocialUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeModule_ProvideUsecaseFactory implements Factory<SignupSocialUser> {
  private final WelcomeModule module;

  private final Provider<AppDataSource> repoProvider;

  public WelcomeModule_ProvideUsecaseFactory(WelcomeModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SignupSocialUser get() {
    return provideUsecase(module, repoProvider.get());
  }

  public static WelcomeModule_ProvideUsecaseFactory create(WelcomeModule module,
      Provider<AppDataSource> repoProvider) {
    return new WelcomeModule_ProvideUsecaseFactory(module, repoProvider);
  }

  public static SignupSocialUser provideUsecase(WelcomeModule instance, AppDataSource repo) {
    // A null return from the module's provideUsecase becomes a NullPointerException here, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideUsecase(repo));
  }
}
