/*
 * Supplies the NetworkService by passing the Retrofit instance from its provider to
 * NetworkModule.provideNetworkService on every get call, with no caching in this class.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.remote.app.NetworkService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideNetworkServiceFactory implements Factory<NetworkService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNetworkServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkService get() {
    return provideNetworkService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideNetworkServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNetworkServiceFactory(module, retrofitProvider);
  }

  public static NetworkService provideNetworkService(NetworkModule instance, Retrofit retrofit) {
    // A null service from the module is rejected with a NullPointerException, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkService(retrofit));
  }
}
