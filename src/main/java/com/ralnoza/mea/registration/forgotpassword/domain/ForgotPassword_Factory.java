/*
 * Builds ForgotPassword use cases around an AppDataSource. get asks the stored provider for a data
 * source on each call and passes it to newInstance, which runs the use case's constructor.
 */
package com.ralnoza.mea.registration.forgotpassword.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPassword_Factory implements Factory<ForgotPassword> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public ForgotPassword_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public ForgotPassword get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static ForgotPassword_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new ForgotPassword_Factory(mRepositoryProvider);
  }

  /**
   * Can be used directly when a data source is already at hand, with no provider involved.
   */
  public static ForgotPassword newInstance(AppDataSource mRepository) {
    return new ForgotPassword(mRepository);
  }
}
