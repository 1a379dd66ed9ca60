/*
 * Defines the view and presenter pair for the web shop. The presenter fetches app state, the
 * device id, redemption results and ads, and pushes each result back through these View callbacks.
 * The View hands itself over with subscribe, and until then the presenter's results reach no view.
 */
package com.ralnoza.mea.web_Shop

import com.ralnoza.mea.ads.models.AdsInfoItem
import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface WebShopContract {
    interface View : BaseView<Presenter> {

        fun setAppState(state: GetAppState.ResponseValue, token: String)

        fun setDeviceId(deviceId: String?)

        fun dismissRedeemDialog()

        /**
         * Called for the not-enough-points error code and carries the product id of the failed
         * redemption.
         */
        fun redeemFailV2(error: String, prodId: String)

        fun showLoadingDialog(show: Boolean)

        fun showAdsInfo(adsInfo: List<AdsInfoItem>)

        fun onAdsInfoLoaded(adsInfo: List<AdsInfoItem>)

        fun showError(message: String)

        fun onRedeemSuccess(prodId: String)
    }

    interface Presenter : BasePresenter {

        fun subscribe(view: View)

        fun getAppState()

        fun getDeviceId()

        fun redeemProduct(prodId: String, email: String)

        fun getAds(prodId: String)
    }
}
