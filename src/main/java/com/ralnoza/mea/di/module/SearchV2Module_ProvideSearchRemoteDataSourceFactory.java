/*
 * Produces a SearchRemoteDataSource whenever get() runs. The network service comes from the stored
 * provider at call time and is passed to SearchV2Module.provideSearchRemoteDataSource through the
 * static helper. Nothing is retained between calls, so identity across calls depends on the
 * service provider and the module method.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.search_v2.datasource.SearchNetworkService;
import com.ralnoza.mea.search_v2.datasource.SearchRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SearchRemoteDataSource by calling SearchV2Module.provideSearchRemoteDataSource with what its providers give.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchV2Module_ProvideSearchRemoteDataSourceFactory implements Factory<SearchRemoteDataSource> {
  private final SearchV2Module module;

  // Asked once per get() and never in the constructor, so the service is resolved only when a data
  // source is requested.
  private final Provider<SearchNetworkService> serviceProvider;

  public SearchV2Module_ProvideSearchRemoteDataSourceFactory(SearchV2Module module,
      Provider<SearchNetworkService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SearchRemoteDataSource get() {
    return provideSearchRemoteDataSource(module, serviceProvider.get());
  }

  public static SearchV2Module_ProvideSearchRemoteDataSourceFactory create(SearchV2Module module,
      Provider<SearchNetworkService> serviceProvider) {
    return new SearchV2Module_ProvideSearchRemoteDataSourceFactory(module, serviceProvider);
  }

  public static SearchRemoteDataSource provideSearchRemoteDataSource(SearchV2Module instance,
      SearchNetworkService service) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException
    // instead of passing it on.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRemoteDataSource(service));
  }
}
