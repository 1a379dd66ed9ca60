/*
 * Creates ReportBlockReasonsListViewModel objects from three caller values (section, report/block
 * type and a response id) and two data sources. get reads an AppDataSource and a UserDataSource
 * from their providers on each call. newInstance takes everything explicitly and calls the
 * constructor, with the caller values first and the data sources after.
 */
package com.ralnoza.mea.user.reportblock.viewmodels;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource;
import com.ralnoza.mea.enums.AppSectionEnum;
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum;

import javax.inject.Provider;

public final class ReportBlockReasonsListViewModel_Factory {
  private final Provider<AppDataSource> appDatasourceProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  public ReportBlockReasonsListViewModel_Factory(Provider<AppDataSource> appDatasourceProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    this.appDatasourceProvider = appDatasourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  public ReportBlockReasonsListViewModel get(AppSectionEnum appSection,
      ReportBlockUsersEnum reportBlockUsersIntentType, int intentResponseId) {
    // Both providers are queried here, AppDataSource first; if either throws, no view model is
    // built.
    return newInstance(appSection, reportBlockUsersIntentType, intentResponseId, appDatasourceProvider.get(), userDataSourceProvider.get());
  }

  public static ReportBlockReasonsListViewModel_Factory create(
      Provider<AppDataSource> appDatasourceProvider,
      Provider<UserDataSource> userDataSourceProvider) {
    return new ReportBlockReasonsListViewModel_Factory(appDatasourceProvider, userDataSourceProvider);
  }

  /**
   * For example, get(s, t, 7) builds the view model with intentResponseId 7 and whichever data
   * sources the providers return at that moment.
   */
  public static ReportBlockReasonsListViewModel newInstance(AppSectionEnum appSection,
      ReportBlockUsersEnum reportBlockUsersIntentType, int intentResponseId,
      AppDataSource appDatasource, UserDataSource userDataSource) {
    return new ReportBlockReasonsListViewModel(appSection, reportBlockUsersIntentType, intentResponseId, appDatasource, userDataSource);
  }
}
