/*
 * Declares the presenter and view pair for the product detail screen. The view hands itself to the
 * presenter through subscribe, then calls the presenter's fetch and redeem methods. Results come
 * back through the View callbacks.
 */
package com.ralnoza.mea.productdetail

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.ScreenInfoRespData
import com.ralnoza.mea.data.model.shop.ProductDetailItem
import com.ralnoza.mea.data.model.shop.ProductPagerItem
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.ralnoza.mea.data.model.subscription.BillingOption
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface ProductDetailContract {

    interface Presenter : BasePresenter {
        fun getProductDetails(id: String)
        /**
         * View here is the nested ProductDetailContract.View, not android.view.View.
         */
        fun subscribe(view: View)
        fun getAppState()
        fun redeemProduct(prodId: String, email: String)
        fun getScreenInfo(programId: Int)
    }

    interface View : BaseView<Presenter> {

        fun onRedeemSuccess()
        fun setProduct(item: ShopSectionItem?)
        fun populatePager(pagerItems: List<ProductPagerItem>)
        fun populateRecycler(details: List<ProductDetailItem>)

        fun addBillingOptions(options: List<BillingOption>)
        /**
         * onRedeemFail carries a numeric code, while redeemFailV2 carries only the server message.
         */
        fun onRedeemFail(code: Int, message: String)
        fun redeemFailV2(message: String)
        fun onAppStateFetched(
            response: GetAppState.ResponseValue
        )

        fun showError(message: String)

        fun addScreenInfo(
            response: ScreenInfoRespData.ScreenInfo?
        )

        fun dismissLoading()
        fun showLoading()

    }

}
