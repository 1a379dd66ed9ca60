/*
 * Presenter for the player screen that forwards view requests to domain use cases through
 * UseCaseHandler and makes two calls straight to the repository on coroutines. Use case results
 * come back through inner DisposableSubscriber classes, and coroutine results come back on the
 * main dispatcher; both report to the view held in mView. The view only receives results between
 * subscribe and unsubscribe, because every callback reaches it with a safe call. Play reporting,
 * ad and event status posts and view counting pass no subscriber, so their results never reach the
 * view.
 */
package com.ralnoza.mea.player

import android.util.Log

import androidx.lifecycle.LifecycleCoroutineScope

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.player.domain.GetPlayerControlsDomain
import com.ralnoza.mea.player.domain.GetShareV2CountDomain
import com.ralnoza.mea.player.domain.GetShareV2InfoDomain
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.player.domain.ReportPlaybackVideo
import com.ralnoza.mea.player.domain.UnlockPoints
import com.ralnoza.mea.player.domain.ViewIncrementer
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.utils.coroutineExceptionUtils

import io.reactivex.subscribers.DisposableSubscriber

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getAppState: GetAppState,
    private val incrementCounter: ViewIncrementer,
    private val postStatus: PostStatus,
    private val unlockPoints: UnlockPoints,
    private val reportPlaybackVideo: ReportPlaybackVideo,
    internal val mRepository: AppDataSource,
    private val getPlayerControlsDomain: GetPlayerControlsDomain,
    private val getShareV2Info: GetShareV2InfoDomain,
    private val getShareCountV2: GetShareV2CountDomain
) : PlayerContract.Presenter {

    /**
     * Set by subscribe and cleared by unsubscribe; every use goes through a safe call, so results
     * that arrive after unsubscribe are dropped.
     */
    internal var mView: PlayerContract.View? = null
    private val TAG = "PlayerPresenter"
    override fun getAppState() {
        handler.execute(getAppState, GetAppState.RequestValues(), AppStateResponse())
    }

    /**
     * Watch time is wall-clock time since playerInitTime, and progress is the playhead converted
     * to seconds, both truncated. For example, an init time 90,500 ms before now and a playhead of
     * 45,900 ms give 90 and 45. An init time of 0 is treated as a player that never started, so
     * both values are reported as 0.
     */
    override fun reportPlayback(videoId: Int, playerInitTime: Long, playheadPosition: Long) {
        val watchTimeInSeconds: Int
        val playerCurrentProgressInSeconds: Int
        if (playerInitTime != 0L) {
            watchTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds((System.currentTimeMillis() - playerInitTime)).toInt()
            playerCurrentProgressInSeconds = TimeUnit.MILLISECONDS.toSeconds(playheadPosition).toInt()
        } else {
            watchTimeInSeconds = 0
            playerCurrentProgressInSeconds = 0
        }
        Log.d("ReportPlaybackVideo", "Video Id : ${videoId} , Watching Time : $watchTimeInSeconds , Player Current Progress $playerCurrentProgressInSeconds")
        handler.execute(reportPlaybackVideo, ReportPlaybackVideo.RequestValues(videoId, watchTimeInSeconds, playerCurrentProgressInSeconds))
    }

    /**
     * Changes only the locally stored user: it sets isPaid to 1 and saves it back. Nothing happens
     * when no local user exists.
     */
    override fun changeUserPaidFlagToTrue() {
        mRepository.getLocalUser()?.let { user ->
            user.isPaid = 1
            mRepository.saveUser(user)
        }
    }
    override fun postAdsStatus(adsStatus: String, adsSource: String) {
        handler.execute(postStatus, PostStatus.RequestValues(adsStatus, adsSource,""))
    }

    override fun unlockPoints(videoId: String) {
        handler.execute(unlockPoints, UnlockPoints.RequestValues(videoId), UnlockPointsResponse())
    }

    /**
     * Uses the same PostStatus use case as postAdsStatus, with the event name and video id as its
     * first two values.
     */
    override fun poststatus(eventName: String, videoId: String) {
        handler.execute(postStatus, PostStatus.RequestValues(eventName, videoId, ""))
    }

    override fun incrementViewCount() {
        handler.execute(incrementCounter, ViewIncrementer.RequestValues())
    }

    override fun subscribe(view: PlayerContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null

    }

    override fun getShareV2Information(section: String, Id: String) {
        handler.execute(getShareV2Info, GetShareV2InfoDomain.RequestValues(section, Id), GetShareV2InfoResponse())
    }

    /**
     * Runs on the IO dispatcher inside the caller's lifecycle scope, so the request is cancelled
     * with that lifecycle. The view is called only for a successful HTTP response whose status is
     * "success" and whose data is non-null. Any other outcome, including exceptions, leaves the
     * view untouched.
     */
    override fun getLiveRewardInfo(videoId: String, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = mRepository.getLiveRewardInfo(videoId)
                if (response.isSuccessful && response.body() != null) {
                    launch(Dispatchers.Main) {
                        if (response.body()?.status == "success") {
                            response.body()?.data?.let { data ->
                                mView?.onLiveRewardsInfoFetched(data)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getShareCountV2(section: String, Id: String) {
        handler.execute(getShareCountV2, GetShareV2CountDomain.RequestValues(section, Id), GetShareV2CountResponse())
    }

    /**
     * A missing token reaches the view as an empty string.
     */
    override fun getTokenId() {
        mView?.setTokenId(mRepository.getAccessToken() ?: "")
    }

    override fun setRating(videoId: Int, isLiked: Boolean, oldRating: RatingVideoEnum) {
        // The scope is created per call and not stored, so it is not tied to any lifecycle and the
        // request runs to the end. Uncaught errors go to the handler from coroutineExceptionUtils.
        val coroutineScope = CoroutineScope(Dispatchers.IO + coroutineExceptionUtils())
        coroutineScope.launch {
            try {
                // A like sends the positive status name, and an unlike sends the neutral one.
                val likeUnlikeStatus = if (isLiked) RatingVideoEnum.positive.statusName else RatingVideoEnum.neutral.statusName
                val response = mRepository.setVideoLikeUnlikeStatus(videoId, likeUnlikeStatus)
                if (response.isSuccessful && response.body() != null) {
                    // On a "success" status, the view gets the server's rating and count, with the
                    // liked flag derived from whether that rating is positive. Every other outcome
                    // restores the earlier state with !isLiked, an empty count, oldRating and
                    // false. These outcomes are a non-success status, an HTTP failure or null
                    // body, and an exception. For example, a like (isLiked true) that fails tells
                    // the view liked=false with oldRating.
                    withContext(Dispatchers.Main) {
                        if (response.body()?.status == "success") {
                            response.body()?.data?.let { data ->
                                mView?.getRatingState(data.rating == RatingVideoEnum.positive, data.count, data.rating, true)
                            }
                        } else {
                            mView?.getRatingState(!isLiked, "", oldRating, false)
                        }
                    }
                } else {
                    // Restore the previous rating in the view when the request fails
                    withContext(Dispatchers.Main) {
                        mView?.getRatingState(!isLiked, "", oldRating, false)
                    }
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    mView?.getRatingState(!isLiked, "", oldRating, false)
                }
            }
        }
    }

    /**
     * Passes each non-null app state to the view; errors are only printed.
     */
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
    private inner class UnlockPointsResponse :
        DisposableSubscriber<UnlockPoints.ResponseValue>() {

        override fun onComplete() {

        }

        /**
         * The comparison ignores case, and a null status compares unequal, so a missing response
         * unlocks nothing.
         */
        override fun onNext(t: UnlockPoints.ResponseValue?) {
            val status = t?.response?.status
            if (status.equals("success", true)) {
                mView?.onPointsUnlocked()
            }

        }

        /**
         * Errors are swallowed, so the view gets no signal that unlocking failed.
         */
        override fun onError(t: Throwable?) {

        }
    }

    private inner class GetShareV2InfoResponse : DisposableSubscriber<GetShareV2InfoDomain.ResponseValue>() {
        override fun onComplete() {

        }

        /**
         * Only a status matching "success", ignoring case, forwards the share data to the view.
         */
        override fun onNext(t: GetShareV2InfoDomain.ResponseValue?) {
            val status = t?.response?.status
            if (status.equals("success", true)) {
                mView?.setShareV2Information(t?.response?.data!!)
            }
        }

        override fun onError(t: Throwable?) {

        }

    }

    private inner class GetShareV2CountResponse : DisposableSubscriber<GetShareV2CountDomain.ResponseValue>() {
        override fun onComplete() {
        }

        /**
         * Even on success, a null data field is skipped without calling the view.
         */
        override fun onNext(t: GetShareV2CountDomain.ResponseValue?) {
            val status = t?.response?.status
            if (status.equals("success", true)) {
                t?.response?.data?.let { data -> mView?.setShareV2Count(data) }
            }
        }

        override fun onError(t: Throwable?) {
        }

    }
}
