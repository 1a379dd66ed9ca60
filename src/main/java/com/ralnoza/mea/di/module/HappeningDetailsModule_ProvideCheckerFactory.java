/*
 * Supplies a ViewChecker by passing the AppDataSource from repoProvider to
 * HappeningDetailsModule.provideChecker. get() resolves the repository at call time, and the
 * static method throws if the module returns null.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.happeningdetails.domain.ViewChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HappeningDetailsModule_ProvideCheckerFactory implements Factory<ViewChecker> {
  private final HappeningDetailsModule module;

  // Resolved per get() call, not when the factory is built.
  private final Provider<AppDataSource> repoProvider;

  public HappeningDetailsModule_ProvideCheckerFactory(HappeningDetailsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ViewChecker get() {
    // Each call invokes the module again, so a fresh or shared checker depends on the module
    // method.
    return provideChecker(module, repoProvider.get());
  }

  public static HappeningDetailsModule_ProvideCheckerFactory create(HappeningDetailsModule module,
      Provider<AppDataSource> repoProvider) {
    return new HappeningDetailsModule_ProvideCheckerFactory(module, repoProvider);
  }

  public static ViewChecker provideChecker(HappeningDetailsModule instance, AppDataSource repo) {
    // Throws a NullPointerException if provideChecker returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideChecker(repo));
  }
}
