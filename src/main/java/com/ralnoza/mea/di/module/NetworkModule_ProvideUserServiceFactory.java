/*
 * Supplies the UserNetworkService by passing the Retrofit instance from its provider to
 * NetworkModule.provideUserService on each get, with no service kept here.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.remote.user.UserNetworkService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideUserServiceFactory implements Factory<UserNetworkService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUserServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserNetworkService get() {
    // Retrofit is read again on every call; whether the same instance comes back is up to its
    // provider.
    return provideUserService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideUserServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUserServiceFactory(module, retrofitProvider);
  }

  public static UserNetworkService provideUserService(NetworkModule instance, Retrofit retrofit) {
    // Null results from the module are rejected with a NullPointerException, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserService(retrofit));
  }
}
