/*
 * Loads channel info for an attached view. getChannelInfo passes the use case, a request holding
 * the channel id and a new listener to the handler, and the listener forwards each response's data
 * to whichever view is attached at that moment. Results reach the view only between subscribe and
 * unsubscribe, and errors are only printed.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.info

import com.ralnoza.mea.channeldetails_v2.tabs.info.domain.GetChannelInfoV2
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class ChannelV2InfoTabPresenter @Inject
constructor(
    private val handler: UseCaseHandler,
    private val getChannelInfoV2: GetChannelInfoV2
) : ChannelInfoTabContract.Presenter {

    private var mView: ChannelInfoTabContract.View? = null

    override fun subscribe(view: ChannelInfoTabContract.View) {
        mView = view
    }

    override fun getChannelInfo(channelID: String) {

        handler.execute(
            getChannelInfoV2,
            GetChannelInfoV2.RequestValues(channelID),
            GetChannelInfoV2Listener()
        )

    }

    override fun unsubscribe() {
        mView = null
    }

    // Each getChannelInfo call creates its own listener, so overlapping requests each deliver to
    // the current view independently.
    private inner class GetChannelInfoV2Listener : DisposableSubscriber<GetChannelInfoV2.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(t: GetChannelInfoV2.ResponseValue?) {
            mView?.setChannelInfo(t?.response?.getResponseData()!!)
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

    }

}
