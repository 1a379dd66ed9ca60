/*
 * Produces ReportBlockUsersListViewModel objects. get combines the caller's section, report/block
 * type and reported user id with an AppDataSource and a UserDataSource pulled from the providers
 * at each call. newInstance calls the constructor with all five values in that order, and create
 * builds the factory from the two providers.
 */
package com.ralnoza.mea.user.reportblock.viewmodels;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource;
import com.ralnoza.mea.enums.AppSectionEnum;
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum;

import javax.inject.Provider;

public final class ReportBlockUsersListViewModel_Factory {
  /**
   * Read on every get and never cached in this class.
   */
  private final Provider<AppDataSource> appDatasourceProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  public ReportBlockUsersListViewModel_Factory(Provider<AppDataSource> appDatasourceProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    this.appDatasourceProvider = appDatasourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  /**
   * reportedUserId is passed through untouched; the int is not checked here, so zero or negative
   * ids reach the view model as given.
   */
  public ReportBlockUsersListViewModel get(AppSectionEnum appSection,
      ReportBlockUsersEnum reportBlockUsersIntentType, int reportedUserId) {
    return newInstance(appSection, reportBlockUsersIntentType, reportedUserId, appDatasourceProvider.get(), userDataSourceProvider.get());
  }

  public static ReportBlockUsersListViewModel_Factory create(
      Provider<AppDataSource> appDatasourceProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    return new ReportBlockUsersListViewModel_Factory(appDatasourceProvider, userDataSourceProvider);
  }

  public static ReportBlockUsersListViewModel newInstance(AppSectionEnum appSection,
      ReportBlockUsersEnum reportBlockUsersIntentType, int reportedUserId,
      AppDataSource appDatasource, UserDataSource userDataSource) {
    return new ReportBlockUsersListViewModel(appSection, reportBlockUsersIntentType, reportedUserId, appDatasource, userDataSource);
  }
}
