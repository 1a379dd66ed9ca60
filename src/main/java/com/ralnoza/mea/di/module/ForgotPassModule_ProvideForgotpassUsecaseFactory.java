/*
 * Creates the ForgotPassword use case by fetching an AppDataSource from its provider and passing
 * it to ForgotPassModule.provideForgotpassUsecase. Both get and the static method route through
 * the same null check, so neither returns a null use case.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.registration.forgotpassword.domain.ForgotPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgotPassModule_ProvideForgotpassUsecaseFactory implements Factory<ForgotPassword> {
  private final ForgotPassModule module;

  private final Provider<AppDataSource> repoProvider;

  public ForgotPassModule_ProvideForgotpassUsecaseFactory(ForgotPassModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ForgotPassword get() {
    // No result is retained; each get obtains a repository and builds through the module afresh.
    return provideForgotpassUsecase(module, repoProvider.get());
  }

  public static ForgotPassModule_ProvideForgotpassUsecaseFactory create(ForgotPassModule module,
      Provider<AppDataSource> repoProvider) {
    return new ForgotPassModule_ProvideForgotpassUsecaseFactory(module, repoProvider);
  }

  public static ForgotPassword provideForgotpassUsecase(ForgotPassModule instance,
      AppDataSource repo) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideForgotpassUsecase(repo));
  }
}
