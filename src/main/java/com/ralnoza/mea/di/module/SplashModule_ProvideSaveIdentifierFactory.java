/*
 * Supplies SaveCanonicalIdentifier by passing the AppDataSource from repoProvider to
 * SplashModule.provideSaveIdentifier. The names say identifier, and the bound type is
 * SaveCanonicalIdentifier.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.splash.domain.SaveCanonicalIdentifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideSaveIdentifierFactory implements Factory<SaveCanonicalIdentifier> {
  private final SplashModule module;

  private final Provider<AppDataSource> repoProvider;

  public SplashModule_ProvideSaveIdentifierFactory(SplashModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SaveCanonicalIdentifier get() {
    return provideSaveIdentifier(module, repoProvider.get());
  }

  public static SplashModule_ProvideSaveIdentifierFactory create(SplashModule module,
      Provider<AppDataSource> repoProvider) {
    return new SplashModule_ProvideSaveIdentifierFactory(module, repoProvider);
  }

  public static SaveCanonicalIdentifier provideSaveIdentifier(SplashModule instance,
      AppDataSource repo) {
    // A non-null module result is returned unchanged. A null throws a NullPointerException from
    // checkNotNullFromProvides instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveIdentifier(repo));
  }
}
