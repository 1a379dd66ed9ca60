/*
 * Supplies the LoginUser use case by passing the AppDataSource from repoProvider to
 * LoginModule.provideLoginUsecase. The factory keeps no instance, so each get() resolves the
 * repository and calls the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.registration.login.domain.LoginUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProvideLoginUsecaseFactory implements Factory<LoginUser> {
  private final LoginModule module;

  private final Provider<AppDataSource> repoProvider;

  public LoginModule_ProvideLoginUsecaseFactory(LoginModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public LoginUser get() {
    return provideLoginUsecase(module, repoProvider.get());
  }

  public static LoginModule_ProvideLoginUsecaseFactory create(LoginModule module,
      Provider<AppDataSource> repoProvider) {
    return new LoginModule_ProvideLoginUsecaseFactory(module, repoProvider);
  }

  public static LoginUser provideLoginUsecase(LoginModule instance, AppDataSource repo) {
    // A null LoginUser from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginUsecase(repo));
  }
}
