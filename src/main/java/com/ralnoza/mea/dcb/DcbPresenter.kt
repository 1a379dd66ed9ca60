/*
 * Fetches the DCB URL for a view. subscribe attaches the view, and getDCBUrl shows loading and
 * runs the GetDCBUrl use case through the handler. The inner subscriber then reports the result
 * back to the view. Every view call goes through the nullable mView, so results that arrive after
 * unsubscribe are dropped.
 */
package com.ralnoza.mea.dcb

import com.ralnoza.mea.dcb.domains.GetDCBUrl
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class DcbPresenter @Inject constructor(private val handler: UseCaseHandler, private val getDCBUrl: GetDCBUrl) : DcbContract.Presenter {

    private var mView: DcbContract.View? = null

    override fun subscribe(view: DcbContract.View) {
        mView = view
    }

    override fun getDCBUrl() {
        mView?.showLoading()
        // Each call gets a new listener. Loading is dismissed by whichever of onNext or onError
        // fires.
        handler.execute(getDCBUrl, GetDCBUrl.RequestValues(), GetDCBUrlListener())
    }

    override fun unsubscribe() {
        mView = null
    }

    private inner class GetDCBUrlListener : DisposableSubscriber<GetDCBUrl.ResponseValue>() {

        override fun onNext(responseValue: GetDCBUrl.ResponseValue?) {
            mView?.dismissLoading()

            // Only errorCode 0 pushes the URL. Any other code just dismisses the loading state;
            // a missing code, or code 0 without a URL, reports an API error.
            val dcbUrl = responseValue?.response?.data?.dcbURL
            when(responseValue?.response?.errorCode) {
                0 -> if (dcbUrl != null) mView?.setDCBUrl(dcbUrl) else mView?.showAPIError(null)
                null -> mView?.showAPIError(null)
            }

        }

        override fun onError(t: Throwable) {
            mView?.dismissLoading()
            // The message can be null, and it is passed on as it is.
            mView?.showAPIError(t.message)
            t.printStackTrace()
        }

        override fun onComplete() {
        }
    }
}
