/*
 * Creates DeleteMessage objects around an AppDataSource. get() resolves the repository provider
 * and forwards the result to the static newInstance, which callers can also use directly with an
 * existing repository, while create() only captures the provider for later lookups.
 */
package com.ralnoza.mea.chatview.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteMessage_Factory implements Factory<DeleteMessage> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public DeleteMessage_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public DeleteMessage get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static DeleteMessage_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new DeleteMessage_Factory(mRepositoryProvider);
  }

  public static DeleteMessage newInstance(AppDataSource mRepository) {
    return new DeleteMessage(mRepository);
  }
}
