/*
 * Produces the Retrofit instance by reading an OkHttpClient and a base URL string from their
 * providers and passing both to NetworkModule.provideRetrofitInstance on each get call; nothing is
 * cached here.
 */
package com.ralnoza.mea.di.module;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofitInstanceFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  // Typed as plain String, so any String provider fits; the constructor has to be given the base
  // URL binding, or Retrofit is built with the wrong address.
  private final Provider<String> baseUrlProvider;

  public NetworkModule_ProvideRetrofitInstanceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitInstance(module, okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static NetworkModule_ProvideRetrofitInstanceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    return new NetworkModule_ProvideRetrofitInstanceFactory(module, okHttpClientProvider,
        baseUrlProvider);
  }

  public static Retrofit provideRetrofitInstance(NetworkModule instance, OkHttpClient okHttpClient,
      String baseUrl) {
    // A null Retrofit from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitInstance(okHttpClient, baseUrl));
  }
}
