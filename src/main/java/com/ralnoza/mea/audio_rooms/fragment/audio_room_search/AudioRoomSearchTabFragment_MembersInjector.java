/*
 * Gives an AudioRoomSearchTabFragment its viewModelFactory. The stored provider is read in
 * injectMembers, and the result goes to the static injectViewModelFactory, whose only step is the
 * field assignment.
 */
package com.ralnoza.mea.audio_rooms.fragment.audio_room_search;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRoomSearchTabFragment_MembersInjector implements MembersInjector<AudioRoomSearchTabFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AudioRoomSearchTabFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AudioRoomSearchTabFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AudioRoomSearchTabFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AudioRoomSearchTabFragment instance) {
    // Each call asks the provider again, so two tab fragments injected in turn each take their own
    // value from it.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AudioRoomSearchTabFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
