package com.ralnoza.mea.productdetail

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.local.MyDatabase
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase
import com.ralnoza.mea.ads.models.AdsInfoItem
import com.ralnoza.mea.data.model.ScreenInfoRespData
import com.ralnoza.mea.data.model.shop.ProductDetailItem
import com.ralnoza.mea.data.model.shop.ProductPagerItem
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.ralnoza.mea.data.model.subscription.BillingOption
import com.ralnoza.mea.productdetail.domain.GetProductDetails
import com.ralnoza.mea.productdetail.domain.RedeemProduct
import com.ralnoza.mea.registration.AccountStandIn
import com.ralnoza.mea.registration.AccountStandIn.await
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.profile.domain.GetScreenInfo
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.web_Shop.WebShopContract
import com.ralnoza.mea.web_Shop.WebShopPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * F6 the product page and F5 the web shop's redeem, through their presenters and the data layer
 * against the backend stand-in: the product, its details and billing options, and a redeem that
 * the server refuses (nothing is redeemed, its message is shown).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopJobsTest {
    private val repository = AccountStandIn.repository()
    private val calls = mutableListOf<String>()

    @Test
    fun theProductPageShowsTheProductAndARefusedRedeemSaysWhy() {
        val presenter = ProductDetailPresenter(UseCaseHandler(), GetProductDetails(repository), GetAppState(repository),
            RedeemProduct(repository), GetScreenInfo(repository))
        presenter.subscribe(object : ProductDetailContract.View {
            override fun onRedeemSuccess() { calls += "redeemed" }
            override fun setProduct(item: ShopSectionItem?) { calls += "product ${item?.id}" }
            override fun populatePager(pagerItems: List<ProductPagerItem>) { calls += "pager ${pagerItems.size}" }
            override fun populateRecycler(details: List<ProductDetailItem>) { calls += "details ${details.size}" }
            override fun addBillingOptions(options: List<BillingOption>) { calls += "options ${options.size}" }
            override fun onRedeemFail(code: Int, message: String) { calls += "fail $message" }
            override fun redeemFailV2(message: String) { calls += "no points $message" }
            override fun onAppStateFetched(response: GetAppState.ResponseValue) {}
            override fun showError(message: String) { calls += "error $message" }
            override fun addScreenInfo(response: ScreenInfoRespData.ScreenInfo?) {}
            override fun dismissLoading() {}
            override fun showLoading() {}
        })
        presenter.getProductDetails("2291")
        await { calls.size == 4 }
        presenter.redeemProduct("2291", "maya@mail.example")
        await { calls.size == 5 }
        assertEquals(listOf("product 2291", "pager 3", "details 3", "options 3", "error Not paid: the stand-in takes no payments"), calls)
    }

    @Test
    fun theWebShopClosesTheRedeemDialogAndShowsTheRefusal() {
        val app = RuntimeEnvironment.getApplication()
        val local = LocalDataSource(Room.inMemoryDatabaseBuilder(app, MyDatabase::class.java).allowMainThreadQueries().build().dataDao(),
            app.getSharedPreferences("shop", Context.MODE_PRIVATE), app, AppLocalDatabase.getInstance(app))
        val presenter = WebShopPresenter(UseCaseHandler(), local, repository, RedeemProduct(repository), GetAppState(repository))
        presenter.subscribe(object : WebShopContract.View {
            override fun setAppState(state: GetAppState.ResponseValue, token: String) {}
            override fun setDeviceId(deviceId: String?) {}
            override fun dismissRedeemDialog() { calls += "dialog closed" }
            override fun redeemFailV2(error: String, prodId: String) { calls += "no points $prodId" }
            override fun showLoadingDialog(show: Boolean) {}
            override fun showAdsInfo(adsInfo: List<AdsInfoItem>) {}
            override fun onAdsInfoLoaded(adsInfo: List<AdsInfoItem>) {}
            override fun showError(message: String) { calls += "error $message" }
            override fun onRedeemSuccess(prodId: String) { calls += "redeemed $prodId" }
        })
        presenter.redeemProduct("2291", "maya@mail.example")
        await { calls.size == 2 }
        assertEquals(listOf("dialog closed", "error Not paid: the stand-in takes no payments"), calls)
    }
}
