/*
 * Sets the viewModelFactory field of an AudioRoomSearch. injectMembers reads the provider and
 * calls the static injectViewModelFactory, which only assigns the field and can be used by itself.
 */
package com.ralnoza.mea.audio_rooms.fragment.audio_room_search;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRoomSearch_MembersInjector implements MembersInjector<AudioRoomSearch> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AudioRoomSearch_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AudioRoomSearch> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AudioRoomSearch_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AudioRoomSearch instance) {
    // The factory is fetched here on each injection, not when the injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AudioRoomSearch instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
