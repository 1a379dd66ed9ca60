/*
 * Supplies ConnectSocket instances to Dagger: the stored AppDataSource provider is asked for a
 * repository on every get(), and newInstance wraps it in a new ConnectSocket. Each request
 * therefore yields a separate object that uses whatever repository the provider returns.
 */
package com.ralnoza.mea.chatview.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectSocket_Factory implements Factory<ConnectSocket> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public ConnectSocket_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public ConnectSocket get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static ConnectSocket_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new ConnectSocket_Factory(mRepositoryProvider);
  }

  public static ConnectSocket newInstance(AppDataSource mRepository) {
    return new ConnectSocket(mRepository);
  }
}
