/*
 * Pairs the subscription dialog with its presenter: the view reacts to loading, errors, success
 * and a page URL, while the presenter is subscribed to a view and asked for that URL.
 */
package com.ralnoza.mea.dcb

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface DcbContract {
    interface View : BaseView<Presenter> {
        fun showAPIError(message: String?)
        fun showLoading()
        fun dismissLoading()
        fun onSuccess(message: String?, price: String?)
        fun dismissDialog()

        fun setDCBUrl(dcbUrl: String)
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        fun getDCBUrl()
    }
}
