/*
 * Supplies UserDataSourceImpl objects to Dagger by combining a remote source and a
 * LocalDataSource. The remote source is requested through the IUserRemoteDataSource interface, so
 * this code receives whichever implementation the graph binds to that interface. get() reads the
 * remote provider first, then the local one, and builds a new instance on every call. create() and
 * newInstance() keep the same remote-then-local argument order as the constructor.
 */
package com.ralnoza.mea.data.datasource.remote.user.datasource;

import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.data.datasource.remote.user.IUserRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataSourceImpl_Factory implements Factory<UserDataSourceImpl> {
  private final Provider<IUserRemoteDataSource> mRemoteDataSourceProvider;

  private final Provider<LocalDataSource> mLocalDataSourceProvider;

  public UserDataSourceImpl_Factory(Provider<IUserRemoteDataSource> mRemoteDataSourceProvider,
      Provider<LocalDataSource> mLocalDataSourceProvider) {
    this.mRemoteDataSourceProvider = mRemoteDataSourceProvider;
    this.mLocalDataSourceProvider = mLocalDataSourceProvider;
  }

  @Override
  public UserDataSourceImpl get() {
    return newInstance(mRemoteDataSourceProvider.get(), mLocalDataSourceProvider.get());
  }

  public static UserDataSourceImpl_Factory create(
      Provider<IUserRemoteDataSource> mRemoteDataSourceProvider,
      Provider<LocalDataSource> mLocalDataSourceProvider) {
    return new UserDataSourceImpl_Factory(mRemoteDataSourceProvider, mLocalDataSourceProvider);
  }

  public static UserDataSourceImpl newInstance(IUserRemoteDataSource mRemoteDataSource,
      LocalDataSource mLocalDataSource) {
    return new UserDataSourceImpl(mRemoteDataSource, mLocalDataSource);
  }
}
