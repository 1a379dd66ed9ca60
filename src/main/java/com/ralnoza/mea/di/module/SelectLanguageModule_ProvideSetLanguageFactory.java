/*
 * Creates the SetLanguage use case by passing an AppDataSource from its provider to
 * SelectLanguageModule.provideSetLanguage. It has the same shape as the app-state factory beside
 * it: store the module and provider, resolve on get, and null-check through the static method.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.selectlanguage.domain.SetLanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectLanguageModule_ProvideSetLanguageFactory implements Factory<SetLanguage> {
  private final SelectLanguageModule module;

  private final Provider<AppDataSource> repoProvider;

  public SelectLanguageModule_ProvideSetLanguageFactory(SelectLanguageModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SetLanguage get() {
    // The repository is looked up anew on each call, and the use case is not kept.
    return provideSetLanguage(module, repoProvider.get());
  }

  public static SelectLanguageModule_ProvideSetLanguageFactory create(SelectLanguageModule module,
      Provider<AppDataSource> repoProvider) {
    return new SelectLanguageModule_ProvideSetLanguageFactory(module, repoProvider);
  }

  public static SetLanguage provideSetLanguage(SelectLanguageModule instance, AppDataSource repo) {
    // A null use case from the module is reported as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSetLanguage(repo));
  }
}
