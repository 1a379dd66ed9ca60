/*
 * Yields a GetUserInterestsUseCase by obtaining an AppDataSource from its provider and passing it
 * to InterestsModule.provideGetUserInterestsUseCase. The set-interests factory in this package has
 * the same shape and also takes its repository from an AppDataSource provider.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.interests.domain.GetUserInterestsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterestsModule_ProvideGetUserInterestsUseCaseFactory implements Factory<GetUserInterestsUseCase> {
  private final InterestsModule module;

  private final Provider<AppDataSource> repoProvider;

  public InterestsModule_ProvideGetUserInterestsUseCaseFactory(InterestsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetUserInterestsUseCase get() {
    // The repository provider is consulted on each call, and this class does not cache the built
    // use case.
    return provideGetUserInterestsUseCase(module, repoProvider.get());
  }

  public static InterestsModule_ProvideGetUserInterestsUseCaseFactory create(InterestsModule module,
      Provider<AppDataSource> repoProvider) {
    return new InterestsModule_ProvideGetUserInterestsUseCaseFactory(module, repoProvider);
  }

  public static GetUserInterestsUseCase provideGetUserInterestsUseCase(InterestsModule instance,
      AppDataSource repo) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetUserInterestsUseCase(repo));
  }
}
