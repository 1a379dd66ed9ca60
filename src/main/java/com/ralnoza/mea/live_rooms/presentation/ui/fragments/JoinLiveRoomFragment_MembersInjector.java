/*
 * Sets the viewModelFactory on a JoinLiveRoomFragment for Dagger. A stored Provider is asked for a
 * factory on every injectMembers call. The result goes to the static injectViewModelFactory, which
 * assigns it to the fragment's field.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.fragments;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JoinLiveRoomFragment_MembersInjector implements MembersInjector<JoinLiveRoomFragment> {
  // Kept instead of a resolved factory, so the provider decides whether instances are shared or
  // new.
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public JoinLiveRoomFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<JoinLiveRoomFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new JoinLiveRoomFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(JoinLiveRoomFragment instance) {
    // Fetches the factory and assigns it in one step; no other fields are touched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(JoinLiveRoomFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
