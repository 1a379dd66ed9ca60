/*
 * Connects the share dialog view to the GetShareSections use case. subscribe stores the view,
 * getShareSections turns loading on and runs the use case through the handler, and the inner
 * subscriber turns each response into share options or an error. The view is held as a nullable
 * field, so results that arrive after unsubscribe are dropped without touching a view.
 */
package com.ralnoza.mea.share

import com.ralnoza.mea.share.domain.GetShareSections
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class ShareDialogPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getShareSections: GetShareSections
) : ShareDialogContract.Presenter {

    private var mView: ShareDialogContract.View? = null

    override fun subscribe(view: ShareDialogContract.View) {
        mView = view
    }

    override fun getShareSections(sectionName: String, itemId: Int) {
        // Loading is switched on before the request, and every path in the subscriber switches it
        // off again.
        mView?.showLoadingState(true)
        val requestValues = GetShareSections.RequestValues(sectionName, itemId)
        handler.execute(getShareSections, requestValues, GetShareSectionsSubscriber())
    }


    override fun unsubscribe() {
        mView = null
    }

    private inner class GetShareSectionsSubscriber : DisposableSubscriber<GetShareSections.ResponseValue>() {
        override fun onNext(t: GetShareSections.ResponseValue?) {
            // A null response or status fails this check and goes to the else branch, because the
            // nullable equals returns false for null.
            if (t?.response?.status.equals("success", ignoreCase = true)) {
                t?.response?.data?.let {
                    mView?.setShareOptions(it)
                } ?: mView?.apiError("")
                mView?.showLoadingState(false)
            } else {
                mView?.showLoadingState(false)
                mView?.apiError("")
            }
        }

        override fun onError(t: Throwable?) {
            mView?.showLoadingState(false)
            // Only the error path passes a real message; the other error paths pass an empty
            // string.
            mView?.apiError(t?.localizedMessage)
        }

        override fun onComplete() {

        }

    }

}
