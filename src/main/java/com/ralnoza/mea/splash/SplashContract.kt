/*
 * Declares the splash screen's view and presenter contract as a pair of nested interfaces. The
 * view supplies device data and receives app state and purchases. The presenter handles device
 * registration, stored activation and deep link data, and app state loading.
 */
package com.ralnoza.mea.splash

import com.android.billingclient.api.Purchase
import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface SplashContract
{


    interface View : BaseView<Presenter>
    {


        fun getDeviceToken()

        fun getDeviceParams() :String

        fun setAppState(state : GetAppState.ResponseValue)

        fun postPurchase(purchase: Purchase)

    }


    interface Presenter : BasePresenter
    {
        fun setDeviceUUID()

        fun getActivationToken() : String

        fun getSubscriptionId() : String

        fun saveActivationAndSubId(activationToken : String, subscriptionId : String)

        fun registerDevice(token: String, deviceParams: String)

        fun clearPendingNavigationData()

        // Binds the given view to the presenter for later callbacks such as setAppState and
        // postPurchase.
        fun subscribe(view: SplashContract.View)

        fun saveDeepLinkingDataToLocalStorage(type: String,contentId: String)

        fun getAppState()

        fun getLocalUser() : AppUser?


    }
}
