/*
 * Supplies an EditProfileActivity with its ViewModelFactory. create wraps the provider,
 * injectMembers pulls a factory from it, and injectViewModelFactory assigns the field.
 */
package com.ralnoza.mea.settings.editprofile;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public EditProfileActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditProfileActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new EditProfileActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // Asks the provider on every injection, so whether activities share a factory depends on its
    // binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EditProfileActivity instance,
      ViewModelFactory viewModelFactory) {
    // Assigns the field directly, so the field must not be private; this is also the entry point
    // for setting it by hand.
    instance.viewModelFactory = viewModelFactory;
  }
}
