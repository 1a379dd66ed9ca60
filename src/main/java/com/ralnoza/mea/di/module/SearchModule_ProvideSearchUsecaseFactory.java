/*
 * Builds a GetSearchResult use case each time get() is called by resolving an AppDataSource from
 * the stored provider and passing it to the module. The factory holds no instance, so whether
 * callers share one use case is decided by the repository provider and the module method, not
 * here.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.search.domain.GetSearchResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GetSearchResult by calling SearchModule.provideSearchUsecase with what its providers give.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideSearchUsecaseFactory implements Factory<GetSearchResult> {
  // Module whose provideSearchUsecase does the construction; the same module is reused by every
  // get().
  private final SearchModule module;

  private final Provider<AppDataSource> repoProvider;

  public SearchModule_ProvideSearchUsecaseFactory(SearchModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetSearchResult get() {
    return provideSearchUsecase(module, repoProvider.get());
  }

  public static SearchModule_ProvideSearchUsecaseFactory create(SearchModule module,
      Provider<AppDataSource> repoProvider) {
    return new SearchModule_ProvideSearchUsecaseFactory(module, repoProvider);
  }

  public static GetSearchResult provideSearchUsecase(SearchModule instance,
      AppDataSource repo) {
    // Being static, this lets a caller that already holds a module and a repository build the use
    // case without a factory instance; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchUsecase(repo));
  }
}
