/*
 * Builds ProductDetailPresenter objects from five providers: the use-case handler and the product
 * details, app state, redeem and screen info use cases. create and the constructor only store the
 * providers, so nothing is fetched until get runs. Each get call takes one fresh value from every
 * provider, in the presenter's constructor order, and hands them to newInstance.
 */
package com.ralnoza.mea.productdetail;

import com.ralnoza.mea.productdetail.domain.GetProductDetails;
import com.ralnoza.mea.productdetail.domain.RedeemProduct;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.settings.profile.domain.GetScreenInfo;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailPresenter_Factory implements Factory<ProductDetailPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetProductDetails> getProductDetailsProvider;

  private final Provider<GetAppState> getAppStateProvider;

  private final Provider<RedeemProduct> redeemProdProvider;

  private final Provider<GetScreenInfo> getScreenInfoProvider;

  public ProductDetailPresenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<GetProductDetails> getProductDetailsProvider,
      Provider<GetAppState> getAppStateProvider, Provider<RedeemProduct> redeemProdProvider,
      Provider<GetScreenInfo> getScreenInfoProvider) {
    this.handlerProvider = handlerProvider;
    this.getProductDetailsProvider = getProductDetailsProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.redeemProdProvider = redeemProdProvider;
    this.getScreenInfoProvider = getScreenInfoProvider;
  }

  @Override
  public ProductDetailPresenter get() {
    // Values are fetched left to right, so if one provider throws, the providers after it are
    // never asked.
    return newInstance(
        handlerProvider.get(),
        getProductDetailsProvider.get(),
        getAppStateProvider.get(),
        redeemProdProvider.get(),
        getScreenInfoProvider.get());
  }

  public static ProductDetailPresenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<GetProductDetails> getProductDetailsProvider,
      Provider<GetAppState> getAppStateProvider, Provider<RedeemProduct> redeemProdProvider,
      Provider<GetScreenInfo> getScreenInfoProvider) {
    return new ProductDetailPresenter_Factory(
        handlerProvider,
        getProductDetailsProvider,
        getAppStateProvider,
        redeemProdProvider,
        getScreenInfoProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build the presenter without
   * providers. The parameter order matches the constructor call below and the order get uses.
   */
  public static ProductDetailPresenter newInstance(UseCaseHandler handler,
      GetProductDetails getProductDetails, GetAppState getAppState, RedeemProduct redeemProd,
      GetScreenInfo getScreenInfo) {
    return new ProductDetailPresenter(
        handler, getProductDetails, getAppState, redeemProd, getScreenInfo);
  }
}
