/*
 * Constructs SignupDataSourceImpl for Dagger from four dependencies: a SignupNetworkService, an
 * ILocalDataSource, a ResponseConverter and a kotlinx CoroutineDispatcher. The constructor and
 * create only store the providers, and nothing is resolved until get(). get() pulls one value from
 * each provider and forwards them to newInstance, where the constructor runs. Because newInstance
 * is static, code holding all four values can build the object without any providers.
 */
package com.ralnoza.mea.registration.signup.data.repository;

import com.ralnoza.mea.data.datasource.local.ILocalDataSource;
import com.ralnoza.mea.registration.signup.data.network.SignupNetworkService;
import com.ralnoza.mea.registration.signup.data.utils.ResponseConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SignupDataSourceImpl_Factory implements Factory<SignupDataSourceImpl> {
  private final Provider<SignupNetworkService> serviceProvider;

  private final Provider<ILocalDataSource> mLocalDataSourceProvider;

  private final Provider<ResponseConverter> responseConverterProvider;

  /**
   * Supplies the CoroutineDispatcher passed to the data source as its fourth constructor argument;
   * the binding decides which dispatcher arrives, not this class.
   */
  private final Provider<CoroutineDispatcher> ioDispatchersProvider;

  public SignupDataSourceImpl_Factory(Provider<SignupNetworkService> serviceProvider,
      Provider<ILocalDataSource> mLocalDataSourceProvider,
      Provider<ResponseConverter> responseConverterProvider,
      Provider<CoroutineDispatcher> ioDispatchersProvider) {
    this.serviceProvider = serviceProvider;
    this.mLocalDataSourceProvider = mLocalDataSourceProvider;
    this.responseConverterProvider = responseConverterProvider;
    this.ioDispatchersProvider = ioDispatchersProvider;
  }

  @Override
  public SignupDataSourceImpl get() {
    // Each get() resolves all four providers again, in constructor order: service, local source,
    // converter, then dispatcher.
    return newInstance(serviceProvider.get(), mLocalDataSourceProvider.get(), responseConverterProvider.get(), ioDispatchersProvider.get());
  }

  public static SignupDataSourceImpl_Factory create(Provider<SignupNetworkService> serviceProvider,
      Provider<ILocalDataSource> mLocalDataSourceProvider,
      Provider<ResponseConverter> responseConverterProvider,
      Provider<CoroutineDispatcher> ioDispatchersProvider) {
    return new SignupDataSourceImpl_Factory(serviceProvider, mLocalDataSourceProvider, responseConverterProvider, ioDispatchersProvider);
  }

  public static SignupDataSourceImpl newInstance(SignupNetworkService service,
      ILocalDataSource mLocalDataSource, ResponseConverter responseConverter,
      CoroutineDispatcher ioDispatchers) {
    return new SignupDataSourceImpl(service, mLocalDataSource, responseConverter, ioDispatchers);
  }
}
