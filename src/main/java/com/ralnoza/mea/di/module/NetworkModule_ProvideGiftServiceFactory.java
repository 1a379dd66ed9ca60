/*
 * Supplies the GiftsNetworkService by reading a Retrofit instance from its provider and passing it
 * to NetworkModule.provideGiftService on every get call; whether that Retrofit instance is shared
 * is decided by the provider, not by this class.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.remote.gifts.GiftsNetworkService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideGiftServiceFactory implements Factory<GiftsNetworkService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGiftServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftsNetworkService get() {
    return provideGiftService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideGiftServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGiftServiceFactory(module, retrofitProvider);
  }

  public static GiftsNetworkService provideGiftService(NetworkModule instance, Retrofit retrofit) {
    // Guards against a null service from the module by throwing a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGiftService(retrofit));
  }
}
