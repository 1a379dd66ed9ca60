/*
 * Supplies the SubmitHappening use case: each get() resolves an AppDataSource from the stored
 * provider and passes it to SubmitHappeningModule.provideSubmitHappeningUseCase via the static
 * helper. No use case is kept, so every call builds through the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.submithappening.domain.SubmitHappening;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SubmitHappening by calling SubmitHappeningModule.provideSubmitHappeningUseCase with what its providers give.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubmitHappeningModule_ProvideSubmitHappeningUseCaseFactory implements Factory<SubmitHappening> {
  private final SubmitHappeningModule module;

  // Repository provider, queried on every get() rather than once at construction.
  private final Provider<AppDataSource> repoProvider;

  public SubmitHappeningModule_ProvideSubmitHappeningUseCaseFactory(SubmitHappeningModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SubmitHappening get() {
    // Delegates to the static helper so the null check is shared by both paths.
    return provideSubmitHappeningUseCase(module, repoProvider.get());
  }

  public static SubmitHappeningModule_ProvideSubmitHappeningUseCaseFactory create(SubmitHappeningModule module,
      Provider<AppDataSource> repoProvider) {
    return new SubmitHappeningModule_ProvideSubmitHappeningUseCaseFactory(module, repoProvider);
  }

  public static SubmitHappening provideSubmitHappeningUseCase(SubmitHappeningModule instance,
      AppDataSource repo) {
    // A null use case from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSubmitHappeningUseCase(repo));
  }
}
