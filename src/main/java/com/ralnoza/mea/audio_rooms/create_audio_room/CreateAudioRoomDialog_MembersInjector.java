/*
 * Gives a CreateAudioRoomDialog its viewModelFactory. injectMembers reads the provider held since
 * construction, and the static injectViewModelFactory writes the field, so a caller can also set
 * it directly.
 */
package com.ralnoza.mea.audio_rooms.create_audio_room;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAudioRoomDialog_MembersInjector implements MembersInjector<CreateAudioRoomDialog> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CreateAudioRoomDialog_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreateAudioRoomDialog> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CreateAudioRoomDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreateAudioRoomDialog instance) {
    // Reading the provider here means each injection gets whatever the provider returns at that
    // moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreateAudioRoomDialog instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
