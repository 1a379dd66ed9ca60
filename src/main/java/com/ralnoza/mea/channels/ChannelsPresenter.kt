/*
 * Loads a section's items through the section-details use case and delivers them to whichever view
 * is subscribed. A result that arrives with no view attached is held and handed over on the next
 * subscribe, so a request started before onResume is not lost.
 */
package com.ralnoza.mea.channels

import android.util.Log
import com.ralnoza.mea.channels.domain.GetChannelsList
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem
import com.ralnoza.mea.sectiondetails.domain.GetSectionDetailsList
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class ChannelsPresenter  @Inject constructor(private val handler: UseCaseHandler, private val getChannelsList: GetChannelsList
    , private val sectiondetails: GetSectionDetailsList)  : ChannelsContract.Presenter {
    private var mView: ChannelsContract.View? = null
    /** Items that came while no view was subscribed, given to the next one. */
    private var pending: List<VideoSectionItem>? = null
    var page: Int = 0

    override fun getChannelsList(sectionUrl: String) {
        // Each call uses a new Subscriber and the fixed request arguments 1 and 100.
        handler.execute<GetSectionDetailsList.RequestValues, GetSectionDetailsList.ResponseValue>(sectiondetails, GetSectionDetailsList.RequestValues(sectionUrl, 1, 100), Subscriber())
    }

    override fun subscribe(view: ChannelsContract.View) {
            mView = view
            // Delivers and then clears, so the same pending batch is never given twice.
            pending?.let { view.onDataLoaded(it) }
            pending = null

    }

    override fun unsubscribe() {
            mView = null

    }

    private inner class Subscriber : DisposableSubscriber<GetSectionDetailsList.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(t: GetSectionDetailsList.ResponseValue) {
            // Results go to the view only when the response is non-null. Without a view attached
            // they wait for the next one.
            if (t.response != null) {

                mView?.let {
                    // Response data without items passes null, which the view treats as empty;
                    // while detached, a newer result replaces any batch still pending.
                    it.onDataLoaded(t.response?.responseData?.items)

                } ?: run { pending = t.response?.responseData?.items }
            }

        }

        /**
         * Errors are only logged; the view gets no call and pending stays as it was.
         */
        override fun onError(e: Throwable) {

            Log.d("SectionDetailsPresenter", "error")

        }
    }
    companion object {
        const val TAG = "ChannelsPresenter"
    }
}
