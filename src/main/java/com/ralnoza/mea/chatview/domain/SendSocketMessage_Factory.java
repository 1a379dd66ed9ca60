/*
 * Makes SendSocketMessage instances for Dagger: get() takes one AppDataSource from the stored
 * provider and passes it to newInstance, which constructs the use case. Each get() returns a new
 * object, and since the provider is never null-checked, a null provider fails only at get().
 */
package com.ralnoza.mea.chatview.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendSocketMessage_Factory implements Factory<SendSocketMessage> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public SendSocketMessage_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public SendSocketMessage get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static SendSocketMessage_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new SendSocketMessage_Factory(mRepositoryProvider);
  }

  public static SendSocketMessage newInstance(AppDataSource mRepository) {
    return new SendSocketMessage(mRepository);
  }
}
