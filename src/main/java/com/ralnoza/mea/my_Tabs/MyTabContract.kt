/*
 * Declares the presenter and view pair for the tabs screen. The view hands itself to subscribe,
 * calls the presenter's request methods, and the presenter answers through the View's setters.
 */
package com.ralnoza.mea.my_Tabs

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface MyTabContract {


    interface Presenter : BasePresenter {


        fun subscribe(view: View)

        fun getAppState()

        fun getLocalUserInfo()

        fun getTabBadgeVisibility()

        fun getProfileBadgeVisibility()

        fun saveTabBadgeVisibility(value: Boolean)

        fun checkPendingAction()

        fun isLoggedIn(): Boolean

        fun isFirstLaunch(): Boolean
    }

    interface View: BaseView<Presenter> {

        /**
         * index is 0 when a deep-link pending action is stored and null otherwise.
         */
        fun setAppState(
            state: GetAppState.ResponseValue,
            index: Int?,
            pendingAction: String
        )

        fun setLocalUserInfo(responseValue: GetAppState.ResponseValue)

        fun pendingActionDetected()

        fun setTabBadgeVisibility(value: Boolean)

        fun setProfileBadgeVisibility(value: Boolean)

    }

}
