/*
 * Fills a SignupFragment's viewModelFactory field with a ViewModelFactory from a stored provider.
 * injectMembers fetches the value and delegates to the static injectViewModelFactory, which does
 * the direct field write.
 */
package com.ralnoza.mea.registration.signup.ui;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SignupFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SignupFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SignupFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    // There is one get() per injection, so calling injectMembers twice on the same fragment
    // overwrites the field with whatever the provider returns next.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SignupFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
