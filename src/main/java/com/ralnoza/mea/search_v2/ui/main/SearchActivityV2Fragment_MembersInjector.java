/*
 * Supplies a SearchActivityV2Fragment with its ViewModelFactory. create wraps the provider,
 * injectMembers pulls a factory from it, and injectViewModelFactory assigns the field.
 */
package com.ralnoza.mea.search_v2.ui.main;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityV2Fragment_MembersInjector implements MembersInjector<SearchActivityV2Fragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SearchActivityV2Fragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchActivityV2Fragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SearchActivityV2Fragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchActivityV2Fragment instance) {
    // Asks the provider on every injection, so whether two fragments get the same factory depends
    // on the provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SearchActivityV2Fragment instance,
      ViewModelFactory viewModelFactory) {
    // Assigns the field directly, so the field must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
