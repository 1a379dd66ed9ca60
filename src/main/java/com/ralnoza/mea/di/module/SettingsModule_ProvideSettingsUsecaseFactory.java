/*
 * Supplies the Logout use case by passing an AppDataSource from repoProvider to
 * SettingsModule.provideSettingsUsecase on every get() call, with no caching in this class.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.settings.domain.Logout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsModule_ProvideSettingsUsecaseFactory implements Factory<Logout> {
  private final SettingsModule module;

  private final Provider<AppDataSource> repoProvider;

  public SettingsModule_ProvideSettingsUsecaseFactory(SettingsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Logout get() {
    return provideSettingsUsecase(module, repoProvider.get());
  }

  public static SettingsModule_ProvideSettingsUsecaseFactory create(SettingsModule module,
      Provider<AppDataSource> repoProvider) {
    return new SettingsModule_ProvideSettingsUsecaseFactory(module, repoProvider);
  }

  public static Logout provideSettingsUsecase(SettingsModule instance, AppDataSource repo) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() either returns a non-null Logout or fails.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsUsecase(repo));
  }
}
