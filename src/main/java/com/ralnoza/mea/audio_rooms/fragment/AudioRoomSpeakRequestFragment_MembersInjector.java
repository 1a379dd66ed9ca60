/*
 * Sets the viewModelFactory of an AudioRoomSpeakRequestFragment. injectMembers gets a factory from
 * the stored provider and passes it to the static injectViewModelFactory. That method only assigns
 * the field, so it can also be called by itself with a ready factory.
 */
package com.ralnoza.mea.audio_rooms.fragment;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRoomSpeakRequestFragment_MembersInjector implements MembersInjector<AudioRoomSpeakRequestFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AudioRoomSpeakRequestFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AudioRoomSpeakRequestFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AudioRoomSpeakRequestFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AudioRoomSpeakRequestFragment instance) {
    // The provider is read at injection time, not when this injector is created.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AudioRoomSpeakRequestFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
