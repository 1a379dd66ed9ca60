/*
 * Dagger factory that builds SignupViewModel from a SignupDataSource provider. get() resolves the
 * provider and passes the result to newInstance, which calls the constructor. create wraps a
 * provider, and newInstance serves callers that already hold a data source.
 */
package com.ralnoza.mea.registration.signup.ui;

import com.ralnoza.mea.registration.signup.data.repository.SignupDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupViewModel_Factory implements Factory<SignupViewModel> {
  private final Provider<SignupDataSource> dataSourceProvider;

  public SignupViewModel_Factory(Provider<SignupDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SignupViewModel get() {
    return newInstance(dataSourceProvider.get());
  }

  public static SignupViewModel_Factory create(Provider<SignupDataSource> dataSourceProvider) {
    return new SignupViewModel_Factory(dataSourceProvider);
  }

  public static SignupViewModel newInstance(SignupDataSource dataSource) {
    return new SignupViewModel(dataSource);
  }
}
