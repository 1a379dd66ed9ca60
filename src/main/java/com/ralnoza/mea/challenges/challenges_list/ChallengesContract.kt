/*
 * Defines the two-sided contract between the challenges list screen and its presenter: the
 * presenter fetches app state and challenge status and posts the daily check-in, then pushes each
 * result or error message back through the view's setters.
 */
package com.ralnoza.mea.challenges.challenges_list

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.challenges.ChallengesStatusResponse
import com.ralnoza.mea.data.model.challenges.PostDailyCheckInResponse
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface ChallengesContract {
    interface View : BaseView<Presenter> {
        fun setDailyCheckIn(response: PostDailyCheckInResponse, checkInDate: Long)
        fun setChallengesStatus(response: ChallengesStatusResponse)
        fun setAppState(state: GetAppState.ResponseValue)
        fun showError(error: String)
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        fun postDailyCheckIn()
        fun getChallengesStatus()
        fun getAppState()
    }
}
