/*
 * Declares the two halves of the redeem-code screen: the presenter takes a code and a video id,
 * and the view shows loading, errors and success, and closes itself.
 */
package com.ralnoza.mea.redeemcode

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

/**
 * The contract between our view and our presenter.
 */
interface RedeemCodeContract {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun dismissLoading()
        fun onRedeemSuccess()
        fun showAPIError(message:String?)
        fun dismissDialog()
    }

    interface Presenter : BasePresenter {
        fun submitRedeemCode(redeemCode: String, videoId: String)
        fun subscribe(view: View)
    }
}
