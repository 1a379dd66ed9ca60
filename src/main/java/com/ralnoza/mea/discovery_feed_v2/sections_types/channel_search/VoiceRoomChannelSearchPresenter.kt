/*
 * Presenter for the channel search screen. It holds one nullable view reference, set by subscribe
 * and cleared by unsubscribe, and runs three use cases through UseCaseHandler. Each use case
 * reports back to the view through its own subscriber. Every view call goes through mView?., so
 * results that arrive after unsubscribe are dropped. Channel loading and search each hide their
 * loader in both onNext and onError, onComplete does nothing, and errors are only printed.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search

import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomCelebritySearchItems
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomChannelItems
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class VoiceRoomChannelSearchPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getVoiceRoomSearchItems: GetVoiceRoomCelebritySearchItems,
    private val getVoiceRoomChannelItems: GetVoiceRoomChannelItems,
    private val getAppState: GetAppState
) : VoiceRoomChannelSearchContract.Presenter {

    /**
     * Null before subscribe and after unsubscribe.
     */
    private var mView: VoiceRoomChannelSearchContract.View? = null

    override fun subscribe(view: VoiceRoomChannelSearchContract.View) {
        mView = view
    }

    /**
     * Shows the loader before starting the request; GetVoiceRoomChannelItemsListener hides it on
     * any response or error.
     */
    override fun getVoiceRoomChannelItems(sectionId: String, page: Int, count: Int) {
        mView?.showLoading()
        handler.execute(
            getVoiceRoomChannelItems,
            GetVoiceRoomChannelItems.RequestValues(sectionId,page,count),
            GetVoiceRoomChannelItemsListener()
        )
    }

    override fun unsubscribe() {
        mView = null
    }


    override fun getVoiceRoomCelebritySearchItems(
        query: String,
        sectionId: String,
        page: Int,
        count: Int
    ) {
        // Hidden by GetVoiceRoomSearchListener on any response and on error.
        mView?.showSearchLoader(true)
        handler.execute(
            getVoiceRoomSearchItems,
            GetVoiceRoomCelebritySearchItems.RequestValues(query, sectionId,page,count),
            GetVoiceRoomSearchListener()
        )
    }

    /**
     * A null response is ignored and an error is only printed, so the view gets no call when the
     * state cannot be loaded.
     */
    override fun getAppState() {
        handler.execute(
            this.getAppState,
            GetAppState.RequestValues(),
            object : DisposableSubscriber<GetAppState.ResponseValue>() {
                override fun onComplete() {
                }

                override fun onNext(t: GetAppState.ResponseValue?) {
                    if (t != null) {
                        mView?.setAppState(t)
                    }
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                }
            })
    }


    /**
     * Declared inner so it can reach mView.
     */
    private inner class GetVoiceRoomSearchListener :
        DisposableSubscriber<GetVoiceRoomCelebritySearchItems.ResponseValue>() {
        override fun onComplete() {
        }

        /**
         * The loader is hidden before the null checks, so it disappears even when the response or
         * its data is null; only non-null data reaches setVoiceRoomSearchResult.
         */
        override fun onNext(t: GetVoiceRoomCelebritySearchItems.ResponseValue?) {
            mView?.showSearchLoader(false)
            t?.response?.data?.let {
                mView?.showSearchLoader(false)
                mView?.setVoiceRoomSearchResult(it)
            }
        }

        override fun onError(t: Throwable?) {
            mView?.showSearchLoader(false)
            t?.printStackTrace()
        }

    }

    private inner class GetVoiceRoomChannelItemsListener :
        DisposableSubscriber<GetVoiceRoomChannelItems.ResponseValue>() {
        override fun onComplete() {
        }

        /**
         * dismissLoading runs first, so a response whose data is null still hides the loader and
         * leaves the shown list unchanged.
         */
        override fun onNext(t: GetVoiceRoomChannelItems.ResponseValue?) {
            mView?.dismissLoading()
            t?.response?.data?.let {
                mView?.setVoiceRoomChannelItemsResult(it)
                mView?.dismissLoading()
            }
        }

        /**
         * The loader is hidden on failure as well, so it does not stay on screen; the view gets no
         * error call.
         */
        override fun onError(t: Throwable?) {
            mView?.dismissLoading()
            t?.printStackTrace()
        }
    }


}
