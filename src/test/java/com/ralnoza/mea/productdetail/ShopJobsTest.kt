package com.ralnoza.mea.productdetail

import android.content.Intent
import android.view.View
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.data.model.ScreenInfoRespData
import com.ralnoza.mea.data.model.shop.ProductDetailItem
import com.ralnoza.mea.data.model.shop.ProductPagerItem
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.ralnoza.mea.data.model.subscription.BillingOption
import com.ralnoza.mea.productdetail.domain.GetProductDetails
import com.ralnoza.mea.productdetail.domain.RedeemProduct
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.settings.profile.domain.GetScreenInfo
import com.ralnoza.mea.utils.UseCaseHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The product page against the backend stand-in: opened with its product's id, the product
 * redeemed with the user's points; and through its presenter the product, its details and billing
 * options, a redeem beyond the user's points, which the server refuses (errorCode 9), and another
 * product by its id.
 */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {
    private val data = StandInDataLayer()
    private val repository = data.repository
    /**
     * Each recorded callback in order; the ones for app state, screen info and loading add nothing
     * and so don't count toward its size.
     */
    private val calls = mutableListOf<String>()

    @After
    fun stop() = data.close()

    /** The product's billing options are offered; redeeming it with points hides them. */
    @Test
    fun theProductPageRedeemsTheProductWithPoints() {
        // Redeeming needs a signed-in user.
        data.signInAsTheAppDoes()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java).putExtra("product_id", "2291")
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        // The redeem button turning visible shows the product has loaded.
        data.await { page.findViewById<View>(R.id.btn_redeem)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btn_payment).visibility)

        page.findViewById<View>(R.id.btn_redeem).performClick()
        // Takes the last showing dialog that has a done button, skipping any other dialog on
        // screen.
        data.shown { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnDone) != null } }
            .findViewById<View>(R.id.btnDone).performClick()
        data.await { page.findViewById<View>(R.id.btn_redeem).visibility == View.GONE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.btn_payment).visibility)
    }

    @Test
    fun theProductPageShowsTheProductAndARedeemBeyondTheUsersPointsOffersPoints() {
        // The presenter test signs in through signIn rather than signInAsTheAppDoes.
        data.signIn()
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
        // Four calls are the product, its pager, its details and its billing options.
        data.await { calls.size == 4 }
        presenter.redeemProduct("2291", "maya@mail.example")
        data.await { calls.size == 5 }
        // The same redeem again comes after the first has spent the points, and it ends in
        // redeemFailV2 rather than onRedeemFail.
        presenter.redeemProduct("2291", "maya@mail.example")
        data.await { calls.size == 6 }
        assertEquals(listOf("product 2291", "pager 3", "details 3", "options 3", "redeemed", "no points Not enough points"), calls)
        presenter.getProductDetails("1796")
        // Another product adds four more calls, so ten in all, and index 6 is the first of them.
        data.await { calls.size == 10 }
        assertEquals("product 1796", calls[6])
    }
}
