/*
 * Builds GetHistory objects: every get() call fetches an AppDataSource from the held provider and
 * constructs a new GetHistory with it through newInstance. This factory caches no instance, so any
 * reuse of the repository depends on the provider.
 */
package com.ralnoza.mea.chatview.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHistory_Factory implements Factory<GetHistory> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public GetHistory_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public GetHistory get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static GetHistory_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new GetHistory_Factory(mRepositoryProvider);
  }

  public static GetHistory newInstance(AppDataSource mRepository) {
    return new GetHistory(mRepository);
  }
}
