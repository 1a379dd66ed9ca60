/*
 * Runs the product detail, app state, redeem and screen info use cases through UseCaseHandler and
 * forwards each result to the attached view. The view is held in mView between subscribe and
 * unsubscribe. Every callback goes through mView?, so results arriving after unsubscribe are
 * dropped. Each request builds its own DisposableSubscriber. Only the redeem path reports failures
 * to the view; the others just print the stack trace.
 */
package com.ralnoza.mea.productdetail

import android.util.Log

import com.ralnoza.mea.productdetail.domain.GetProductDetails
import com.ralnoza.mea.productdetail.domain.RedeemProduct
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.profile.domain.GetScreenInfo
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import java.util.ArrayList

import javax.inject.Inject

class ProductDetailPresenter @Inject constructor(
        private val handler: UseCaseHandler,
        private val getProductDetails: GetProductDetails,
        private val getAppState: GetAppState,
        private val redeemProd: RedeemProduct,
        private val getScreenInfo: GetScreenInfo
) : ProductDetailContract.Presenter {

    private var mView: ProductDetailContract.View? = null
    /**
     * Server error code that routes a failed redemption to redeemFailV2 instead of showError.
     */
    private val ERROR_CODE_NOT_ENOUGH_POINTS = 9

    override fun redeemProduct(prodId: String, email: String) {

        handler.execute(redeemProd, RedeemProduct.RequestValues(prodId), object : DisposableSubscriber<RedeemProduct.ResponseValue>() {
            override fun onComplete() {
                Log.d("Presenter", "App State fetched")
            }

            override fun onNext(t: RedeemProduct.ResponseValue?) {

                // The status check ignores case, so "SUCCESS" also counts. A null status compares
                // unequal and falls to the error branch.
                if (t?.response?.status.equals("success", true)) {
                    // On success, data.redeemed decides the outcome: true calls onRedeemSuccess,
                    // and false shows the server message if there is one.
                    t?.response?.data?.let { data ->
                        if (data.redeemed!!)
                            mView?.onRedeemSuccess()
                        else
                            t?.response?.message?.let {
                                mView?.showError(it)

                            }
                    }

                } else {
                    // A failure with a null errorCode shows nothing. For example, errorCode 9 with
                    // message m calls redeemFailV2(m), while errorCode 4 calls showError(m).
                    t?.response?.errorCode?.let { errorCode ->
                        if (errorCode == ERROR_CODE_NOT_ENOUGH_POINTS) {
                            t?.response?.message?.let {
                                mView?.redeemFailV2(it)
                            }

                        } else {
                            t?.response?.message?.let {
                                mView?.showError(it)

                            }
                        }
                    }


                }
            }

            // Errors are printed and shown on the View.
            override fun onError(t: Throwable?) {
                t?.printStackTrace()
                // Falls back to toString when the throwable has no message.
                t?.let { mView?.showError(it.message ?: it.toString()) }
            }

        })


    }

    override fun getAppState() {

        handler.execute(getAppState, GetAppState.RequestValues(), object : DisposableSubscriber<GetAppState.ResponseValue>() {
            override fun onComplete() {
                Log.d("Presenter", "App State fetched")
            }

            override fun onNext(t: GetAppState.ResponseValue?) {
                // A null response is ignored rather than passed on.
                t?.let { mView?.onAppStateFetched(it) }
            }

            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }

        })
    }

    override fun getProductDetails(id: String) {
        handler.execute(getProductDetails, GetProductDetails.RequestValues(id), DetailListener())

    }

    private inner class DetailListener : DisposableSubscriber<GetProductDetails.ResponseValue>() {

        override fun onComplete() {}
        /**
         * Splits one response into four view calls in order: product, pager, detail list, then
         * billing options. Each missing list is replaced by an empty one, so the view always
         * receives a list.
         */
        override fun onNext(resp: GetProductDetails.ResponseValue?) {
            mView?.setProduct(resp?.response?.item)
            mView?.populatePager(resp?.response?.item?.pagerItems ?: ArrayList())
            mView?.populateRecycler(resp?.response?.item?.details ?: ArrayList())
            mView?.addBillingOptions(resp?.response?.item?.options ?: ArrayList())
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

    }


    override fun subscribe(view: ProductDetailContract.View) {
        mView = view
    }


    override fun unsubscribe() {
        mView = null
    }

    override fun getScreenInfo(programId: Int) {
        handler.execute(getScreenInfo, GetScreenInfo.RequestValues(programId), object : DisposableSubscriber<GetScreenInfo.ResponseValue>() {
            override fun onComplete() {

            }

            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }

            override fun onNext(t: GetScreenInfo.ResponseValue?) {
                // Unlike the other paths, a null response is forwarded as null.
                mView?.addScreenInfo(t?.response)
            }

        })
    }
}
