/*
 * Fetches app state through UseCaseHandler and forwards each emitted value to the subscribed view.
 * The view is held only between subscribe and unsubscribe, and results arriving later are dropped
 * because onNext calls through the nullable mView. Errors are only printed, so the view never
 * hears of a failure.
 */
package com.ralnoza.mea.happening_details_v2

import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class HappeningDetailsV2Presenter
@Inject constructor(private val handler: UseCaseHandler, private val getAppState: GetAppState):HappeningDetailsV2Contract.Presenter  {
    private var mView : HappeningDetailsV2Contract.View? = null

    override fun subscribe(view: HappeningDetailsV2Contract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }
    override fun getAppState() {
        handler.execute(getAppState,
            GetAppState.RequestValues(),
            AppStateResponse());
    }
    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onNext(t: GetAppState.ResponseValue?) {
            // Null emissions are ignored rather than passed on.
            t?.let { mView?.setAppState(it) }
        }
        override fun onError(e: Throwable?) {
            e?.printStackTrace()
        }

        override fun onComplete() {

        }

    }
}
