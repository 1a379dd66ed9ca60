/*
 * Bridges ReportBlockUsersListViewModel.Factory to ReportBlockUsersListViewModel_Factory. create
 * hands the section, type and reported user id to the delegate's get, which adds both data
 * sources.
 */
package com.ralnoza.mea.user.reportblock.viewmodels;

import com.ralnoza.mea.enums.AppSectionEnum;
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ReportBlockUsersListViewModel_Factory_Impl implements ReportBlockUsersListViewModel.Factory {
  private final ReportBlockUsersListViewModel_Factory delegateFactory;

  ReportBlockUsersListViewModel_Factory_Impl(
      ReportBlockUsersListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReportBlockUsersListViewModel create(AppSectionEnum appSection,
      ReportBlockUsersEnum reportBlockUsersIntentType, int reportedUserId) {
    return delegateFactory.get(appSection, reportBlockUsersIntentType, reportedUserId);
  }

  public static Provider<ReportBlockUsersListViewModel.Factory> create(
      ReportBlockUsersListViewModel_Factory delegateFactory) {
    // InstanceFactory returns the single adapter built here on each get, so every user of this
    // provider shares one delegate factory.
    return InstanceFactory.create(new ReportBlockUsersListViewModel_Factory_Impl(delegateFactory));
  }
}
