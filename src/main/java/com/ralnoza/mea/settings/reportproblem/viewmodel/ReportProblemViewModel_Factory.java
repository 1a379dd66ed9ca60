/*
 * Builds ReportProblemViewModel objects for Dagger. get() pulls an AppDataSource from the stored
 * provider and hands it through newInstance to the constructor, so each call creates a separate
 * view model.
 */
package com.ralnoza.mea.settings.reportproblem.viewmodel;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ReportProblemViewModel_Factory implements Factory<ReportProblemViewModel> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public ReportProblemViewModel_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public ReportProblemViewModel get() {
    // The data source is resolved at this call, so building the factory itself touches no
    // dependency.
    return newInstance(appDataSourceProvider.get());
  }

  public static ReportProblemViewModel_Factory create(
      Provider<AppDataSource> appDataSourceProvider) {
    return new ReportProblemViewModel_Factory(appDataSourceProvider);
  }

  // Lets a caller that already has an AppDataSource construct the view model without a provider.
  public static ReportProblemViewModel newInstance(AppDataSource appDataSource) {
    return new ReportProblemViewModel(appDataSource);
  }
}
