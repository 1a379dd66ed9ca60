/*
 * Builds GetProductDetails use cases around an AppDataSource. get fetches the data source from its
 * provider on each call and passes it to newInstance, which calls the use case's constructor.
 */
package com.ralnoza.mea.productdetail.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductDetails_Factory implements Factory<GetProductDetails> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public GetProductDetails_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GetProductDetails get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static GetProductDetails_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new GetProductDetails_Factory(mRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a data source skip the provider.
   */
  public static GetProductDetails newInstance(AppDataSource mRepository) {
    return new GetProductDetails(mRepository);
  }
}
