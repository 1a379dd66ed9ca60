/*
 * Builds the registration SignupDataSource by combining a SignupNetworkService, the
 * LocalDataSource, a ResponseConverter and a kotlinx CoroutineDispatcher in
 * SignupModule.provideSignupRemoteDataSource. The constructor and create just hold the module and
 * four providers. get() resolves them in argument order and routes through the static
 * provideSignupRemoteDataSource, which throws rather than return null. The dispatcher arrives as
 * an argument, so which one the data source receives is decided by whatever binds
 * CoroutineDispatcher, not by this class.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.registration.signup.data.network.SignupNetworkService;
import com.ralnoza.mea.registration.signup.data.repository.SignupDataSource;
import com.ralnoza.mea.registration.signup.data.utils.ResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignupModule_ProvideSignupRemoteDataSourceFactory implements Factory<SignupDataSource> {
  private final SignupModule module;

  private final Provider<SignupNetworkService> serviceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<ResponseConverter> responseConverterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SignupModule_ProvideSignupRemoteDataSourceFactory(SignupModule module,
      Provider<SignupNetworkService> serviceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<ResponseConverter> responseConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.responseConverterProvider = responseConverterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SignupDataSource get() {
    // Resolution order is service, local data source, converter, dispatcher. A failure in any
    // provider stops the call before the module method runs, and every get() repeats all four
    // lookups.
    return provideSignupRemoteDataSource(module, serviceProvider.get(), localDataSourceProvider.get(), responseConverterProvider.get(), ioDispatcherProvider.get());
  }

  public static SignupModule_ProvideSignupRemoteDataSourceFactory create(SignupModule module,
      Provider<SignupNetworkService> serviceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<ResponseConverter> responseConverterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SignupModule_ProvideSignupRemoteDataSourceFactory(module, serviceProvider, localDataSourceProvider, responseConverterProvider, ioDispatcherProvider);
  }

  // All four arguments are passed positionally; their types all differ, so a mismatch with the
  // module's signature fails to compile.
  public static SignupDataSource provideSignupRemoteDataSource(SignupModule instance,
      SignupNetworkService service, LocalDataSource localDataSource,
      ResponseConverter responseConverter, CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignupRemoteDataSource(service, localDataSource, responseConverter, ioDispatcher));
  }
}
