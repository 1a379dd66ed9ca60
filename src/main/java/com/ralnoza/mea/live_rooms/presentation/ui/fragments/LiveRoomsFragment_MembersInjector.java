/*
 * Gives a LiveRoomsFragment its ViewModelFactory under Dagger's MembersInjector contract. The
 * constructor stores a Provider. injectMembers pulls a factory from it per call and hands it to
 * the static injectViewModelFactory for assignment.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.fragments;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveRoomsFragment_MembersInjector implements MembersInjector<LiveRoomsFragment> {
  // Resolved only when a fragment is injected, not when the injector is created.
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LiveRoomsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LiveRoomsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LiveRoomsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiveRoomsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LiveRoomsFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct field write, so the field must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
