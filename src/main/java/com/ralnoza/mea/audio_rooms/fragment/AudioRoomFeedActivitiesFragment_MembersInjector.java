/*
 * Fills the viewModelFactory field of an AudioRoomFeedActivitiesFragment. The constructor only
 * stores the provider; injectMembers reads it and hands the factory to the static
 * injectViewModelFactory, which writes the field directly.
 */
package com.ralnoza.mea.audio_rooms.fragment;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRoomFeedActivitiesFragment_MembersInjector implements MembersInjector<AudioRoomFeedActivitiesFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AudioRoomFeedActivitiesFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AudioRoomFeedActivitiesFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AudioRoomFeedActivitiesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AudioRoomFeedActivitiesFragment instance) {
    // One provider read per injectMembers call; injecting the same fragment twice replaces the
    // field with a second value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AudioRoomFeedActivitiesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
