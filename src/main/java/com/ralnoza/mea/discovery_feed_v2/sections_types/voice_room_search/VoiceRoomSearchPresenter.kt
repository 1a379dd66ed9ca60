/*
 * Runs voice room search and app state requests through the UseCaseHandler and passes their
 * results to the attached view. subscribe stores the view and unsubscribe clears it. Every
 * callback reads mView with a safe call, so results that arrive while no view is attached are
 * dropped. Errors are only printed and never reach the view.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search

import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomSearchItems
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class VoiceRoomSearchPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getVoiceRoomSearchItems: GetVoiceRoomSearchItems,
    private val getAppState: GetAppState
) : VoiceRoomSearchContract.Presenter {
    override fun subscribe(view: VoiceRoomSearchContract.View) {
        mView = view
    }

    private var mView: VoiceRoomSearchContract.View? = null

    override fun getVoiceRoomSearchItems(
        searchQuery: String,
        page: Int,
        limit: Int,
        sectionId: String
    ) {
        // RequestValues takes sectionId before page and limit, which is not the order of this
        // method's parameters.
        handler.execute(
            getVoiceRoomSearchItems,
            GetVoiceRoomSearchItems.RequestValues(
                searchQuery,
                sectionId,
                page,
                limit
            ), GetVoiceRoomSearchListener()
        )
    }

    /**
     * An inner class so it can reach mView. A new instance is made for every search request.
     */
    private inner class GetVoiceRoomSearchListener :
        DisposableSubscriber<GetVoiceRoomSearchItems.ResponseValue>() {
        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onNext(t: GetVoiceRoomSearchItems.ResponseValue?) {
            // Results reach the view only when both the response and its data are non-null.
            t?.response?.data?.let { data ->
                mView?.setVoiceRoomSearchResult(data)
            }
        }

        override fun onComplete() {}

    }


    override fun unsubscribe() {
        mView = null
    }

    override fun getAppState() {
        handler.execute(
            getAppState,
            GetAppState.RequestValues(),
            object : DisposableSubscriber<GetAppState.ResponseValue>() {
                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                }

                override fun onNext(t: GetAppState.ResponseValue?) {
                    t?.let { appState ->
                        this@VoiceRoomSearchPresenter.mView?.setAppState(appState)
                    }
                }

                override fun onComplete() {

                }

            })
    }

}
