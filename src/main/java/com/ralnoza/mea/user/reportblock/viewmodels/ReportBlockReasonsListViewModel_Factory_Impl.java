/*
 * Implements ReportBlockReasonsListViewModel.Factory by passing create's section, type and
 * response id to ReportBlockReasonsListViewModel_Factory.get, which supplies the data sources.
 */
package com.ralnoza.mea.user.reportblock.viewmodels;

import com.ralnoza.mea.enums.AppSectionEnum;
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ReportBlockReasonsListViewModel_Factory_Impl implements ReportBlockReasonsListViewModel.Factory {
  private final ReportBlockReasonsListViewModel_Factory delegateFactory;

  /**
   * The constructor is package-private, so outside this package an instance is obtained only
   * through the static create, already wrapped as a Provider.
   */
  ReportBlockReasonsListViewModel_Factory_Impl(
      ReportBlockReasonsListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReportBlockReasonsListViewModel create(AppSectionEnum appSection,
      ReportBlockUsersEnum reportBlockUsersIntentType, int intentResponseId) {
    return delegateFactory.get(appSection, reportBlockUsersIntentType, intentResponseId);
  }

  public static Provider<ReportBlockReasonsListViewModel.Factory> create(
      ReportBlockReasonsListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReportBlockReasonsListViewModel_Factory_Impl(delegateFactory));
  }
}
