/*
 * Creates SearchV2ViewModel instances for the injector, holding only a Provider so the data source
 * is not fetched until a view model is needed.
 */
package com.ralnoza.mea.search_v2.ui.main;

import com.ralnoza.mea.search_v2.datasource.SearchDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SearchV2ViewModel on each get, over the search data source its provider gives.
 */
public final class SearchV2ViewModel_Factory implements Factory<SearchV2ViewModel> {
  private final Provider<SearchDataSource> repositoryProvider;

  public SearchV2ViewModel_Factory(Provider<SearchDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchV2ViewModel get() {
    // The data source is fetched at this point, not when the factory is made, so its binding
    // decides whether view models share one.
    return newInstance(repositoryProvider.get());
  }

  public static SearchV2ViewModel_Factory create(Provider<SearchDataSource> repositoryProvider) {
    return new SearchV2ViewModel_Factory(repositoryProvider);
  }

  /**
   * Callers that already hold a data source can build the view model here directly, without the
   * provider.
   */
  public static SearchV2ViewModel newInstance(SearchDataSource repository) {
    return new SearchV2ViewModel(repository);
  }
}
