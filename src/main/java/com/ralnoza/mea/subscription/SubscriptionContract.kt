/*
 * Defines how the subscription screen and its presenter talk. After subscribe(view), refreshUser
 * and getAppState report back later through onUserRefreshFinished and setAppState, while the
 * Adjust and VIP journey getters return stored values directly.
 */
package com.ralnoza.mea.subscription

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface SubscriptionContract {

    interface View : BaseView<Presenter> {
        fun setAppState(response: GetAppState.ResponseValue)

        fun onUserRefreshFinished(response: AppUser?)
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)

        fun refreshUser()

        fun getAppState()

        fun getAdjustVariantParam(): String?

        fun getVipJourney(): String?

        fun clearAdjustVariantParam()

        fun getAdjustPersistVariantParam(): Boolean
    }

}
