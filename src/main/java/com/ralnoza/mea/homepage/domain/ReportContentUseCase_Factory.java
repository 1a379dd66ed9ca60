/*
 * Produces ReportContentUseCase objects for Dagger: the factory keeps one AppDataSource provider,
 * and every get() resolves it and constructs a separate use case around the returned data source.
 */
package com.ralnoza.mea.homepage.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportContentUseCase_Factory implements Factory<ReportContentUseCase> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public ReportContentUseCase_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public ReportContentUseCase get() {
    return newInstance(mRepositoryProvider.get());
  }

  /**
   * Only creates the factory; no ReportContentUseCase and no AppDataSource lookup happen until
   * get() runs.
   */
  public static ReportContentUseCase_Factory create(
      Provider<AppDataSource> mRepositoryProvider) {
    return new ReportContentUseCase_Factory(mRepositoryProvider);
  }

  public static ReportContentUseCase newInstance(AppDataSource mRepository) {
    return new ReportContentUseCase(mRepository);
  }
}
