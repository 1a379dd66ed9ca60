/*
 * Creates UpcomingEventsViewModel instances by pairing a caller-supplied AppSectionEnum with an
 * AppDataSource fetched from the provider on every get call. It implements no interface itself;
 * UpcomingEventsViewModel_Factory_Impl exposes it as UpcomingEventsViewModel.Factory.
 */
package com.ralnoza.mea.upcomingevents;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.enums.AppSectionEnum;

import javax.inject.Provider;

public final class UpcomingEventsViewModel_Factory {
  private final Provider<AppDataSource> appDatasourceProvider;

  public UpcomingEventsViewModel_Factory(Provider<AppDataSource> appDatasourceProvider) {
    this.appDatasourceProvider = appDatasourceProvider;
  }

  public UpcomingEventsViewModel get(AppSectionEnum appSection) {
    return newInstance(appDatasourceProvider.get(), appSection);
  }

  public static UpcomingEventsViewModel_Factory create(
      Provider<AppDataSource> appDatasourceProvider) {
    return new UpcomingEventsViewModel_Factory(appDatasourceProvider);
  }

  /**
   * Argument order must match the view model constructor: data source first, then section.
   */
  public static UpcomingEventsViewModel newInstance(AppDataSource appDatasource,
      AppSectionEnum appSection) {
    return new UpcomingEventsViewModel(appDatasource, appSection);
  }
}
