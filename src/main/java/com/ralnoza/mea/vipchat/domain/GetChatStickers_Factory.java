/*
 * Builds GetChatStickers objects for Dagger injection: get() asks the stored provider for an
 * AppDataSource and passes it to newInstance, which constructs the use case.
 */
package com.ralnoza.mea.vipchat.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatStickers_Factory implements Factory<GetChatStickers> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public GetChatStickers_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GetChatStickers get() {
    // Each call resolves the provider again and returns a new GetChatStickers, because nothing is
    // cached in this factory.
    return newInstance(mRepositoryProvider.get());
  }

  public static GetChatStickers_Factory create(
      Provider<AppDataSource> mRepositoryProvider) {
    return new GetChatStickers_Factory(mRepositoryProvider);
  }

  /**
   * Constructs the use case directly from a data source that has already been resolved, without
   * going through any provider.
   */
  public static GetChatStickers newInstance(AppDataSource mRepository) {
    return new GetChatStickers(mRepository);
  }
}
