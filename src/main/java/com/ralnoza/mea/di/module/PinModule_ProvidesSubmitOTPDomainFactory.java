/*
 * Supplies a SubmitOTPDomain built by PinModule.providesSubmitOTPDomain over the AppDataSource
 * that mRepositoryProvider returns. get() fetches the repository each time and delegates to the
 * static method.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.welcome_v2.domains.SubmitOTPDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PinModule_ProvidesSubmitOTPDomainFactory implements Factory<SubmitOTPDomain> {
  private final PinModule module;

  private final Provider<AppDataSource> mRepositoryProvider;

  public PinModule_ProvidesSubmitOTPDomainFactory(PinModule module,
      Provider<AppDataSource> mRepositoryProvider) {
    this.module = module;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public SubmitOTPDomain get() {
    // The repository is looked up on each call, so the provider's scoping decides which repository
    // the domain wraps.
    return providesSubmitOTPDomain(module, mRepositoryProvider.get());
  }

  public static PinModule_ProvidesSubmitOTPDomainFactory create(PinModule module,
      Provider<AppDataSource> mRepositoryProvider) {
    return new PinModule_ProvidesSubmitOTPDomainFactory(module, mRepositoryProvider);
  }

  public static SubmitOTPDomain providesSubmitOTPDomain(PinModule instance,
      AppDataSource mRepository) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesSubmitOTPDomain(mRepository));
  }
}
