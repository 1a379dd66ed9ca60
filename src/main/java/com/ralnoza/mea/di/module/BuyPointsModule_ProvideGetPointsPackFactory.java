/*
 * Supplies the GetPointsPack use case, which BuyPointsModule.provideGetPointsPack creates from the
 * repository that repoProvider resolves. The buy-points presenter factory takes it by type.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.userpoints.domain.GetPointsPack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuyPointsModule_ProvideGetPointsPackFactory implements Factory<GetPointsPack> {
  private final BuyPointsModule module;

  private final Provider<AppDataSource> repoProvider;

  public BuyPointsModule_ProvideGetPointsPackFactory(BuyPointsModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetPointsPack get() {
    // Each get() resolves the repository and calls the module again, so nothing is cached at this
    // level.
    return provideGetPointsPack(module, repoProvider.get());
  }

  public static BuyPointsModule_ProvideGetPointsPackFactory create(BuyPointsModule module, Provider<AppDataSource> repoProvider) {
    return new BuyPointsModule_ProvideGetPointsPackFactory(module, repoProvider);
  }

  public static GetPointsPack provideGetPointsPack(BuyPointsModule module, AppDataSource repo) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetPointsPack(repo));
  }
}
