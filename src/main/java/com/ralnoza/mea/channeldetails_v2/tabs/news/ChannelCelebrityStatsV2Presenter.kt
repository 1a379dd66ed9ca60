/*
 * Requests celebrity stats for a channel through the handler and hands the data to the attached
 * view only when the response reports success. A response whose status is not success, or whose
 * data is null, never reaches the view. Detaching with unsubscribe stops later results from
 * reaching it, and errors are only printed.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.news

import com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats.domain.GetCelebrityStatsV2
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class ChannelCelebrityStatsV2Presenter @Inject
constructor(
    private val handler: UseCaseHandler,
    private val getCelebrityStatsV2: GetCelebrityStatsV2
) : ChannelCelebrityStatsV2Contract.Presenter {

    private var mView: ChannelCelebrityStatsV2Contract.View? = null

    override fun subscribe(view: ChannelCelebrityStatsV2Contract.View) {
        mView = view
    }

    override fun getCelebrityStats(channelId: String) {

        handler.execute(getCelebrityStatsV2,
            GetCelebrityStatsV2.RequestValues(channelId),
            GetCelebrityStatsV2Listener())

    }

    override fun unsubscribe() {
        mView = null
    }

    private inner class GetCelebrityStatsV2Listener : DisposableSubscriber<GetCelebrityStatsV2.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(t: GetCelebrityStatsV2.ResponseValue?) {

            val status = t?.response?.status
            // The comparison ignores case, and a null status compares false, so "Success" passes
            // while a missing status is skipped.
            if (status.equals("success", true)) {
                t?.response?.run {
                    // The nested run blocks mean a null response or null data ends the callback
                    // without calling the view.
                    data?.run {
                        mView?.setCelebrityStats(this)
                    }
                }
            }

        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

    }

}
