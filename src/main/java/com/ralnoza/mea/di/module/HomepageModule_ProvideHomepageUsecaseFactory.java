/*
 * Supplies the GetHomePage use case by passing the AppDataSource from repoProvider to
 * HomepageModule.provideHomepageUsecase. create and the constructor only store the module and the
 * provider. The repository is requested anew on each get().
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.homepage.domain.GetHomePage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomepageModule_ProvideHomepageUsecaseFactory implements Factory<GetHomePage> {
  private final HomepageModule module;

  private final Provider<AppDataSource> repoProvider;

  public HomepageModule_ProvideHomepageUsecaseFactory(HomepageModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetHomePage get() {
    return provideHomepageUsecase(module, repoProvider.get());
  }

  public static HomepageModule_ProvideHomepageUsecaseFactory create(HomepageModule module,
      Provider<AppDataSource> repoProvider) {
    return new HomepageModule_ProvideHomepageUsecaseFactory(module, repoProvider);
  }

  public static GetHomePage provideHomepageUsecase(HomepageModule instance, AppDataSource repo) {
    // A null GetHomePage from the module becomes a NullPointerException here instead of a failure
    // later inside the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideHomepageUsecase(repo));
  }
}
