/*
 * Declares the two sides of the daily check-in screen. The presenter is bound to a view through
 * subscribe and takes timestamps and preference flags to save or post. It answers through the
 * view's callbacks with the check-in result, the app state or an error message.
 */
package com.ralnoza.mea.challenges.daily_checkin

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.challenges.PostDailyCheckInResponse
import com.ralnoza.mea.selectlanguage.domain.GetAppState

class DailyCheckInContract {

    interface View : BaseView<Presenter> {
        fun setDailyCheckIn(response: PostDailyCheckInResponse, checkInDate: Long)
        fun setAppState(state: GetAppState.ResponseValue)

        fun showError(error: String)
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)

        fun saveDailyChallengesDate(timeStamp: Long)
        fun getAppState()
        fun postDailyCheckIn(timeStamp: Long)
        fun saveUserCheckInNotificationsState(state: Boolean)
        fun saveTabBadgeVisibility(value: Boolean)
        fun saveProfileBadgeVisibility(value: Boolean)
    }
}
