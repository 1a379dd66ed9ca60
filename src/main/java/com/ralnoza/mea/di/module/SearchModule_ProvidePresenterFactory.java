/*
 * Builds a SearchPresenter on demand. get() draws a UseCaseHandler and a GetSearchResult from the
 * two stored providers and hands them, with the stored module, to the static providePresenter,
 * which calls the module method and rejects a null result. No presenter is kept, so each get()
 * repeats both provider lookups and the module call.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.search.SearchPresenter;
import com.ralnoza.mea.search.domain.GetSearchResult;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SearchPresenter by calling SearchModule.providePresenter with what its providers give.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvidePresenterFactory implements Factory<SearchPresenter> {
  private final SearchModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetSearchResult> searchGetterProvider;

  public SearchModule_ProvidePresenterFactory(SearchModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetSearchResult> searchGetterProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.searchGetterProvider = searchGetterProvider;
  }

  @Override
  public SearchPresenter get() {
    // Java evaluates arguments left to right, so the handler provider is always asked before the
    // search getter provider.
    return providePresenter(module, handlerProvider.get(), searchGetterProvider.get());
  }

  public static SearchModule_ProvidePresenterFactory create(SearchModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetSearchResult> searchGetterProvider) {
    return new SearchModule_ProvidePresenterFactory(module, handlerProvider, searchGetterProvider);
  }

  public static SearchPresenter providePresenter(SearchModule instance,
      UseCaseHandler handler,
      GetSearchResult searchGetter) {
    // A null return from the module method raises NullPointerException here, so get() never hands
    // out a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, searchGetter));
  }
}
