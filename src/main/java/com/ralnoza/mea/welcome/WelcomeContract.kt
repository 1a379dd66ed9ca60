/*
 * Defines how the welcome screen and its presenter talk. The view is attached through subscribe
 * and receives loading, error and navigation callbacks, while the presenter takes social sign-in
 * data.
 */
package com.ralnoza.mea.welcome

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface WelcomeContract {
    interface View: BaseView<Presenter> {
        fun showLoading()
        fun showAPIError(error: String?)
        fun dismissLoading()
        fun showNextScreen(isLoggedIn: Boolean)
        fun showInterestsScreen()
        fun setActivationIdAndSubscriptionId(token: String, subId: String)
    }

    interface Presenter: BasePresenter {
        fun subscribe(view: View)
        override fun unsubscribe()
        /**
         * Receives the provider's name, id, email, picture, token and network, and any of these
         * may be null.
         */
        fun registerSocialUser(
            name: String?,
            accountId: String?,
            email: String?,
            profilePicture: String?,
            token: String?,
            socialNetwork: String?
        )
        fun removeActivationTokenAndSubId()
    }
}
