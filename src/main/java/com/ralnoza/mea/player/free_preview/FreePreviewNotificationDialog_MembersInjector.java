/*
 * Fills the viewModelFactory field of an existing FreePreviewNotificationDialog rather than
 * constructing the dialog; injectMembers pulls a ViewModelFactory from the provider and writes it
 * straight into the instance.
 */
package com.ralnoza.mea.player.free_preview;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreePreviewNotificationDialog_MembersInjector
    implements MembersInjector<FreePreviewNotificationDialog> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FreePreviewNotificationDialog_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FreePreviewNotificationDialog> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FreePreviewNotificationDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FreePreviewNotificationDialog instance) {
    // The dialog must already exist; code that reads viewModelFactory before this call sees
    // whatever value the field held earlier.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      FreePreviewNotificationDialog instance, ViewModelFactory viewModelFactory) {
    // A direct field write, so the field has to be visible from this package for this assignment
    // to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
