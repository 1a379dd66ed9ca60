/*
 * Injects OtherMediaFragment with the app's ViewModelFactory, which builds view models from the
 * provider Dagger registered for each class.
 */
package com.ralnoza.mea.happening_details_v2.other_media;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherMediaFragment_MembersInjector implements MembersInjector<OtherMediaFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OtherMediaFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OtherMediaFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OtherMediaFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OtherMediaFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OtherMediaFragment instance,
      ViewModelFactory viewModelFactory) {
    // The fragment receives the factory, not a view model. Asking the factory for a class that has
    // no provider, and has no registered class assignable to it, throws IllegalArgumentException.
    instance.viewModelFactory = viewModelFactory;
  }
}
