/*
 * Builds NewPasswordViewModel instances for Dagger from two providers, one for a
 * PasswordDataSource and one for a PasswordLocalDataSource. get() draws one value from each
 * provider and passes them to newInstance, which calls the constructor. create and newInstance are
 * static, so a caller can either hold the provider-backed factory or construct directly from
 * values it already has.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.newpassword;

import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSource;
import com.ralnoza.mea.registration.forgotpassword.data.localdata.PasswordLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPasswordViewModel_Factory implements Factory<NewPasswordViewModel> {
  private final Provider<PasswordDataSource> repositoryProvider;

  private final Provider<PasswordLocalDataSource> localDataSourceProvider;

  public NewPasswordViewModel_Factory(Provider<PasswordDataSource> repositoryProvider,
      Provider<PasswordLocalDataSource> localDataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public NewPasswordViewModel get() {
    // Arguments are drawn in constructor order: repository first, then the local data source.
    return newInstance(repositoryProvider.get(), localDataSourceProvider.get());
  }

  public static NewPasswordViewModel_Factory create(
      Provider<PasswordDataSource> repositoryProvider,
      Provider<PasswordLocalDataSource> localDataSourceProvider) {
    return new NewPasswordViewModel_Factory(repositoryProvider, localDataSourceProvider);
  }

  public static NewPasswordViewModel newInstance(PasswordDataSource repository,
      PasswordLocalDataSource localDataSource) {
    return new NewPasswordViewModel(repository, localDataSource);
  }
}
