/*
 * Presenter for a happening's info tab that loads the happening details, its media lists, the
 * follow state, static image ads and the local user, and pushes each result to a view. The view
 * reference is set by subscribe and cleared by unsubscribe, and view calls use a null-safe call,
 * so results that arrive after unsubscribe are dropped. Most requests go through UseCaseHandler,
 * with a DisposableSubscriber inner class per use case that maps success-status responses to view
 * updates. Happening details instead use coroutines, running three data-source calls in parallel
 * and delivering them together. Follow state can come from the happening info, the channel
 * information or a follow toggle, and all three feed updateFollowingButtonState.
 */
package com.ralnoza.mea.happening_details_v2.info

import com.ralnoza.mea.channeldetails_v2.domain.ChangeFollowingState
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.happening_details_v2.domain.GetChannelInformationV2
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningInfoV2
import com.ralnoza.mea.happening_details_v2.domain.GetStaticImageAdsV2
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.utils.coroutineExceptionUtils
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HappeningInfoTabV2Presenter @Inject constructor(
        private val handler: UseCaseHandler,
        private val getAppState: GetAppState,
        private val getHappeningInfoV2: GetHappeningInfoV2,
        private val changeFollowingState: ChangeFollowingState,
        private val getChannelFollowingInfo: GetChannelInformationV2,
        private val getStaticImageAdsV2: GetStaticImageAdsV2,
        val appDataSource: AppDataSource
) : HappeningInfoTabV2Contract.Presenter {

    /**
     * The only link to the UI. It is null before subscribe and after unsubscribe, and every
     * callback here reads it with a null-safe call.
     */
    private var mView: HappeningInfoTabV2Contract.View? = null
    /**
     * Prints the stack trace of any uncaught coroutine exception and does nothing else.
     */
    private val coroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    override fun subscribe(view: HappeningInfoTabV2Contract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getAppState() {
        handler.execute(
                getAppState,
                GetAppState.RequestValues(),
                AppStateResponse()
        )
    }

    override fun getHappeningInfo(happeningId: String) {

        // A fresh scope is built for each call and is not tied to the presenter, so unsubscribe
        // does not cancel it; only the mView checks stop its effects.
        CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
            try {
                // All three requests start before any await, so they run concurrently. For
                // example, calls taking 300, 500 and 200 ms finish in about 500 ms rather than
                // 1000.
                val happeningInfoCall = async { appDataSource.getHappeningInfoDetailsV2(happeningId) }
                val recommendedVideosCall = async { appDataSource.getHappeningInfoRecommendedMediaV2(happeningId) }
                val otherMediaCall = async { appDataSource.getHappeningInfoOtherMediaV2(happeningId, "youtube") }

                val happeningInfoResponse = happeningInfoCall.await()
                val recommendedVideosResponse = recommendedVideosCall.await()
                val otherMediaResponse = otherMediaCall.await()

                // The view is updated only when all three succeed. A single failed response, such
                // as recommended media returning 500, sends the whole set to the retry branch. A
                // successful body with null data is passed on as null.
                if (happeningInfoResponse.isSuccessful && recommendedVideosResponse.isSuccessful && otherMediaResponse.isSuccessful) {
                    mView?.setHappeningInfoResponse(happeningInfoResponse.body()?.data, recommendedVideosResponse.body()?.data, otherMediaResponse.body()?.data)
                } else {
                    // Retry after a short pause when any of the requests failed
                    delay(2000L)
                    // This launches a fresh coroutine, so failed attempts repeat every 2000 ms
                    // while the view is subscribed; a new view asks again from onViewCreated.
                    if (mView != null) {
                        getHappeningInfo(happeningId)
                    }
                }

            } catch (e: Exception) {
                // An exception from any request ends the cycle here, with no further retry; the
                // view is shown the error message.
                e.printStackTrace()
                // The error message is posted on the main dispatcher.
                withContext(Dispatchers.Main) { mView?.showMessage(e.localizedMessage) }
            }

        }

    }

    /**
     * The requested state is the inverse of currentStatus, so passing true asks to unfollow and
     * passing false asks to follow.
     */
    override fun changeFollowingState(channelId: Int, currentStatus: Boolean) {
        handler.execute(
                changeFollowingState,
                ChangeFollowingState.RequestValues(channelId, !currentStatus),
                object : DisposableSubscriber<ChangeFollowingState.ResponseValue>() {
                    override fun onComplete() {

                    }

                    override fun onNext(t: ChangeFollowingState.ResponseValue?) {
                        // The comparison ignores case, so "SUCCESS" also matches. A null status
                        // compares false and takes the else branch.
                        if (t?.response?.status.equals("success", true)) {
                            mView?.updateFollowingButtonState(
                                    followingState = t?.response?.data?.following,
                                    text = t?.response?.data?.followersLabel!!
                            )
                        } else {
                            // A null state with an empty label is the same reset pair that onError
                            // sends below.
                            mView?.updateFollowingButtonState(
                                    followingState = null,
                                    text = ""
                            )
                        }
                    }

                    override fun onError(t: Throwable?) {
                        mView?.updateFollowingButtonState(
                                followingState = null,
                                text = ""
                        )
                    }

                }
        )
    }

    /**
     * Reuses the happening-info use case only to read the channel's follow information from its
     * response.
     */
    override fun getFollowingState(happeningId: String) {
        handler.execute(
                getHappeningInfoV2,
                GetHappeningInfoV2.RequestValues(happeningId),
                GetFollowingStateV2Listener()
        )
    }

    /**
     * Gives the same button update as getFollowingState, but reads following and followersLabel
     * directly from the channel information's data.
     */
    override fun getChannelFollowingInformation(happeningId: String) {
        handler.execute(
                getChannelFollowingInfo,
                GetChannelInformationV2.RequestValues(happeningId),
                GetChannelFollowingInformation()
        )
    }

    override fun getStaticImageAds(happeningId: Int) {
        handler.execute(
                getStaticImageAdsV2,
                GetStaticImageAdsV2.RequestValues(happeningId),
                GetStaticImageAds()
        )
    }

    /**
     * Runs synchronously: the local user is read on the caller's thread and handed straight to the
     * view.
     */
    override fun fetchLocalUserInfo() {
        mView?.setLocalUserInfo(appDataSource.getLocalUser())
    }

    private inner class GetFollowingStateV2Listener : DisposableSubscriber<GetHappeningInfoV2.ResponseValue>() {
        override fun onComplete() {

        }

        /**
         * Nothing is sent when the status is not success or the follow information is absent, so
         * the button keeps its current state. Only onError resets it.
         */
        override fun onNext(t: GetHappeningInfoV2.ResponseValue?) {
            if (t?.response?.status.equals("success", true)) {
                t?.let {
                    val followInformation = it.response?.data?.channel?.followInformation
                    followInformation?.let {
                        mView?.updateFollowingButtonState(it.following, it.followersLabel!!)
                    }
                }
            }

        }

        override fun onError(t: Throwable?) {
            mView?.updateFollowingButtonState(null, "")
        }
    }

    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onComplete() {

        }

        /**
         * A null response value is ignored, and errors are only printed, so the view hears nothing
         * on failure.
         */
        override fun onNext(t: GetAppState.ResponseValue?) {
            t?.let {
                mView?.setAppState(it)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    private inner class GetHappeningInfoV2Listener : DisposableSubscriber<GetHappeningInfoV2.ResponseValue>() {
        override fun onComplete() {

        }

        /**
         * The loading view is hidden only after the info has been handed to the view.
         */
        override fun onNext(t: GetHappeningInfoV2.ResponseValue?) {
            mView?.setHappeningInfo(t?.response?.data!!)
            mView?.showLoadingView(false)
        }

        override fun onError(t: Throwable?) {
            mView?.showMessage(t!!.localizedMessage)
        }
    }

    private inner class GetStaticImageAds : DisposableSubscriber<GetStaticImageAdsV2.ResponseValue>() {
        override fun onComplete() {

        }

        /**
         * A non-success status makes the view fall back to showAd. onError does nothing, so the ad
         * area is left as it was.
         */
        override fun onNext(t: GetStaticImageAdsV2.ResponseValue?) {
            if (t?.response?.status.equals("success", true)) {
                mView?.setStaticImageAds(t?.response?.data!!)
            } else {
                mView?.showAd()
            }
        }

        override fun onError(t: Throwable?) {
        }

    }

    private inner class GetChannelFollowingInformation : DisposableSubscriber<GetChannelInformationV2.ResponseValue>() {
        override fun onComplete() {

        }

        /**
         * Works like GetFollowingStateV2Listener. A non-success status or null data sends nothing,
         * and errors are ignored, so the button is never reset from this path.
         */
        override fun onNext(t: GetChannelInformationV2.ResponseValue?) {
            if (t?.response?.status.equals("success", true)) {
                t?.let {
                    val followInformation = it.response?.data
                    followInformation?.let {
                        mView?.updateFollowingButtonState(it.following, it.followersLabel!!)
                    }
                }
            }
        }

        override fun onError(t: Throwable?) {
        }

    }
}
