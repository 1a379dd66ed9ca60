/*
 * Assigns a ReportBlockReasonsListViewModel.Factory to a ReportBlockReasonsListFragment.
 * injectMembers asks the stored provider for the factory at call time and passes it to the static
 * injectViewModelAssistedFactory, which writes the field directly.
 */
package com.ralnoza.mea.user.reportblock.fragments;

import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonsListViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportBlockReasonsListFragment_MembersInjector implements MembersInjector<ReportBlockReasonsListFragment> {
  private final Provider<ReportBlockReasonsListViewModel.Factory> viewModelAssistedFactoryProvider;

  public ReportBlockReasonsListFragment_MembersInjector(
      Provider<ReportBlockReasonsListViewModel.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<ReportBlockReasonsListFragment> create(
      Provider<ReportBlockReasonsListViewModel.Factory> viewModelAssistedFactoryProvider) {
    return new ReportBlockReasonsListFragment_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(ReportBlockReasonsListFragment instance) {
    // Calling this again on the same fragment overwrites the field with the provider's current
    // result.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  /**
   * Public and static, so the field can be set without a provider, for instance with a factory
   * built by hand.
   */
  public static void injectViewModelAssistedFactory(ReportBlockReasonsListFragment instance,
      ReportBlockReasonsListViewModel.Factory viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
