/*
 * Yields a SetUserInterestsUseCase by obtaining an AppDataSource from its provider and passing it
 * to InterestsModule.provideSetUserInterestsUseCase. Both get and the static method end in the
 * same null check on the module's result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.interests.domain.SetUserInterestsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterestsModule_ProvideSetUserInterestsUseCaseFactory implements Factory<SetUserInterestsUseCase> {
  private final InterestsModule module;

  private final Provider<AppDataSource> repoProvider;

  public InterestsModule_ProvideSetUserInterestsUseCaseFactory(InterestsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SetUserInterestsUseCase get() {
    // A new repository lookup and module call happen on every get; no instance is kept between
    // calls.
    return provideSetUserInterestsUseCase(module, repoProvider.get());
  }

  public static InterestsModule_ProvideSetUserInterestsUseCaseFactory create(
      InterestsModule module, Provider<AppDataSource> repoProvider) {
    return new InterestsModule_ProvideSetUserInterestsUseCaseFactory(module, repoProvider);
  }

  public static SetUserInterestsUseCase provideSetUserInterestsUseCase(InterestsModule instance,
      AppDataSource repo) {
    // A null use case from the module is reported as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSetUserInterestsUseCase(repo));
  }
}
