/*
 * Injects a ReportBlockUsersListViewModel.Factory into a ReportBlockUsersListFragment. The
 * injector holds only a provider, and each injectMembers call resolves it and stores the result in
 * the fragment's package-visible viewModelAssistedFactory field. That field access requires the
 * fragment and this class to stay in the same package.
 */
package com.ralnoza.mea.user.reportblock.fragments;

import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockUsersListViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportBlockUsersListFragment_MembersInjector implements MembersInjector<ReportBlockUsersListFragment> {
  private final Provider<ReportBlockUsersListViewModel.Factory> viewModelAssistedFactoryProvider;

  public ReportBlockUsersListFragment_MembersInjector(
      Provider<ReportBlockUsersListViewModel.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<ReportBlockUsersListFragment> create(
      Provider<ReportBlockUsersListViewModel.Factory> viewModelAssistedFactoryProvider) {
    return new ReportBlockUsersListFragment_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(ReportBlockUsersListFragment instance) {
    // The provider is looked up per call; this class does no caching.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(ReportBlockUsersListFragment instance,
      ReportBlockUsersListViewModel.Factory viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
