/*
 * Runs the GetVoiceRoomCategories use case through UseCaseHandler for a given page and count, and
 * passes the results to whichever view is attached. Each request shows loading first and gets its
 * own listener. That listener's callbacks reach the view only through the nullable mView.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category

import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomCategories
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

/**
 * Listens to user actions from the UI ([VoiceRoomCategoryFragment]), retrieves the data and updates
 * the UI as required.
 */
class VoiceRoomCategoryPresenter @Inject constructor(
        private val handler:
        UseCaseHandler, private val getVoiceRoomCategories: GetVoiceRoomCategories
) : VoiceRoomCategoryContract.Presenter {

    private var mView: VoiceRoomCategoryContract.View? = null

    override fun subscribe(view: VoiceRoomCategoryContract.View) {
        mView = view
    }

    override fun getVoiceRoomCategories(page: Int, count: Int) {

        mView?.showLoading()

        handler.execute(getVoiceRoomCategories,
                GetVoiceRoomCategories.RequestValues(page, count),
                GetVoiceRoomCategoriesListener())

    }

    /**
     * After this, callbacks from requests still running find no view and do nothing.
     */
    override fun unsubscribe() {
        mView = null
    }


    private inner class GetVoiceRoomCategoriesListener
        : DisposableSubscriber<GetVoiceRoomCategories.ResponseValue>() {

        // Only a response with non-null data is delivered, and loading is dismissed after the list
        // is handed over.
        override fun onNext(res: GetVoiceRoomCategories.ResponseValue?) {
            res?.response?.data?.let {
                mView?.setVoiceRoomCategories(it)
                mView?.dismissLoading()
            }
        }



        override fun onError(t: Throwable?) {
            mView?.dismissLoading()
            t?.printStackTrace()
        }

        override fun onComplete() {

        }

    }


}
