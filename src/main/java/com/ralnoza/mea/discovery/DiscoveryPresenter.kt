/*
 * Loads paged section details and reports snap status through UseCaseHandler for whichever view is
 * currently subscribed. Every view callback goes through the nullable mView, so results arriving
 * after unsubscribe are dropped.
 */
package com.ralnoza.mea.discovery

import android.util.Log

import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.sectiondetails.domain.GetSectionDetailsList
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class DiscoveryPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getSectionDetailsList: GetSectionDetailsList,
    private val postStatus: PostStatus
) : DiscoveryContract.Presenter {


    // region variables
    private var mView: DiscoveryContract.View? = null
    // endregion

    override fun updateSnapStatus(status: String, id: String) {
        // Passes no subscriber, so the outcome of the status post is not observed, and the third
        // request value is always empty here.
        handler.execute(
            postStatus,
            PostStatus.RequestValues(status, id, "")
        )
    }

    override fun subscribe(view: DiscoveryContract.View) {
        this.mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getSectionDetailsList(url: String, pageNo: Int, limit: Int) {
        mView?.showLoading()
        handler.execute(
            getSectionDetailsList,
            GetSectionDetailsList.RequestValues(url, pageNo, limit),
            Subscriber()
        )
    }

    /**
     * Each getSectionDetailsList call gets its own Subscriber, so overlapping requests each
     * deliver to the view as they arrive.
     */
    private inner class Subscriber : DisposableSubscriber<GetSectionDetailsList.ResponseValue>() {
        override fun onComplete() {
            mView?.dismissLoading()
        }


        override fun onNext(t: GetSectionDetailsList.ResponseValue) {
            mView?.dismissLoading()
            // Only a response with non-null items reaches the view, with the title defaulting to
            // an empty string; otherwise the spinner just hides.
            if (t.response != null) {
                t.response?.responseData?.items?.let {
                    mView?.onDataLoaded(it, t.response?.responseData?.title ?: "")
                }
            }
        }

        /**
         * Errors are logged and hide the spinner, but showError is never called, so the view gets
         * no message.
         */
        override fun onError(e: Throwable) {
            Log.d("SectionDetailsPresenter", "error")
            e.printStackTrace()
            mView?.dismissLoading()
        }
    }
}
