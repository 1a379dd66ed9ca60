/*
 * Drives the profile screen by running use cases through a shared handler and forwarding each
 * emitted result to the attached view. A view is attached with subscribe and detached with
 * unsubscribe. Every callback reaches the view through a null-safe call, so results that arrive
 * while no view is attached are discarded. Badge visibility and the challenges push flag are read
 * from and written to the data source directly, without the handler. Errors are printed as stack
 * traces, except for user points, where they are ignored, and no subscriber acts on completion.
 */
package com.ralnoza.mea.settings.profile

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.profile.domain.GetGamificationInfo
import com.ralnoza.mea.settings.profile.domain.GetLeaderboard
import com.ralnoza.mea.settings.profile.domain.GetProfile
import com.ralnoza.mea.settings.profile.domain.GetScreenInfo
import com.ralnoza.mea.userpoints.domain.GetUserPoints
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject
import javax.inject.Named

class ProfilePresenter
@Inject
constructor(
        private val handler: UseCaseHandler,
        private val mGetProfile: GetProfile,
        private val getGamificationInfo: GetGamificationInfo,
        private val getLeaderBoard:GetLeaderboard,
        private val getScreenInfo: GetScreenInfo,
        private val getAppState: GetAppState,
        private val dataSource: AppDataSource,
        @Named("profilePage")
        private val getUserPoints: GetUserPoints
) : ProfileContract.Presenter {

    // Nullable so that pending use-case results can arrive after the view is gone. Set by
    // subscribe and cleared by unsubscribe.
    private var mView: ProfileContract.View? = null

    override fun getAppState() {
        handler.execute(getAppState, GetAppState.RequestValues(), AppStateResponse())
    }

    override fun getProfileBadgeVisibility() {
        // Reads the stored flag directly and hands it to the view in the same call, with no
        // subscriber involved.
        mView?.setProfileBadgeVisibility(dataSource.getProfileBadgeVisibility())
    }

    override fun saveProfileBadgeVisibility(showBadge: Boolean) {
        dataSource.saveProfileBadgeVisibility(showBadge)
    }

    override fun refreshUserPoints() {
        handler.execute(getUserPoints, GetUserPoints.RequestValues(), GetUserPointsSubscriber())
    }

    override fun fetchChallengesPushIntent() {
        // Reads the stored flag synchronously, as with badge visibility. Clearing it is a separate
        // call to clearChallengesPushIntent.
        mView?.setChallengesPushIntent(dataSource.fetchChallengesPushIntent())
    }

    override fun clearChallengesPushIntent() {
        dataSource.clearChallengesPushIntent()
    }

    override fun getScreenInfo(screenId: Int) {
        handler.execute(getScreenInfo, GetScreenInfo.RequestValues(screenId), object : DisposableSubscriber<GetScreenInfo.ResponseValue>() {
            override fun onComplete() {

            }

            override fun onNext(t: GetScreenInfo.ResponseValue?) {
                // Forwards only the inner response, so the view gets null if either the emitted
                // value or its response is null.
                mView?.addScreenInfo(t?.response)
            }

            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }


        })
    }
    override fun getLeaderBoard() {
        handler.execute(getLeaderBoard,GetLeaderboard.RequestValues(),object : DisposableSubscriber<GetLeaderboard.ResponseValue>(){
            override fun onComplete() {

            }

            override fun onNext(t: GetLeaderboard.ResponseValue?) {
                mView?.setLeaderBoard(t)
            }

            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }

        })
    }

    override fun getProfile() {
        // Loading is shown before the request is handed to the handler. This presenter makes no
        // separate call to hide it.
        mView?.showLoading()
        // Passes fetchLocal = false to GetProfile.
        val requestValues = GetProfile.RequestValues(fetchLocal = false)
        handler.execute(mGetProfile, requestValues, object : DisposableSubscriber<GetProfile.ResponseValue>() {
            override fun onComplete() {
            }

            override fun onNext(t: GetProfile.ResponseValue?) {
                val response = t?.response
                // A null emitted value or a null response sends the view to the welcome screen
                // instead of the profile.
                if (response != null)
                    mView?.setProfileData(response)
                else
                    mView?.showWelcomeScreen()

            }

            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }
        })
    }

    override fun subscribe(view: ProfileContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getGamificationInfo() {
        handler.execute(getGamificationInfo, GetGamificationInfo.RequestValues(), object : DisposableSubscriber<GetGamificationInfo.ResponseValue>() {
            override fun onComplete() {

            }

            override fun onNext(t: GetGamificationInfo.ResponseValue?) {
                val response = t?.response
                // Nothing reaches the view unless a response is present. Within it, missing points
                // or rank become empty strings, and a missing shop or points hint skips that call
                // entirely.
                if (response != null) {

                    mView?.showPoints(response.info?.points ?: "")
                    mView?.showRank(response.info?.rank ?: "")
                    response?.info?.shop?.let { mView?.setShop(it) }
                    response?.info?.pointsInfo?.let { mView?.setHint(it) }
                    mView?.setSubscriptionCancelable(response.canCancel)
                    // The whole response is handed on for analytics after the display fields have
                    // been set.
                    mView?.setAnalyticsUserAttributes(response)
                }
            }

            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }

        })
    }

    // Forwards the app state only when a non-null value is emitted.
    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(t: GetAppState.ResponseValue?) {
            t?.let { mView?.setAppState(it) }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    // Delivers points only on a success status with non-null data. Errors and completion are
    // ignored.
    private inner class GetUserPointsSubscriber : DisposableSubscriber<GetUserPoints.ResponseValue>() {

        override fun onNext(t: GetUserPoints.ResponseValue?) {
            // The comparison ignores case, so "SUCCESS" passes. A null status compares as not
            // equal, so nothing is delivered.
            if (t?.response?.status.equals("success", true)) {
                t?.let {
                    it.response?.data?.let {
                        mView?.setUserPoints(it)
                    }
                }
            }
        }

        /**
         * Failures are swallowed here without printing, unlike in the other subscribers.
         */
        override fun onError(t: Throwable?) {

        }

        override fun onComplete() {

        }

    }
}
