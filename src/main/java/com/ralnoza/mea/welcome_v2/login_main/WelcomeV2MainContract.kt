/*
 * Pairs the welcome main view with its presenter. The presenter is subscribed with a view, pushes
 * the stored activation token, subscription id and user id to it, and then reports social sign-up
 * progress and results through showLoading, showInterestsScreen and showAPIError.
 */
package com.ralnoza.mea.welcome_v2.login_main

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

class WelcomeV2MainContract {

    interface View : BaseView<Presenter> {
        fun setActivationIdAndSubscriptionId(token: String, subId: String)

        fun showInterestsScreen(userId: String)

        fun setUserId(id: String?)

        fun showAPIError(errorMsg: String?)

        fun showLoading(show: Boolean)
    }

    interface Presenter : BasePresenter {

        fun subscribe(view: View)

        override fun unsubscribe()

        fun registerSocialUser(
            name: String?,
            accountId: String?,
            email: String?,
            profilePicture: String,
            token: String?,
            socialNetwork: String
        )

        fun removeActivationTokenAndSubId()
    }
}
