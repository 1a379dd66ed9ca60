/*
 * Supplies the web shop presenter to Dagger. get() pulls five dependencies from their providers: a
 * use-case handler, local and app data sources, the redeem use case and the app-state use case. It
 * passes them, with the module, to the module's providePresenter. The static providePresenter lets
 * a component call the module with ready instances, without building this factory. Both paths end
 * in the same null check of the module's result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.productdetail.domain.RedeemProduct;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.web_Shop.WebShopPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebShopModule_ProvidePresenterFactory implements Factory<WebShopPresenter> {
  private final WebShopModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<RedeemProduct> redeemProvider;

  private final Provider<GetAppState> getAppStateProvider;

  public WebShopModule_ProvidePresenterFactory(WebShopModule module, Provider<UseCaseHandler> handlerProvider, Provider<LocalDataSource> localDataSourceProvider, Provider<AppDataSource> appDataSourceProvider, Provider<RedeemProduct> redeemProvider, Provider<GetAppState> getAppStateProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.redeemProvider = redeemProvider;
    this.getAppStateProvider = getAppStateProvider;
  }

  @Override
  public WebShopPresenter get() {
    // Every call asks each provider again, so whether two presenters share a dependency depends on
    // how those providers are scoped. The values are fetched left to right in the order the module
    // method takes them.
    return providePresenter(module, handlerProvider.get(), localDataSourceProvider.get(), appDataSourceProvider.get(), redeemProvider.get(), getAppStateProvider.get());
  }

  public static WebShopModule_ProvidePresenterFactory create(WebShopModule module, Provider<UseCaseHandler> handlerProvider, Provider<LocalDataSource> localDataSourceProvider, Provider<AppDataSource> appDataSourceProvider, Provider<RedeemProduct> redeemProvider, Provider<GetAppState> getAppStateProvider) {
    return new WebShopModule_ProvidePresenterFactory(module, handlerProvider, localDataSourceProvider, appDataSourceProvider, redeemProvider, getAppStateProvider);
  }

  public static WebShopPresenter providePresenter(WebShopModule module, UseCaseHandler handler, LocalDataSource localDataSource, AppDataSource appDataSource, RedeemProduct redeem, GetAppState getAppState) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null presenter is never handed out.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(handler, localDataSource, appDataSource, redeem, getAppState));
  }
}
