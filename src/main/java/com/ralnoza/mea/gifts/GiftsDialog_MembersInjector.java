/*
 * Injects GiftsDialog with the assisted factory for its view model rather than with a view model.
 * The view model needs a section and a hide-list flag that the graph cannot supply.
 */
package com.ralnoza.mea.gifts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftsDialog_MembersInjector implements MembersInjector<GiftsDialog> {
  private final Provider<GiftsDialogViewModel.Factory> viewModelAssistedFactoryProvider;

  public GiftsDialog_MembersInjector(Provider<GiftsDialogViewModel.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<GiftsDialog> create(Provider<GiftsDialogViewModel.Factory> viewModelAssistedFactoryProvider) {
    return new GiftsDialog_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(GiftsDialog instance) {
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(GiftsDialog instance,
      GiftsDialogViewModel.Factory viewModelAssistedFactory) {
    // Assigned directly to the dialog's field, replacing any factory set by an earlier injection.
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
