/*
 * Lets callers holding a ReportBlockReasonSummaryViewModel.Factory create view models. create
 * forwards its five arguments unchanged to the delegate's get, which adds the UserDataSource.
 */
package com.ralnoza.mea.user.reportblock.viewmodels;

import com.ralnoza.mea.enums.AppSectionEnum;
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ReportBlockReasonSummaryViewModel_Factory_Impl implements ReportBlockReasonSummaryViewModel.Factory {
  private final ReportBlockReasonSummaryViewModel_Factory delegateFactory;

  ReportBlockReasonSummaryViewModel_Factory_Impl(
      ReportBlockReasonSummaryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReportBlockReasonSummaryViewModel create(AppSectionEnum appSection,
      ReportBlockUsersEnum reportBlockUsersIntentType, int intentId, int intentResponseId,
      int intentDetailResponseId) {
    // Arguments are passed in declared order, and the delegate's get uses the same order. Keep the
    // two aligned, since the compiler cannot tell the three int ids apart.
    return delegateFactory.get(appSection, reportBlockUsersIntentType, intentId, intentResponseId, intentDetailResponseId);
  }

  public static Provider<ReportBlockReasonSummaryViewModel.Factory> create(
      ReportBlockReasonSummaryViewModel_Factory delegateFactory) {
    // The returned Provider hands out this one adapter every time.
    return InstanceFactory.create(new ReportBlockReasonSummaryViewModel_Factory_Impl(delegateFactory));
  }
}
