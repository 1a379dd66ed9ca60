/*
 * Loads the news address for a channel through the handler and passes it to the attached view. The
 * view set by subscribe receives results until unsubscribe clears it, and errors are only printed.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.news

import com.ralnoza.mea.channeldetails_v2.tabs.news.domain.GetChannelNewsV2
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class ChannelNewsV2Presenter @Inject
constructor(
    private val handler: UseCaseHandler,
    private val getChannelNewsV2: GetChannelNewsV2
) : ChannelNewsV2Contract.Presenter {


    private var mView: ChannelNewsV2Contract.View? = null

    override fun subscribe(view: ChannelNewsV2Contract.View) {

        mView = view

    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getChannelNewsV2(channelId: String) {

        handler.execute(
            getChannelNewsV2 ,
            GetChannelNewsV2.RequestValues(channelId),
            GetChannelNewsV2Listener()
        )

    }

    private inner class GetChannelNewsV2Listener : DisposableSubscriber<GetChannelNewsV2.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(t: GetChannelNewsV2.ResponseValue?) {
            // The response data is passed straight through as the URL string the view loads.
            mView?.setChannelNewsV2(t?.response?.getResponseData()!!)
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

    }

}
