/*
 * Runs GetChannelHappeningsV2 through UseCaseHandler and forwards the response data to whichever
 * view is currently subscribed. mView is set by subscribe and cleared by unsubscribe, so results
 * that arrive while no view is attached are dropped.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.happenings

import com.ralnoza.mea.channeldetails_v2.tabs.happenings.domain.GetChannelHappeningsV2
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class ChannelHappeningsV2Presenter @Inject
constructor(private val handler: UseCaseHandler, private val getChannelHappeningsV2: GetChannelHappeningsV2) : ChannelHappeningsV2Contract.Presenter {

    private var mView: ChannelHappeningsV2Contract.View? = null

    override fun subscribe(view: ChannelHappeningsV2Contract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getChannelHappeningsV2(channelId: String, count: Int, page: Int) {
        // A new listener is created for each request, so several page requests never share one
        // subscriber.
        handler.execute(getChannelHappeningsV2, GetChannelHappeningsV2.RequestValues(channelId, count, page), GetChannelHappeningsV2Listener())
    }

    private inner class GetChannelHappeningsV2Listener : DisposableSubscriber<GetChannelHappeningsV2.ResponseValue>() {

        override fun onNext(responseValue: GetChannelHappeningsV2.ResponseValue?) {
            // If the response, its data or the view is null, nothing is delivered.
            responseValue?.response?.responseData?.let { mView?.setChannelHappeningsV2(it) }
        }

        override fun onError(t: Throwable?) {
            // Errors are only printed; the view gets no error callback.
            t?.printStackTrace()
        }

        override fun onComplete() {

        }
    }
}
