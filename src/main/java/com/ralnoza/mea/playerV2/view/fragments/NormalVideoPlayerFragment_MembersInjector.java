/*
 * Gives the normal video player fragment its view model factory. injectMembers requests one from
 * the provider, and injectViewModelFactory stores it in the fragment's field.
 */
package com.ralnoza.mea.playerV2.view.fragments;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NormalVideoPlayerFragment_MembersInjector implements MembersInjector<NormalVideoPlayerFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NormalVideoPlayerFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NormalVideoPlayerFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NormalVideoPlayerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NormalVideoPlayerFragment instance) {
    // The provider is read on each injection, so reinjecting the same fragment overwrites the
    // field with whatever the provider returns then.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NormalVideoPlayerFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
