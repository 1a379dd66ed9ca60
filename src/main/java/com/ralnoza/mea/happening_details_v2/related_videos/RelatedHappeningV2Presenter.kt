/*
 * Fetches pages of related happenings through a use case run by UseCaseHandler and forwards each
 * result to whichever view is currently bound. subscribe and unsubscribe set and clear that view.
 * Each fetch passes a new subscriber, and its callbacks are dropped when no view is bound.
 */
package com.ralnoza.mea.happening_details_v2.related_videos

import com.ralnoza.mea.happening_details_v2.domain.GetRelatedHappeningV2
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class RelatedHappeningV2Presenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getRelatedHappeningV2: GetRelatedHappeningV2
) : RelatedHappeningV2Contract.Presenter {

    private var mView: RelatedHappeningV2Contract.View? = null

    override fun subscribe(view: RelatedHappeningV2Contract.View) {
        this.mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getRelatedHappenings(happeningId: String, count: Int, page: Int) {
        handler.execute(
            getRelatedHappeningV2,
            GetRelatedHappeningV2.RequestValues(
                happeningId,
                count,
                page
            ),
            GetChannelHappeningsV2Listener()
        )
    }

    /**
     * Forwards one request's outcome: a non-null data list goes to setRelatedHappenings, while a
     * null response or null data produces no call to the view at all.
     */
    private inner class GetChannelHappeningsV2Listener :
        DisposableSubscriber<GetRelatedHappeningV2.ResponseValue>() {
        override fun onNext(t: GetRelatedHappeningV2.ResponseValue?) {
            t?.response?.data?.let {
                mView?.setRelatedHappenings(it)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
            mView?.apiError(t?.message)
        }

        override fun onComplete() {
        }

    }
}
