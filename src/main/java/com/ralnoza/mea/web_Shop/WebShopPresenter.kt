/*
 * Presenter for the web shop screen. It holds a nullable view, set by subscribe and cleared by
 * unsubscribe. App state and redemption run as use cases on UseCaseHandler with RxJava
 * subscribers. A redemption the server marks as redeemed chains into getAds, which fetches
 * interstitial ad info in a coroutine on IO and switches to Main to report success and the ads.
 * Redemption errors with a message dismiss the redeem dialog and show that message, while failed
 * ad fetches dismiss it and hide the loading dialog.
 */
package com.ralnoza.mea.web_Shop

import android.util.Log

import com.ralnoza.mea.ads.AdsPlatformEnum
import com.ralnoza.mea.ads.AdsTypeEnum
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.productdetail.domain.RedeemProduct
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.coroutineExceptionUtils
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebShopPresenter @Inject constructor(

    private val handler: UseCaseHandler,
    private val localDataSource: LocalDataSource,
    private val appDataSource: AppDataSource,
    @Named("WebShop") private val redeemProd: RedeemProduct,
    private val getAppState: GetAppState,

    ) : WebShopContract.Presenter {

    /**
     * This is null until subscribe and again after unsubscribe. Every view call uses ?., so
     * results arriving without a view are dropped.
     */
    internal var mView: WebShopContract.View? = null

    override fun subscribe(view: WebShopContract.View) {
        this.mView = view
    }

    /**
     * The result arrives in AppStateResponse, which passes it on together with the stored access
     * token.
     */
    override fun getAppState() {
        handler.execute(
            getAppState, GetAppState.RequestValues(), AppStateResponse()
        )
    }

    override fun getDeviceId() {
        mView?.setDeviceId(localDataSource.getDeviceId())
    }

    /**
     * Only prodId goes into the request; the email parameter is not sent.
     */
    override fun redeemProduct(prodId: String, email: String) {
        handler.execute(
            redeemProd,
            RedeemProduct.RequestValues(prodId),
            object : DisposableSubscriber<RedeemProduct.ResponseValue>() {
                override fun onComplete() {
                    Log.d("Presenter", "App State fetched")
                }

                override fun onNext(value: RedeemProduct.ResponseValue?) {
                    // equals on a nullable String returns false for a null status, so a missing
                    // response falls through to the error-code branches.
                    if (value?.response?.status.equals("success", ignoreCase = true)) {
                        value?.response?.data?.let { data ->
                            if (data.redeemed!!) {
                                getAds(prodId)
                            } else {
                                value?.response?.message?.let {
                                    mView?.dismissRedeemDialog()
                                    mView?.showError(it)
                                }
                            }
                        }
                    } else if (value?.response?.errorCode == ERROR_CODE_NOT_ENOUGH_POINTS) {
                        value.response?.message?.let {
                            mView?.dismissRedeemDialog()
                            mView?.redeemFailV2(
                                error = it,
                                prodId = prodId
                            )
                        }


                    } else if (value?.response?.errorCode != null) {
                        value.response?.message?.let {
                            mView?.dismissRedeemDialog()
                            mView?.showError(it)
                        }
                    }
                }

                // Dismisses the dialog and shows the error.
                override fun onError(t: Throwable?) {
                    mView?.dismissRedeemDialog()
                    t?.printStackTrace()
                    // The throwable's toString is used when its message is null.
                    t?.let { mView?.showError(it.message ?: it.toString()) }

                }
            })
    }

    override fun unsubscribe() {
        this.mView = null
    }


    override fun getAds(prodId: String) {
        // Each call runs in its own scope on the IO dispatcher, with coroutineExceptionUtils added
        // to the context.
        CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {

            try {

                // Requests interstitial ads from the ad manager platform for the RedeemProduct
                // screen, with the last argument passed as null.
                val response = appDataSource.fetchAds(
                    screenName = NavigationAppSectionEnum.RedeemProduct.screenName,
                    adFormat = AdsTypeEnum.Interstitial.type,
                    advType = AdsPlatformEnum.AdManager.platform,
                    null
                )
                if (response.isSuccessful && response.body() != null) {

                    // View callbacks switch to the Main dispatcher because the response was
                    // fetched on IO.
                    launch(Dispatchers.Main) {
                        // Only status success with non-null data reports the redemption. Success
                        // with null data makes no view call, so the dialogs stay as they are.
                        if (response.body()?.status == "success") {
                            // On Redeem Success
                            val data = response.body()?.data
                            if (data != null) {
                                // onRedeemSuccess is called before onAdsInfoLoaded, so the view
                                // sees the redemption first.
                                mView?.onRedeemSuccess(prodId)
                                mView?.onAdsInfoLoaded(data.ads)
                            }
                        } else {
                            mView?.dismissRedeemDialog()
                            mView?.showLoadingDialog(false)
                        }


                    }
                } else {
                    launch(Dispatchers.Main) {
                        mView?.dismissRedeemDialog()
                        mView?.showLoadingDialog(false)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("WebShopFragment ", Unit.toString())
                launch(Dispatchers.Main) {
                    mView?.dismissRedeemDialog()
                    mView?.showLoadingDialog(false)
                }
            }
        }
    }


    /**
     * Errors are only printed and completion is ignored, so a failed app-state fetch never reaches
     * setAppState.
     */
    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        /**
         * A null value is skipped; otherwise the state goes to the view with the access token read
         * at delivery time.
         */
        override fun onNext(value: GetAppState.ResponseValue?) {
            value?.let {
                mView?.setAppState(it, localDataSource.getAccessToken())
            }
        }

        override fun onComplete() {
        }
    }

    companion object {
        const val TAG = "WebShopPresenter"
        /**
         * Compared against errorCode in the onNext of redeemProduct.
         */
        const val ERROR_CODE_NOT_ENOUGH_POINTS = 9
    }

}
