/*
 * Supplies GetVideoVIPMessagesDomain instances. The factory keeps a single AppDataSource provider
 * and queries it on each get(), then passes the repository to newInstance, which runs the
 * constructor. The only difference between create() and the constructor is that create() is a
 * static entry point.
 */
package com.ralnoza.mea.chatview.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVideoVIPMessagesDomain_Factory implements Factory<GetVideoVIPMessagesDomain> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetVideoVIPMessagesDomain_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVideoVIPMessagesDomain get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetVideoVIPMessagesDomain_Factory create(
      Provider<AppDataSource> repositoryProvider) {
    return new GetVideoVIPMessagesDomain_Factory(repositoryProvider);
  }

  public static GetVideoVIPMessagesDomain newInstance(AppDataSource repository) {
    return new GetVideoVIPMessagesDomain(repository);
  }
}
