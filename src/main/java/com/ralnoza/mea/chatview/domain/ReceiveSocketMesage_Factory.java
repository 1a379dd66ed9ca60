/*
 * Produces ReceiveSocketMesage objects backed by an AppDataSource. get() performs the provider
 * lookup and newInstance performs construction from a plain repository, so the same constructor
 * call serves both the provider path and direct use.
 */
package com.ralnoza.mea.chatview.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveSocketMesage_Factory implements Factory<ReceiveSocketMesage> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public ReceiveSocketMesage_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public ReceiveSocketMesage get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static ReceiveSocketMesage_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new ReceiveSocketMesage_Factory(mRepositoryProvider);
  }

  public static ReceiveSocketMesage newInstance(AppDataSource mRepository) {
    return new ReceiveSocketMesage(mRepository);
  }
}
