/*
 * Provides the web shop presenter to Dagger as its concrete class, plus a RedeemProduct provider
 * built over AppDataSource.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.productdetail.domain.RedeemProduct
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.web_Shop.WebShopPresenter

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class WebShopModule {
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        localDataSource: LocalDataSource,
        appDataSource: AppDataSource,
        redeem: RedeemProduct,
        getAppState: GetAppState
    ): WebShopPresenter = WebShopPresenter(
        handler,
        localDataSource,
        appDataSource,
        redeem,
        getAppState
    )

    // Qualified so the constructor is called rather than this same-named method
    @Named("WebShop")
    @Provides
    fun RedeemProduct(repo: AppDataSource): RedeemProduct =
        com.ralnoza.mea.productdetail.domain.RedeemProduct(repo)
}
