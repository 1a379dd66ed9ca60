/*
 * Runs the challenges use cases through UseCaseHandler and forwards each result to the attached
 * view. subscribe and unsubscribe only set or clear mView, and every callback goes through mView?,
 * so results that arrive while no view is attached are dropped. Each request gets a new inner
 * subscriber. The check-in subscriber resends the request while the server reports a status other
 * than success, and AppStateResponse only logs errors.
 */
package com.ralnoza.mea.challenges.challenges_list

import com.ralnoza.mea.challenges.domains.GetChallengesStatus
import com.ralnoza.mea.challenges.domains.PostDailyCheckIn
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class ChallengesPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val appState: GetAppState,
    private val getChallengesStatus: GetChallengesStatus,
    private val postDailyCheckIn: PostDailyCheckIn,
    private val mRepository: AppDataSource
) : ChallengesContract.Presenter {

    private var mView: ChallengesContract.View? = null
    /**
     * Counts check-in attempts in the current round. It starts at 1 and a retry happens while it
     * is 3 or less, so a run of non-success replies makes four requests in all before the error is
     * shown; every round ends by resetting it to 1.
     */
    private var triedCount = 1

    override fun subscribe(view: ChallengesContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }


    override fun getAppState() {
        handler.execute(
            useCase = appState,
            requestValues = GetAppState.RequestValues(),
            useCaseCallback = AppStateResponse()
        )
    }

    /**
     * The saved check-in date is read again on every call, including each retry, and is passed to
     * the subscriber along with the request.
     */
    override fun postDailyCheckIn() {
        val checkInDate = mRepository.getSavedCheckInDate()
        handler.execute(
            useCase = postDailyCheckIn,
            requestValues = PostDailyCheckIn.RequestValues(
                checkInDate = checkInDate
            ),
            useCaseCallback = PostDailyCheckInResponse(checkInDate)
        )
    }

    override fun getChallengesStatus() {
        handler.execute(
            useCase = getChallengesStatus,
            requestValues = GetChallengesStatus.RequestValues(),
            useCaseCallback = GetChallengesStatusResponse()
        )
    }

    private inner class GetChallengesStatusResponse : DisposableSubscriber<GetChallengesStatus.ResponseValue>() {
        override fun onNext(t: GetChallengesStatus.ResponseValue?) {
            // A null value is skipped, so the view's shimmer stays in place.
            t?.let { mView?.setChallengesStatus(it.response) }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
            mView?.showError(t?.message ?: "")
        }

        override fun onComplete() {

        }
    }

    private inner class PostDailyCheckInResponse(val checkInDate: Long) : DisposableSubscriber<PostDailyCheckIn.ResponseValue>() {
        override fun onNext(t: PostDailyCheckIn.ResponseValue?) {
            // A null response or status compares unequal to success, so it takes the retry path
            // like any other status.
            if (t?.response?.status.equals("success", true)) {
                triedCount = 1
                t?.response?.let { mView?.setDailyCheckIn(it, checkInDate) }
            } else {
                if (triedCount <= 3) {
                    triedCount++
                    postDailyCheckIn()
                } else {
                    // Only after the retries run out is the server's message shown, or an empty
                    // string if it has none.
                    val errorText = t?.response?.message ?: ""
                    triedCount = 1
                    mView?.showError(errorText)
                }
            }
        }

        override fun onError(t: Throwable?) {
            // A failed request is logged and shown: it is not retried.
            t?.printStackTrace()
            triedCount = 1
            mView?.showError(t?.message ?: "")
        }

        override fun onComplete() {

        }
    }

    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onNext(t: GetAppState.ResponseValue?) {
            t?.let { mView?.setAppState(it) }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {

        }
    }
}
