/*
 * Fills the injectable field of an existing InterestsFragment rather than constructing one:
 * injectMembers gets a ViewModelFactory from the held provider, and injectViewModelFactory assigns
 * it to the fragment's viewModelFactory field.
 */
package com.ralnoza.mea.interests.ui;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterestsFragment_MembersInjector implements MembersInjector<InterestsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public InterestsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InterestsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new InterestsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InterestsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(InterestsFragment instance,
      ViewModelFactory viewModelFactory) {
    // This is a direct field write, so a later call replaces the factory set earlier and the
    // fragment sees whichever injection ran last.
    instance.viewModelFactory = viewModelFactory;
  }
}
