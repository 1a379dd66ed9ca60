/*
 * Builds SignupUser use cases: get takes one AppDataSource from the stored provider, and
 * newInstance hands it to the SignupUser constructor.
 */
package com.ralnoza.mea.registration.signup.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupUser_Factory implements Factory<SignupUser> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public SignupUser_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public SignupUser get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static SignupUser_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new SignupUser_Factory(mRepositoryProvider);
  }

  /**
   * Static, so a SignupUser can be made from an existing data source without wrapping it in a
   * provider.
   */
  public static SignupUser newInstance(AppDataSource mRepository) {
    return new SignupUser(mRepository);
  }
}
