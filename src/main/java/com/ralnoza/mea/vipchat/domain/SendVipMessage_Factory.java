/*
 * Builds SendVipMessage objects for Dagger injection: get() pulls an AppDataSource from the held
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.ralnoza.mea.vipchat.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendVipMessage_Factory implements Factory<SendVipMessage> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public SendVipMessage_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public SendVipMessage get() {
    // No instance is kept, so every get() asks the provider again and returns a newly constructed
    // SendVipMessage.
    return newInstance(mRepositoryProvider.get());
  }

  public static SendVipMessage_Factory create(
      Provider<AppDataSource> mRepositoryProvider) {
    return new SendVipMessage_Factory(mRepositoryProvider);
  }

  /**
   * Takes a data source that has already been resolved and constructs the use case with it,
   * without needing a provider.
   */
  public static SendVipMessage newInstance(AppDataSource mRepository) {
    return new SendVipMessage(mRepository);
  }
}
