/*
 * Supplies the SignupNetworkService by reading the Retrofit instance from its provider and passing
 * it to NetworkModule.provideSignUpService whenever get is called, without caching the result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.registration.signup.data.network.SignupNetworkService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideSignUpServiceFactory implements Factory<SignupNetworkService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSignUpServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SignupNetworkService get() {
    // Retrofit is resolved before the module runs, so any failure building it reaches the caller
    // of get.
    return provideSignUpService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSignUpServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSignUpServiceFactory(module, retrofitProvider);
  }

  public static SignupNetworkService provideSignUpService(NetworkModule instance,
      Retrofit retrofit) {
    // A null service from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpService(retrofit));
  }
}
