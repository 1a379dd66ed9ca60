package com.ralnoza.mea.di.module;

import com.ralnoza.mea.checkout.domain.CheckoutUseCase;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutModule_ProvideCheckoutFactory implements Factory<CheckoutUseCase> {
  private final CheckoutModule module;

  private final Provider<AppDataSource> repoProvider;

  public CheckoutModule_ProvideCheckoutFactory(CheckoutModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public CheckoutUseCase get() {
    return provideCheckout(module, repoProvider.get());
  }

  public static CheckoutModule_ProvideCheckoutFactory create(CheckoutModule module,
      Provider<AppDataSource> repoProvider) {
    return new CheckoutModule_ProvideCheckoutFactory(module, repoProvider);
  }

  public static CheckoutUseCase provideCheckout(CheckoutModule module, AppDataSource repo) {
    // The null check runs on every provision, not just the first, since nothing here caches the
    // result.
    return Preconditions.checkNotNullFromProvides(module.provideCheckout(repo));
  }
}
