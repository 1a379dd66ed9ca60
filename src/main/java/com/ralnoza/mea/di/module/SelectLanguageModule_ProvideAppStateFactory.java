/*
 * Produces the GetAppState use case by handing an AppDataSource from its provider to
 * SelectLanguageModule.provideAppState. GetAppState is also an input to the language and
 * product-detail presenter factories in this package.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectLanguageModule_ProvideAppStateFactory implements Factory<GetAppState> {
  private final SelectLanguageModule module;

  private final Provider<AppDataSource> repoProvider;

  public SelectLanguageModule_ProvideAppStateFactory(SelectLanguageModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetAppState get() {
    // Every call gets a repository and builds through the module; nothing is cached.
    return provideAppState(module, repoProvider.get());
  }

  public static SelectLanguageModule_ProvideAppStateFactory create(SelectLanguageModule module,
      Provider<AppDataSource> repoProvider) {
    return new SelectLanguageModule_ProvideAppStateFactory(module, repoProvider);
  }

  public static GetAppState provideAppState(SelectLanguageModule instance, AppDataSource repo) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppState(repo));
  }
}
