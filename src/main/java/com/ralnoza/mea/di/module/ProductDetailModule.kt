/*
 * Provides the product detail presenter through ProductDetailContract.Presenter. It takes the
 * UseCaseHandler plus GetProductDetails, GetAppState, RedeemProduct and GetScreenInfo. This module
 * builds none of those, so each must come from another provider or from an injectable constructor
 * in the same graph.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.productdetail.ProductDetailContract
import com.ralnoza.mea.productdetail.ProductDetailPresenter
import com.ralnoza.mea.productdetail.domain.GetProductDetails
import com.ralnoza.mea.productdetail.domain.RedeemProduct
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.profile.domain.GetScreenInfo
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

@Module
class ProductDetailModule {

    @Provides
    fun provideProductDetailPresenter(handler: UseCaseHandler,
                                      getProductDetail: GetProductDetails,
                                      getAppState: GetAppState,
                                      redeemProd: RedeemProduct, getScreenInfo: GetScreenInfo): ProductDetailContract.Presenter {
        return ProductDetailPresenter(handler, getProductDetail, getAppState, redeemProd, getScreenInfo)
    }
}
