package com.ralnoza.mea.cancel_subscription

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

/**
 * Pairs the cancel-subscription screen with its presenter. After subscribe(view), getCancelSubData
 * feeds setCancelSubData, and the view reports outcomes through onSuccess, onFailed or onCancel.
 */
interface CancelSubContract {
    interface View : BaseView<Presenter> {
        fun setCancelSubData(userId: String, language: String, accessToken: String)
        fun onSuccess(message: String)
        fun onFailed(message: String)
        fun onCancel(message: String)
    }

    interface Presenter : BasePresenter {
        fun getCancelSubData()
        fun subscribe(view: View)
    }
}
