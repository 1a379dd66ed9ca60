/*
 * Supplies a GetHappeningDetails use case by giving the AppDataSource from repoProvider to
 * HappeningDetailsModule.provideDetailsUsecase. get() and the static method share one path that
 * ends in a null check on the module's result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HappeningDetailsModule_ProvideDetailsUsecaseFactory implements Factory<GetHappeningDetails> {
  private final HappeningDetailsModule module;

  // Kept as a provider so the repository is looked up inside each get().
  private final Provider<AppDataSource> repoProvider;

  public HappeningDetailsModule_ProvideDetailsUsecaseFactory(HappeningDetailsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetHappeningDetails get() {
    // No instance is cached between calls.
    return provideDetailsUsecase(module, repoProvider.get());
  }

  public static HappeningDetailsModule_ProvideDetailsUsecaseFactory create(HappeningDetailsModule module,
      Provider<AppDataSource> repoProvider) {
    return new HappeningDetailsModule_ProvideDetailsUsecaseFactory(module, repoProvider);
  }

  public static GetHappeningDetails provideDetailsUsecase(HappeningDetailsModule instance,
      AppDataSource repo) {
    // A null result from provideDetailsUsecase becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailsUsecase(repo));
  }
}
