/*
 * Creates the GetUserPoints use case from the repository by way of
 * BuyPointsModule.provideGetUserPoints. It is one of the inputs the buy-points presenter factory
 * draws on.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.userpoints.domain.GetUserPoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuyPointsModule_ProvideGetUserPointsFactory implements Factory<GetUserPoints> {
  private final BuyPointsModule module;

  private final Provider<AppDataSource> repoProvider;

  public BuyPointsModule_ProvideGetUserPointsFactory(BuyPointsModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetUserPoints get() {
    // The repository lookup happens before the module call, so a failure there prevents the use
    // case from being built.
    return provideGetUserPoints(module, repoProvider.get());
  }

  public static BuyPointsModule_ProvideGetUserPointsFactory create(BuyPointsModule module, Provider<AppDataSource> repoProvider) {
    return new BuyPointsModule_ProvideGetUserPointsFactory(module, repoProvider);
  }

  public static GetUserPoints provideGetUserPoints(BuyPointsModule module, AppDataSource repo) {
    // A null result triggers NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideGetUserPoints(repo));
  }
}
