/*
 * Sets the viewModelFactory field of an AudioRoomGuidelinesDialog. injectMembers takes a factory
 * from the provider it was built with and passes it to the static injectViewModelFactory, which
 * does the one assignment.
 */
package com.ralnoza.mea.audio_rooms.dialog.guidelines;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRoomGuidelinesDialog_MembersInjector implements MembersInjector<AudioRoomGuidelinesDialog> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AudioRoomGuidelinesDialog_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AudioRoomGuidelinesDialog> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AudioRoomGuidelinesDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AudioRoomGuidelinesDialog instance) {
    // The provider is read only here, so nothing is fetched until a dialog is injected, and each
    // injection fetches again.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AudioRoomGuidelinesDialog instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
