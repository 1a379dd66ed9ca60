/*
 * Defines the two-way contract for the settings screen: the view hands itself to the presenter
 * through subscribe, and the presenter reports loading, logout, subscription-cancel, language and
 * app-state results back through the view's callbacks.
 */
package com.ralnoza.mea.settings

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface SettingsContract {

    interface View : BaseView<Presenter> {
        fun showLoading()
        fun dismissLoading()
        fun onLogoutSuccess()
        fun onError(message: String)
        /**
         * These two report the outcome of Presenter.cancelSubscription, not of detaching the
         * presenter.
         */
        fun unsubscribeSuccess()
        fun unsubscribeFail()
        fun navigateToWelcome()
        fun languageChanged(language: String)
        fun setAppState(state: GetAppState.ResponseValue)
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        fun logout(email:String)
        fun cancelSubscription()
        fun changeLanguage(language: String)
        fun getAppState()
        fun clearVoiceRoomQuestionsDB()
        fun clearLimitedTimeOfferOpened()
        fun saveUserCheckInNotificationsState(state: Boolean)
        fun saveChallengesNotificationsEnabled(state: Boolean)
        fun saveDailyChallengesDate(timeStamp: Long)
        fun saveProfileBadgeVisibility(value: Boolean)
        fun saveTabBadgeVisibility(value: Boolean)
    }

}
