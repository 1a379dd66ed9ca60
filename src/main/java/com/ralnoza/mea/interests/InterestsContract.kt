/*
 * Defines the MVP pair for the interests screen. The presenter fetches and uploads UserInterest
 * lists and reads app state, then reports back through View callbacks for data, errors, loading,
 * upload completion and activation.
 */
package com.ralnoza.mea.interests

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.interests.UserInterest
import com.ralnoza.mea.selectlanguage.domain.GetAppState

/**
 * Interests contract
 */

interface InterestsContract {
    interface View : BaseView<InterestsContract.Presenter> {
        /**
         * The list may be null, so implementations must handle a missing result.
         */
        fun onDataFetched(userInterests: List<UserInterest>?)
        fun onError(message:String)
        fun showLoading()
        fun dismissLoading()
        fun interestsUploaded()
        fun setAppState(data: GetAppState.ResponseValue)
        fun showActivationScreen()

    }

    interface Presenter : BasePresenter {
        fun getUserInterests()
        fun uploadUserInterests(selectedItems: List<UserInterest>)

        /**
         * Hands the presenter the View that receives its callbacks.
         */
        fun subscribe(view: InterestsContract.View)

        fun getAppState()
    }
}
