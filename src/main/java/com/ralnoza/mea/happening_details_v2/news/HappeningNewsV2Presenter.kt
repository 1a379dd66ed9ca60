/*
 * Holds at most one view and fetches a happening's news URL. getHappeningNewsV2 passes the use
 * case, a request built from the id and a new listener to the UseCaseHandler. When a value
 * arrives, the listener hands the response data to whichever view is subscribed at that moment.
 */
package com.ralnoza.mea.happening_details_v2.news

import com.ralnoza.mea.happening_details_v2.domain.GetHappeningNewsV2
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class HappeningNewsV2Presenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getHappeningNewsV2: GetHappeningNewsV2
) : HappeningNewsV2Contract.Presenter {

    private var mView: HappeningNewsV2Contract.View? = null

    override fun subscribe(view: HappeningNewsV2Contract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getHappeningNewsV2(happeningId: String) {

        handler.execute(getHappeningNewsV2,
            GetHappeningNewsV2.RequestValues(happeningId),
            GetChannelNewsV2Listener()
        )
    }

    private inner class GetChannelNewsV2Listener : DisposableSubscriber<GetHappeningNewsV2.ResponseValue>() {
        override fun onComplete() {

        }

        /**
         * If no view is subscribed when the value arrives, mView is null and the URL is dropped.
         */
        override fun onNext(t: GetHappeningNewsV2.ResponseValue?) {
            mView?.setHappeningNewsV2(t?.response?.responseData!!)
        }

        /**
         * Errors are only printed, so the view gets no signal and stays without content.
         */
        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

    }
}
