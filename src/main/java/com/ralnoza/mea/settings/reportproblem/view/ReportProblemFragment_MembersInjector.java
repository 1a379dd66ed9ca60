/*
 * Sets the viewModelFactory and appDataSource fields on a ReportProblemFragment after it has been
 * constructed, since the fragment does not receive them through a constructor. injectMembers
 * resolves one value from each provider and routes it through a static helper that assigns the
 * field.
 */
package com.ralnoza.mea.settings.reportproblem.view;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ReportProblemFragment_MembersInjector implements MembersInjector<ReportProblemFragment> {
  // Both providers are only stored here and are not called until injectMembers runs.
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public ReportProblemFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  public static MembersInjector<ReportProblemFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new ReportProblemFragment_MembersInjector(viewModelFactoryProvider, appDataSourceProvider);
  }

  @Override
  public void injectMembers(ReportProblemFragment instance) {
    // The view-model factory is written first and the data source second. Every call re-queries
    // both providers, so repeated injection on the same fragment may replace previously set
    // values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  // The field is assigned directly, so ReportProblemFragment.viewModelFactory must be at least
  // package-visible. A null instance throws NullPointerException here.
  public static void injectViewModelFactory(ReportProblemFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // This uses the same direct assignment, so ReportProblemFragment.appDataSource must not be
  // private.
  public static void injectAppDataSource(ReportProblemFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
