/*
 * Supplies the GetAppState use case, which AppModule.provideAppState builds from the AppDataSource
 * that repoProvider resolves on every get().
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppStateFactory implements Factory<GetAppState> {
  private final AppModule module;

  private final Provider<AppDataSource> repoProvider;

  public AppModule_ProvideAppStateFactory(AppModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetAppState get() {
    // The repository is fetched before the module is called, so a failure inside repoProvider
    // surfaces here and no GetAppState is built.
    return provideAppState(module, repoProvider.get());
  }

  public static AppModule_ProvideAppStateFactory create(AppModule module,
      Provider<AppDataSource> repoProvider) {
    return new AppModule_ProvideAppStateFactory(module, repoProvider);
  }

  public static GetAppState provideAppState(AppModule instance, AppDataSource repo) {
    // A null from provideAppState is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAppState(repo));
  }
}
