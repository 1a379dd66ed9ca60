/*
 * Produces the BuyPointsPack use case by feeding the AppDataSource from repoProvider into
 * BuyPointsModule.provideBuyPointsPack. BuyPointsPack is one of the inputs the buy-points
 * presenter factory asks for.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.userpoints.domain.BuyPointsPack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuyPointsModule_ProvideBuyPointsPackFactory implements Factory<BuyPointsPack> {
  private final BuyPointsModule module;

  private final Provider<AppDataSource> repoProvider;

  public BuyPointsModule_ProvideBuyPointsPackFactory(BuyPointsModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public BuyPointsPack get() {
    // The repository is fetched on every call, and this factory holds no use case between calls.
    return provideBuyPointsPack(module, repoProvider.get());
  }

  public static BuyPointsModule_ProvideBuyPointsPackFactory create(BuyPointsModule module, Provider<AppDataSource> repoProvider) {
    return new BuyPointsModule_ProvideBuyPointsPackFactory(module, repoProvider);
  }

  public static BuyPointsPack provideBuyPointsPack(BuyPointsModule module, AppDataSource repo) {
    // A null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBuyPointsPack(repo));
  }
}
