/*
 * Writes a ViewModelFactory into a NewPasswordFragment's viewModelFactory field under Dagger's
 * MembersInjector contract. create wraps a provider, injectMembers draws one value from it per
 * call, and the static injectViewModelFactory does the assignment for callers that already hold a
 * factory.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.newpassword;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPasswordFragment_MembersInjector implements MembersInjector<NewPasswordFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NewPasswordFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewPasswordFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NewPasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewPasswordFragment instance) {
    // The provider is asked on every call, so whether fragments share one factory depends on how
    // it is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NewPasswordFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
