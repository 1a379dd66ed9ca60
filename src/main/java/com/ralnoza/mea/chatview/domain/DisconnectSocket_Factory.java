/*
 * Produces DisconnectSocket instances for Dagger. The constructor and create() only store the
 * AppDataSource provider, and the lookup happens in get(), which fetches a repository and hands it
 * to newInstance to call the DisconnectSocket constructor.
 */
package com.ralnoza.mea.chatview.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisconnectSocket_Factory implements Factory<DisconnectSocket> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public DisconnectSocket_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public DisconnectSocket get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static DisconnectSocket_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new DisconnectSocket_Factory(mRepositoryProvider);
  }

  public static DisconnectSocket newInstance(AppDataSource mRepository) {
    return new DisconnectSocket(mRepository);
  }
}
