/*
 * Supplies RedeemCodeUseCase by passing the AppDataSource from repoProvider to
 * RedeemCodeModule.provideRedeemCodeUseCase, via get() and the static method of the same name.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.redeemcode.domain.RedeemCodeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RedeemCodeModule_ProvideRedeemCodeUseCaseFactory implements Factory<RedeemCodeUseCase> {
  private final RedeemCodeModule module;

  /**
   * The provider is held unresolved, so the repository is only requested once a use case is
   * needed.
   */
  private final Provider<AppDataSource> repoProvider;

  public RedeemCodeModule_ProvideRedeemCodeUseCaseFactory(RedeemCodeModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public RedeemCodeUseCase get() {
    // The repository lookup happens on each call, not at construction.
    return provideRedeemCodeUseCase(module, repoProvider.get());
  }

  public static RedeemCodeModule_ProvideRedeemCodeUseCaseFactory create(RedeemCodeModule module, Provider<AppDataSource> repoProvider) {
    return new RedeemCodeModule_ProvideRedeemCodeUseCaseFactory(module, repoProvider);
  }

  public static RedeemCodeUseCase provideRedeemCodeUseCase(RedeemCodeModule module, AppDataSource repo) {
    // A null use case from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRedeemCodeUseCase(repo));
  }
}
