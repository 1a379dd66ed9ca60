/*
 * Dagger factory for LoginUser: get() fetches an AppDataSource from the single stored provider and
 * passes it to newInstance, which constructs the use case. create wraps a provider, and
 * newInstance skips it.
 */
package com.ralnoza.mea.registration.login.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUser_Factory implements Factory<LoginUser> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public LoginUser_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public LoginUser get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static LoginUser_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new LoginUser_Factory(mRepositoryProvider);
  }

  public static LoginUser newInstance(AppDataSource mRepository) {
    return new LoginUser(mRepository);
  }
}
