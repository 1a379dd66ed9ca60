/*
 * Builds InterestsDataSourceImpl for Dagger from two providers, one for the remote
 * InterestsService and one for the local ILocalDataSource. get() resolves both, and newInstance
 * passes them to the constructor in remote-then-local order.
 */
package com.ralnoza.mea.interests.datasource;

import com.ralnoza.mea.data.datasource.local.ILocalDataSource;
import com.ralnoza.mea.interests.datasource.remote.InterestsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestsDataSourceImpl_Factory implements Factory<InterestsDataSourceImpl> {
  private final Provider<InterestsService> remoteProvider;

  private final Provider<ILocalDataSource> localProvider;

  public InterestsDataSourceImpl_Factory(Provider<InterestsService> remoteProvider,
      Provider<ILocalDataSource> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public InterestsDataSourceImpl get() {
    // Java evaluates arguments left to right, so remote is resolved before local; both providers
    // are queried on each call, giving a new InterestsDataSourceImpl every time.
    return newInstance(remoteProvider.get(), localProvider.get());
  }

  public static InterestsDataSourceImpl_Factory create(
      Provider<InterestsService> remoteProvider, Provider<ILocalDataSource> localProvider) {
    return new InterestsDataSourceImpl_Factory(remoteProvider, localProvider);
  }

  public static InterestsDataSourceImpl newInstance(InterestsService remote,
      ILocalDataSource local) {
    return new InterestsDataSourceImpl(remote, local);
  }
}
