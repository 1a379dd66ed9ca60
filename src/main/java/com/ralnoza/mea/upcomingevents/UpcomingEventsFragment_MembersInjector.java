/*
 * Gives an UpcomingEventsFragment the factory it uses for UpcomingEventsViewModel, whose create
 * method takes an AppSectionEnum. injectMembers pulls the factory from the stored provider and
 * assigns it to the fragment's viewModelAssistedFactory field through the static helper.
 */
package com.ralnoza.mea.upcomingevents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpcomingEventsFragment_MembersInjector implements MembersInjector<UpcomingEventsFragment> {
  private final Provider<UpcomingEventsViewModel.Factory> viewModelAssistedFactoryProvider;

  public UpcomingEventsFragment_MembersInjector(
      Provider<UpcomingEventsViewModel.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<UpcomingEventsFragment> create(
      Provider<UpcomingEventsViewModel.Factory> viewModelAssistedFactoryProvider) {
    return new UpcomingEventsFragment_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(UpcomingEventsFragment instance) {
    // The provider is resolved here rather than in the constructor, so the factory is fetched each
    // time a fragment is injected.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(UpcomingEventsFragment instance,
      UpcomingEventsViewModel.Factory viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
