/*
 * Builds the forgot password view model over the password data source. get reads the repository
 * provider and passes its value to newInstance, which runs the constructor.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword;

import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<PasswordDataSource> repositoryProvider;

  public ForgotPasswordViewModel_Factory(Provider<PasswordDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Nothing is cached, so each call yields a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(Provider<PasswordDataSource> repositoryProvider) {
    return new ForgotPasswordViewModel_Factory(repositoryProvider);
  }

  public static ForgotPasswordViewModel newInstance(PasswordDataSource repository) {
    return new ForgotPasswordViewModel(repository);
  }
}
