/*
 * Supplies a GetDCBUrl use case by passing the AppDataSource from repoProvider to
 * GetDCBUrlModule.provideGetDCBUrl. get() resolves the repository per call, and the static method
 * rejects a null result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.dcb.domains.GetDCBUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetDCBUrlModule_ProvideGetDCBUrlFactory implements Factory<GetDCBUrl> {
  private final GetDCBUrlModule module;

  /**
   * Looked up only inside get().
   */
  private final Provider<AppDataSource> repoProvider;

  public GetDCBUrlModule_ProvideGetDCBUrlFactory(GetDCBUrlModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetDCBUrl get() {
    // Each call runs the module method again; nothing is memoised.
    return provideGetDCBUrl(module, repoProvider.get());
  }

  public static GetDCBUrlModule_ProvideGetDCBUrlFactory create(GetDCBUrlModule module, Provider<AppDataSource> repoProvider) {
    return new GetDCBUrlModule_ProvideGetDCBUrlFactory(module, repoProvider);
  }

  public static GetDCBUrl provideGetDCBUrl(GetDCBUrlModule module, AppDataSource repo) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetDCBUrl(repo));
  }
}
