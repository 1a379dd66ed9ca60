/*
 * Supplies a ReportBlockReasonSummaryFragment with the factory for its view model. injectMembers
 * takes one factory from the stored provider and assigns it to the fragment's
 * viewModelAssistedFactory field. create wraps a provider in a new injector so it can be passed
 * around as a MembersInjector.
 */
package com.ralnoza.mea.user.reportblock.fragments;

import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonSummaryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportBlockReasonSummaryFragment_MembersInjector implements MembersInjector<ReportBlockReasonSummaryFragment> {
  private final Provider<ReportBlockReasonSummaryViewModel.Factory> viewModelAssistedFactoryProvider;

  public ReportBlockReasonSummaryFragment_MembersInjector(
      Provider<ReportBlockReasonSummaryViewModel.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<ReportBlockReasonSummaryFragment> create(
      Provider<ReportBlockReasonSummaryViewModel.Factory> viewModelAssistedFactoryProvider) {
    return new ReportBlockReasonSummaryFragment_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(ReportBlockReasonSummaryFragment instance) {
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(ReportBlockReasonSummaryFragment instance,
      ReportBlockReasonSummaryViewModel.Factory viewModelAssistedFactory) {
    // A plain field write with no null check, so a null factory passed by a caller is stored as
    // is.
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
