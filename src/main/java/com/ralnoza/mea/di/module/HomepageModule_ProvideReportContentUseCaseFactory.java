/*
 * Supplies ReportContentUseCase by passing the AppDataSource from repoProvider to
 * HomepageModule.provideReportContentUseCase. The same type is a parameter of the homepage and
 * happening V2 presenter factories, so this factory can feed both when it is wired to them.
 * Nothing is cached, and each get() calls the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.homepage.domain.ReportContentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomepageModule_ProvideReportContentUseCaseFactory implements Factory<ReportContentUseCase> {
  private final HomepageModule module;

  private final Provider<AppDataSource> repoProvider;

  public HomepageModule_ProvideReportContentUseCaseFactory(HomepageModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ReportContentUseCase get() {
    return provideReportContentUseCase(module, repoProvider.get());
  }

  public static HomepageModule_ProvideReportContentUseCaseFactory create(HomepageModule module,
      Provider<AppDataSource> repoProvider) {
    return new HomepageModule_ProvideReportContentUseCaseFactory(module, repoProvider);
  }

  public static ReportContentUseCase provideReportContentUseCase(HomepageModule instance,
      AppDataSource repo) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideReportContentUseCase(repo));
  }
}
