/*
 * Connects the daily check-in screen to two use cases and a repository. Check-in posts and
 * app-state reads go through the UseCaseHandler, which delivers results to the inner subscriber
 * classes. Those subscribers forward results to the view stored in mView. The view is only set
 * between subscribe and unsubscribe, so results that arrive after unsubscribe are dropped.
 * Preference-style saves skip the handler and go straight to AppDataSource.
 */
package com.ralnoza.mea.challenges.daily_checkin

import com.ralnoza.mea.challenges.domains.PostDailyCheckIn
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCase
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class DailyCheckInPresenter @Inject
constructor(
    private val handler: UseCaseHandler,
    private val appState: GetAppState,
    private val mRepository: AppDataSource,
    private val postDailyCheckIn: PostDailyCheckIn,
) : DailyCheckInContract.Presenter {
    private var mView: DailyCheckInContract.View? = null
    private var triedCount: Int = 1
    override fun postDailyCheckIn(checkInDate: Long) {
        // checkInDate goes into the request and also into the subscriber, so the success callback
        // can give the view the same date it asked for.
        handler.execute(
            postDailyCheckIn,
            PostDailyCheckIn.RequestValues(checkInDate),
            PostDailyCheckInResponse(checkInDate)
        )
    }
    override fun getAppState() {
        handler.execute(
            appState, GetAppState.RequestValues(),
            AppStateResponse()
        )
    }
    // Attaching the view here is what lets later use-case callbacks reach it; before this call
    // they are silently ignored.
    override fun subscribe(view: DailyCheckInContract.View) {
        mView = view
    }
    override fun unsubscribe() {
        mView = null
    }
    override fun saveUserCheckInNotificationsState(state: Boolean) {
        mRepository.saveUserCheckInNotificationsState(state)
    }
    override fun saveDailyChallengesDate(timeStamp: Long) {
        mRepository.saveDailyChallengesDate(timeStamp)
    }
    private inner class AppStateResponse :
        DisposableSubscriber<GetAppState.ResponseValue>() {
        /**
         * A null value is skipped. Errors are only printed, and the view is never told about them.
         */
        override fun onNext(response: GetAppState.ResponseValue?) {
            if (response != null) {
                mView?.setAppState(response)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {
        }
    }
    private inner class PostDailyCheckInResponse(val checkInDate: Long) :
        DisposableSubscriber<PostDailyCheckIn.ResponseValue>() {
        override fun onNext(response: PostDailyCheckIn.ResponseValue?) {
            // The extension equals on a nullable String returns false for a null response or null
            // status. Those cases therefore fall to the else branch. For example, "SUCCESS" passes
            // but "failed" or null shows an error.
            if (response?.response?.status.equals("success", ignoreCase = true)) {
                response?.response?.let { mView?.setDailyCheckIn(it, checkInDate) }
            } else {
                // The server message is shown when present; otherwise an empty string is passed.
                mView?.showError(response?.response?.message ?: "")
            }
        }
        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
        override fun onComplete() {
        }
    }
    override fun saveProfileBadgeVisibility(value: Boolean) {
        mRepository.saveProfileBadgeVisibility(value)
    }
    override fun saveTabBadgeVisibility(value: Boolean) {
        mRepository.saveTabBadgeVisibility(value)
    }
}
