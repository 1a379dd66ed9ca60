/*
 * Presenter for the other-media tab, which runs the app-state and other-media use cases through
 * UseCaseHandler and forwards their results to the attached view through inner subscribers.
 * Results reach a view only while one is attached through subscribe, and after unsubscribe they
 * are dropped without notice. Errors are only printed.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.other_media

import com.ralnoza.mea.channeldetails_v2.tabs.other_media.domain.GetChannelOtherMediaV2
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class ChannelOtherMediaV2Presenter @Inject constructor(private val handler: UseCaseHandler,
                                                       private val getAppState: GetAppState,
                                                       private val getChannelOtherMediaV2: GetChannelOtherMediaV2) : ChannelOtherMediaV2Contract.Presenter{


    /**
     * This is null until subscribe and again after unsubscribe, and every callback reaches it
     * through ?., so results that arrive without a view are ignored.
     */
    private var mView:ChannelOtherMediaV2Contract.View? = null

    override fun getAppState() {
        handler.execute(getAppState, GetAppState.RequestValues(), AppStateResponse())
    }

    override fun subscribe(view: ChannelOtherMediaV2Contract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getChannelOtherMediaV2(
        channelId: String,
        section: String,
        count: Int,
        page: Int
    ) {
        // A new listener is created for each call, and the view's setter receives each page's list
        // when its result arrives.
        handler.execute(getChannelOtherMediaV2, GetChannelOtherMediaV2.RequestValues(channelId,section,count,page),GetChannelOtherMediaV2Listener())
    }

    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>(){
        override fun onNext(t: GetAppState.ResponseValue?) {
            t?.let { response ->
                mView?.setAppState(response)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {

        }

    }

    private inner class GetChannelOtherMediaV2Listener : DisposableSubscriber<GetChannelOtherMediaV2.ResponseValue>(){

        override fun onNext(t: GetChannelOtherMediaV2.ResponseValue?) {

            // Nothing reaches the view when the value, its response or its data is null, but an
            // empty list is still passed on.
            t?.let { response ->
                response.response?.let { response->
                    response.data?.let { otherMediaResponse ->
                        mView?.setChannelOtherMediaV2(otherMediaResponse)
                    }
                }
            }

        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {
        }

    }

}
