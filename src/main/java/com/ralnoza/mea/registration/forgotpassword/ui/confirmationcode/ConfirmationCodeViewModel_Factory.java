/*
 * Builds the confirmation code view model over the password data source. get reads the repository
 * provider and passes the value to newInstance, which calls the constructor.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode;

import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmationCodeViewModel_Factory implements Factory<ConfirmationCodeViewModel> {
  private final Provider<PasswordDataSource> repositoryProvider;

  public ConfirmationCodeViewModel_Factory(Provider<PasswordDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConfirmationCodeViewModel get() {
    // Each call returns a new view model; nothing here stores one.
    return newInstance(repositoryProvider.get());
  }

  public static ConfirmationCodeViewModel_Factory create(Provider<PasswordDataSource> repositoryProvider) {
    return new ConfirmationCodeViewModel_Factory(repositoryProvider);
  }

  public static ConfirmationCodeViewModel newInstance(PasswordDataSource repository) {
    return new ConfirmationCodeViewModel(repository);
  }
}
