/*
 * Fills the confirmation code fragment's view model factory. injectMembers reads the provider once
 * and passes the result to injectViewModelFactory, which assigns the field without any check.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationCodeFragment_MembersInjector implements MembersInjector<ConfirmationCodeFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ConfirmationCodeFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConfirmationCodeFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ConfirmationCodeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfirmationCodeFragment instance) {
    // Each injection reads the provider anew and overwrites the field with its value, so injecting
    // twice keeps only the second factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ConfirmationCodeFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
