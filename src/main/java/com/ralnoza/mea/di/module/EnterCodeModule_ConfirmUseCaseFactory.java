/*
 * Produces the ConfirmPassword use case by asking the AppDataSource provider for a repository and
 * handing it to EnterCodeModule.confirmUseCase. get and the static confirmUseCase share one path;
 * the static form takes a repository the caller has already obtained.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.registration.forgotpassword.domain.ConfirmPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnterCodeModule_ConfirmUseCaseFactory implements Factory<ConfirmPassword> {
  private final EnterCodeModule module;

  private final Provider<AppDataSource> repoProvider;

  public EnterCodeModule_ConfirmUseCaseFactory(EnterCodeModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ConfirmPassword get() {
    // The repository provider is asked again on every get, so any sharing of the repository comes
    // from that provider.
    return confirmUseCase(module, repoProvider.get());
  }

  public static EnterCodeModule_ConfirmUseCaseFactory create(EnterCodeModule module,
      Provider<AppDataSource> repoProvider) {
    return new EnterCodeModule_ConfirmUseCaseFactory(module, repoProvider);
  }

  public static ConfirmPassword confirmUseCase(EnterCodeModule instance, AppDataSource repo) {
    // A null use case from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.confirmUseCase(repo));
  }
}
