/*
 * Builds ReportBlockReasonSummaryViewModel objects from five caller-supplied values (a section, a
 * report/block type and three int ids). get adds a UserDataSource fetched from the provider on
 * each call. newInstance does the construction and can be called directly when the data source is
 * already at hand.
 */
package com.ralnoza.mea.user.reportblock.viewmodels;

import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource;
import com.ralnoza.mea.enums.AppSectionEnum;
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum;

import javax.inject.Provider;

public final class ReportBlockReasonSummaryViewModel_Factory {
  private final Provider<UserDataSource> userDataSourceProvider;

  public ReportBlockReasonSummaryViewModel_Factory(
      Provider<UserDataSource> userDataSourceProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
  }

  public ReportBlockReasonSummaryViewModel get(AppSectionEnum appSection,
      ReportBlockUsersEnum reportBlockUsersIntentType, int intentId, int intentResponseId,
      int intentDetailResponseId) {
    // The data source goes last to match the constructor. The three ids are all int, so swapping
    // them still compiles but mixes them up silently. For example, get(s, t, 1, 2, 3) passes
    // intentId=1, intentResponseId=2 and intentDetailResponseId=3, in that order.
    return newInstance(appSection, reportBlockUsersIntentType, intentId, intentResponseId, intentDetailResponseId, userDataSourceProvider.get());
  }

  public static ReportBlockReasonSummaryViewModel_Factory create(
      Provider<UserDataSource> userDataSourceProvider) {
    return new ReportBlockReasonSummaryViewModel_Factory(userDataSourceProvider);
  }

  public static ReportBlockReasonSummaryViewModel newInstance(AppSectionEnum appSection,
      ReportBlockUsersEnum reportBlockUsersIntentType, int intentId, int intentResponseId,
      int intentDetailResponseId, UserDataSource userDataSource) {
    return new ReportBlockReasonSummaryViewModel(appSection, reportBlockUsersIntentType, intentId, intentResponseId, intentDetailResponseId, userDataSource);
  }
}
