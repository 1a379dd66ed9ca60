/*
 * Builds the product-detail presenter from five inputs: a use-case handler and the
 * GetProductDetails, GetAppState, RedeemProduct and GetScreenInfo use cases. Each input has its
 * own provider, stored by the constructor without checks and queried only when get runs. get
 * resolves all five and passes them to the static provideProductDetailPresenter, which calls
 * ProductDetailModule and rejects a null presenter. Adding an input means changing the fields, the
 * constructor, create and both argument lists, keeping the same order in each.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.productdetail.ProductDetailContract;
import com.ralnoza.mea.productdetail.domain.GetProductDetails;
import com.ralnoza.mea.productdetail.domain.RedeemProduct;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.settings.profile.domain.GetScreenInfo;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductDetailModule_ProvideProductDetailPresenterFactory implements Factory<ProductDetailContract.Presenter> {
  private final ProductDetailModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetProductDetails> getProductDetailProvider;

  private final Provider<GetAppState> getAppStateProvider;

  private final Provider<RedeemProduct> redeemProdProvider;

  private final Provider<GetScreenInfo> getScreenInfoProvider;

  public ProductDetailModule_ProvideProductDetailPresenterFactory(ProductDetailModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetProductDetails> getProductDetailProvider,
      Provider<GetAppState> getAppStateProvider, Provider<RedeemProduct> redeemProdProvider,
      Provider<GetScreenInfo> getScreenInfoProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getProductDetailProvider = getProductDetailProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.redeemProdProvider = redeemProdProvider;
    this.getScreenInfoProvider = getScreenInfoProvider;
  }

  @Override
  public ProductDetailContract.Presenter get() {
    // Providers are queried strictly left to right: handler, product details, app state, redeem,
    // screen info. If one throws, the later ones are never asked.
    return provideProductDetailPresenter(module, handlerProvider.get(), getProductDetailProvider.get(), getAppStateProvider.get(), redeemProdProvider.get(), getScreenInfoProvider.get());
  }

  public static ProductDetailModule_ProvideProductDetailPresenterFactory create(
      ProductDetailModule module, Provider<UseCaseHandler> handlerProvider,
      Provider<GetProductDetails> getProductDetailProvider,
      Provider<GetAppState> getAppStateProvider, Provider<RedeemProduct> redeemProdProvider,
      Provider<GetScreenInfo> getScreenInfoProvider) {
    return new ProductDetailModule_ProvideProductDetailPresenterFactory(module, handlerProvider, getProductDetailProvider, getAppStateProvider, redeemProdProvider, getScreenInfoProvider);
  }

  public static ProductDetailContract.Presenter provideProductDetailPresenter(
      ProductDetailModule instance, UseCaseHandler handler, GetProductDetails getProductDetail,
      GetAppState getAppState, RedeemProduct redeemProd, GetScreenInfo getScreenInfo) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductDetailPresenter(handler, getProductDetail, getAppState, redeemProd, getScreenInfo));
  }
}
