/*
 * Runs the sub-channels use case through the UseCaseHandler and forwards its items to the view
 * that is currently subscribed. subscribe sets the view reference and unsubscribe clears it. The
 * inner Subscriber checks that reference on every callback, so responses that arrive while no view
 * is attached are dropped.
 */
package com.ralnoza.mea.channeldetails.subchannels

import com.ralnoza.mea.channeldetails.subchannels.domain.GetChannelDetailsListSubChannels
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class ChannelDetailsSubChannelsPresenter @Inject constructor(private val handler: UseCaseHandler, private val getChannelDetailsList: GetChannelDetailsListSubChannels) : ChannelDetailsSubChannelsContract.Presenter {
    private var mView: ChannelDetailsSubChannelsContract.View? = null


    /**
     * Shows loading before starting the request; each call gets its own Subscriber, so several
     * pages requested together each report back separately.
     */
    override fun getChannelDetailsListSubChannels(page_no: Double, limit: Double) {


        mView?.showLoading()
        handler.execute(getChannelDetailsList,
                GetChannelDetailsListSubChannels.RequestValues(page_no, limit), Subscriber())

    }

    override fun subscribe(view: ChannelDetailsSubChannelsContract.View) {
        this.mView = view

    }

    override fun unsubscribe() {
        mView = null
    }

    private inner class Subscriber : DisposableSubscriber<GetChannelDetailsListSubChannels.ResponseValue>() {

        override fun onNext(response: GetChannelDetailsListSubChannels.ResponseValue) {
            // Only non-null responses reach the view, and the items list can still be null when
            // responseData is null.
            if (response.response != null) {
                if (mView != null) {
                    mView!!.onDataLoaded(response.response?.responseData?.items)
                }
            }
        }

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            // No items on failure; the view gets the same null it gets for an empty response.
            mView?.onDataLoaded(null)
        }
    }

    companion object {
        const val TAG = "ChannelDetailsSubChannelsPresenter"
    }
}
