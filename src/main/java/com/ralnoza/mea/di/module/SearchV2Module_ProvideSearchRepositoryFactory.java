/*
 * Assembles the search repository from a remote source and a local source. get() fetches both from
 * their providers at call time and passes them to SearchV2Module.provideSearchRepository via the
 * static helper, which refuses a null result. Nothing is stored between calls, so every get()
 * resolves both sources again and calls the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.search_v2.datasource.SearchDataSource;
import com.ralnoza.mea.search_v2.datasource.SearchRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SearchDataSource by calling SearchV2Module.provideSearchRepository with what its providers give.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchV2Module_ProvideSearchRepositoryFactory implements Factory<SearchDataSource> {
  private final SearchV2Module module;

  // Supplies the remote source; on each get() it is asked before the local provider.
  private final Provider<SearchRemoteDataSource> remoteDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  // Only stores references; no provider is called and nothing is null-checked here, so a null
  // provider only shows up as a NullPointerException on the first get().
  public SearchV2Module_ProvideSearchRepositoryFactory(SearchV2Module module,
      Provider<SearchRemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public SearchDataSource get() {
    return provideSearchRepository(module, remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static SearchV2Module_ProvideSearchRepositoryFactory create(SearchV2Module module,
      Provider<SearchRemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new SearchV2Module_ProvideSearchRepositoryFactory(module, remoteDataSourceProvider, localDataSourceProvider);
  }

  public static SearchDataSource provideSearchRepository(SearchV2Module instance,
      SearchRemoteDataSource remoteDataSource,
      LocalDataSource localDataSource) {
    // The module decides how the two sources are combined; a null repository from it raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(remoteDataSource, localDataSource));
  }
}
