/*
 * Sets the viewModelFactory field of an AudioRoomsFragment. injectMembers asks the stored provider
 * for a factory and hands it to the static injectViewModelFactory, which assigns the field
 * directly.
 */
package com.ralnoza.mea.audio_rooms;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRoomsFragment_MembersInjector implements MembersInjector<AudioRoomsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AudioRoomsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AudioRoomsFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AudioRoomsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AudioRoomsFragment instance) {
    // A factory is fetched on each injectMembers call, so injecting two fragments takes two values
    // from the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AudioRoomsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
