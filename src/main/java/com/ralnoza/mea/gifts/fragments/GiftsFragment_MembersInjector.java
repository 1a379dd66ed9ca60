/*
 * Hands a GiftsFragment the assisted factory it uses to build its GiftsFragmentViewModel, taken
 * from a Provider. injectMembers fetches one factory and passes it to
 * injectViewModelAssistedFactory, which writes the fragment's field directly. That static method
 * can also be called on its own when a factory is already at hand.
 */
package com.ralnoza.mea.gifts.fragments;

import com.ralnoza.mea.gifts.viewmodel.GiftsFragmentViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftsFragment_MembersInjector implements MembersInjector<GiftsFragment> {
  private final Provider<GiftsFragmentViewModel.Factory> viewModelAssistedFactoryProvider;

  public GiftsFragment_MembersInjector(
      Provider<GiftsFragmentViewModel.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<GiftsFragment> create(
      Provider<GiftsFragmentViewModel.Factory> viewModelAssistedFactoryProvider) {
    return new GiftsFragment_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(GiftsFragment instance) {
    // The provider is asked each time this runs, so re-injecting a fragment overwrites its
    // previous factory.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(GiftsFragment instance,
      GiftsFragmentViewModel.Factory viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
