/*
 * Builds the SetLanguage use case by passing the AppDataSource from repoProvider into
 * AppModule.provideSetLanguage, fetching the repository again on each get().
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.selectlanguage.domain.SetLanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideSetLanguageFactory implements Factory<SetLanguage> {
  private final AppModule module;

  private final Provider<AppDataSource> repoProvider;

  public AppModule_ProvideSetLanguageFactory(AppModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SetLanguage get() {
    // The repository is resolved before the module method is entered, so an exception from
    // repoProvider leaves get() without creating a SetLanguage.
    return provideSetLanguage(module, repoProvider.get());
  }

  public static AppModule_ProvideSetLanguageFactory create(AppModule module,
      Provider<AppDataSource> repoProvider) {
    return new AppModule_ProvideSetLanguageFactory(module, repoProvider);
  }

  public static SetLanguage provideSetLanguage(AppModule instance, AppDataSource repo) {
    // A null from provideSetLanguage becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSetLanguage(repo));
  }
}
