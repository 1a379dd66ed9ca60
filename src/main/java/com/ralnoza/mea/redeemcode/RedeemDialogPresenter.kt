/*
 * Runs the redeem-code use case through UseCaseHandler and turns its result into calls on
 * whichever view is subscribed at that moment. A request shows the spinner. The subscriber hides
 * it on completion, on each response and on error, then reports either success or the error
 * message.
 */
package com.ralnoza.mea.redeemcode

import android.util.Log

import com.ralnoza.mea.redeemcode.domain.RedeemCodeUseCase
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class RedeemDialogPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val redeemUseCase: RedeemCodeUseCase
) : RedeemCodeContract.Presenter {

    /**
     * Null outside subscribe/unsubscribe. Every callback goes through ?. so late results are
     * ignored, except that a spinner dismissal is kept until the next subscribe.
     */
    private var mView: RedeemCodeContract.View? = null

    /**
     * Set when loading ends while no view is attached, so that subscribe can hide a spinner that
     * was shown before the pause.
     */
    private var mDismissPending = false

    private fun dismissLoading() {
        val view = mView
        if (view != null) view.dismissLoading() else mDismissPending = true
    }

    override fun subscribe(view: RedeemCodeContract.View) {
        mView = view
        if (mDismissPending) {
            mDismissPending = false
            view.dismissLoading()
        }
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun submitRedeemCode(redeemCode: String, videoId: String) {
        // Cleared so that a dismissal left over from an earlier request does not hide this
        // request's spinner when the view next subscribes.
        mDismissPending = false
        mView?.showLoading()
        val values: RedeemCodeUseCase.RequestValues = RedeemCodeUseCase.RequestValues(redeemCode, videoId)

        handler.execute(
            redeemUseCase,
            values,
            object : DisposableSubscriber<RedeemCodeUseCase.ResponseValue>() {
                override fun onComplete() {
                    dismissLoading()
                }

                override fun onNext(t: RedeemCodeUseCase.ResponseValue) {
                    dismissLoading()
                    val status = t.response.status!!
                    // Compared ignoring case, so "Success" and "SUCCESS" both count. Any other
                    // status shows the response's message as the error.
                    if (status.equals("success", true)) {
                        mView?.onRedeemSuccess()
                        // The success event goes out through the view before the dialog is
                        // dismissed.
                        mView?.dismissDialog()
                        Log.d("RedeemCodeAPIResponse::", t.toString())
                    } else {
                        //error is shown here from response
                        mView?.showAPIError(t.response.message)
                    }
                }

                override fun onError(t: Throwable) {
                    // This hides the spinner and shows the failure text as a field error.
                    dismissLoading()
                    // Falls back to the throwable's toString when it has no message, so this path
                    // never passes a null error to the field.
                    mView?.showAPIError(t.message ?: t.toString())
                }
            }
        )
    }
}
