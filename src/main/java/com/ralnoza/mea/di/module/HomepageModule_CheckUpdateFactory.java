/*
 * Supplies the CheckUpdate use case by passing the AppDataSource from repoProvider to
 * HomepageModule.checkUpdate. Each get() resolves the repository again and calls the module, with
 * no instance kept here.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.homepage.domain.CheckUpdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomepageModule_CheckUpdateFactory implements Factory<CheckUpdate> {
  private final HomepageModule module;

  private final Provider<AppDataSource> repoProvider;

  public HomepageModule_CheckUpdateFactory(HomepageModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public CheckUpdate get() {
    return checkUpdate(module, repoProvider.get());
  }

  public static HomepageModule_CheckUpdateFactory create(HomepageModule module,
      Provider<AppDataSource> repoProvider) {
    return new HomepageModule_CheckUpdateFactory(module, repoProvider);
  }

  public static CheckUpdate checkUpdate(HomepageModule instance, AppDataSource repo) {
    // Throws NullPointerException if the module returns null, so a missing CheckUpdate fails at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.checkUpdate(repo));
  }
}
