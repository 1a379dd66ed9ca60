/*
 * Finds Google Play purchases that are not yet acknowledged and passes them on to be recorded
 * before they are acknowledged. checkSubscriptionsStatus reads subscription purchases, sends each
 * unacknowledged one to the BillingUpdater service through an Intent, and schedules
 * checkInAppPaymentStatus three seconds later on the main looper. That method sends each
 * unacknowledged in-app purchase to updateInAppPayment. updateInAppPayment runs BuyPointsPack
 * through UseCaseHandler and uses a BuyPointsPackSubscriber to handle the result. inject must run
 * before any in-app purchase is processed, because handler and buyPointsPack are lateinit and
 * reading them earlier throws UninitializedPropertyAccessException.
 */
package com.ralnoza.mea.billing

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.billing.domain.UpdateSubscription
import com.ralnoza.mea.billing.model.PurchaseRequestBody
import com.ralnoza.mea.billing.model.PurchaseStoreData
import com.ralnoza.mea.settings.profile.ProfileFragment
import com.ralnoza.mea.userpoints.domain.BuyPointsPack
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class BillingAcknowledgeHandler(val applicationContext: Context,
                                val mBillingManager: BillingManager) {

    @Inject
    lateinit var handler: UseCaseHandler

    @Inject
    lateinit var updater: UpdateSubscription

    @Inject
    lateinit var buyPointsPack: BuyPointsPack

    /**
     * Fills the three injected fields from the application's component; the cast throws
     * ClassCastException unless applicationContext is a MyApplication.
     */
    fun inject() {
        (applicationContext as MyApplication)
                .appComponent
                .inject(this)
    }

    fun checkSubscriptionsStatus() {
        mBillingManager?.getSubscription()?.subscribe(object : Observer<Purchase.PurchasesResult> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Purchase.PurchasesResult) {
                if (t.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("TAG", "purchaseList-Subs" + t.purchasesList?.size)
                    // Check the in-app purchases after a short delay
                    val postDelayedHandler = Handler(Looper.getMainLooper())
                    // The in-app check is scheduled only when the subscription query returns OK,
                    // so a failed subscription query also skips the in-app pass.
                    postDelayedHandler.postDelayed({
                        checkInAppPaymentStatus()
                    }, 3000)

                    t.purchasesList?.forEach { purchase ->
                        if (purchase.isAcknowledged) {
                            println("IsAcknowledged: ${purchase.orderId}")
                        } else {
                            // Subscription purchases go to the BillingUpdater service, not through
                            // BuyPointsPack.
                            updatePaymentStatus(purchase)
                        }
                    }
                } else {
                    Log.e("HomepageFragment", "unable to get billing response")
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // After an error the billing client is disconnected, and the delayed in-app check
                // is never scheduled.
                mBillingManager.disconnectBillingClient()
            }

            override fun onComplete() {

            }

        })
    }

    fun checkInAppPaymentStatus() {
        mBillingManager?.getInAppSubscription()?.subscribe(object : Observer<Purchase.PurchasesResult> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Purchase.PurchasesResult) {
                if (t.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("TAG", "purchaseList-InApp" + t.purchasesList)
                    t.purchasesList?.forEach { purchase ->
                        if (purchase.isAcknowledged) {
                            println("IsAcknowledged: ${purchase.orderId}")
                        } else {
                            updateInAppPayment(purchase)
                        }
                    }
                } else {
                    Log.e("HomepageFragment", "unable to get billing response")
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                mBillingManager.disconnectBillingClient()
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * retryCount starts at 1 and is raised by one on each new attempt made by
     * BuyPointsPackSubscriber.
     */
    fun updateInAppPayment(purchase: Purchase, retryCount: Int = 1) {
        getPurchaseStoreData(purchase)?.let {
            handler.execute(buyPointsPack,
                    BuyPointsPack.RequestValues(it),
                    BuyPointsPackSubscriber(purchase, retryCount, this))
        }
    }

    class BuyPointsPackSubscriber(val purchase: Purchase, private val retryCount: Int,
                                  private val billingAcknowledgeHandler: BillingAcknowledgeHandler) :
            DisposableSubscriber<BuyPointsPack.ResponseValue>() {

        override fun onComplete() {
        }

        override fun onNext(t: BuyPointsPack.ResponseValue?) {
            // equals with ignoreCase on a nullable status gives false for null, so a missing
            // response or status takes the retry branch.
            if (t?.response?.status.equals("success", true)) {
                t?.response?.status?.let {
                    Log.d("Acknowledged Payment", it)
                }

                // A purchase is acknowledged only after the use case reports success, so a
                // purchase that failed stays unacknowledged and is picked up again by a later
                // check.
                billingAcknowledgeHandler.acknowledgeBillingClient(purchase)

                // Tells the profile screen's listener that the points total changed.
                ProfileFragment.pointsListener.onNext(true)
            } else {
                // A non-success status retries only while retryCount is below 3: attempts 1 and 2
                // each start another, so this path makes at most three requests.
                if (retryCount < 3)
                    billingAcknowledgeHandler.updateInAppPayment(purchase, retryCount + 1)
            }
        }

        override fun onError(t: Throwable?) {
            // Errors retry while retryCount is at most 3, so an error on the third attempt still
            // starts a fourth.
            if (retryCount <= 3)
                billingAcknowledgeHandler.updateInAppPayment(purchase, retryCount + 1)
        }

    }

    fun updatePaymentStatus(purchase: Purchase) {
        val signature = purchase.signature
        val purchaseToken = purchase.purchaseToken
        val orginalJson = purchase.originalJson

        // Only the first product id, skus[0], is sent; an empty skus list throws here.
        val intent = Intent(applicationContext, BillingUpdater::class.java)
                .putExtra("orignalJson", orginalJson)
                .putExtra("store_product_id", purchase.skus[0])
                .putExtra("signature", signature)
                .putExtra("response_code", BillingClient.BillingResponseCode.OK)
                .putExtra("store_product_purchase_state", purchase.purchaseState)
                .putExtra("store_product_purchase_token", purchaseToken)

        applicationContext.startService(intent)
    }

    /**
     * Called only from BuyPointsPackSubscriber after a success status.
     */
    private fun acknowledgeBillingClient(purchase: Purchase) {
        mBillingManager?.handlePurchase(purchase)
    }

    /**
     * purchaseTime is in milliseconds, and dividing by 1000 gives whole seconds, for example
     * 1700000000123 becomes "1700000000". A new object is always returned, so the let in
     * updateInAppPayment always runs.
     */
    private fun getPurchaseStoreData(purchase: Purchase): PurchaseRequestBody? {
        return PurchaseRequestBody(purchase.purchaseToken, purchase.skus[0],
                (purchase.purchaseTime / 1000).toString())
    }
}
