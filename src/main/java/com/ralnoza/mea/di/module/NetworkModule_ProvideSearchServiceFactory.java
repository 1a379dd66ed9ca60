/*
 * Supplies the SearchNetworkService by passing the Retrofit instance from its provider to
 * NetworkModule.provideSearchService on every get call; this class keeps no service between calls.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.search_v2.datasource.SearchNetworkService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideSearchServiceFactory implements Factory<SearchNetworkService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSearchServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchNetworkService get() {
    return provideSearchService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSearchServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSearchServiceFactory(module, retrofitProvider);
  }

  public static SearchNetworkService provideSearchService(NetworkModule instance,
      Retrofit retrofit) {
    // The module result passes a non-null check, so a null service raises a NullPointerException
    // here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchService(retrofit));
  }
}
