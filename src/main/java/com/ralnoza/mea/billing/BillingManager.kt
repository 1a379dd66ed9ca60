/*
 * Wraps a Play Billing client for one screen: it connects on demand, returns existing
 * subscriptions and in-app purchases through Rx subjects, launches a purchase flow for a single
 * SKU, and handles the purchase result. Results arrive in onPurchasesUpdated. That method works
 * out a source id from the current activity, records analytics, and starts the BillingUpdater
 * service with the purchase data as Intent extras. Acknowledgement happens later: each instance
 * observes the shared companion listener, and JSON pushed there with a purchase token and state
 * calls acknowledgePurchase. The two-argument constructor must run before any billing call,
 * because only it builds the client.
 */
package com.ralnoza.mea.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.data.model.subscription.SubscriptionItem
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.SubscriptionScreenEnum
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.player.PlayerActivity
import com.ralnoza.mea.productdetail.ProductDetailActivity
import com.ralnoza.mea.settings.profile.ProfileFragment
import com.ralnoza.mea.splash.SplashActivity
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import org.json.JSONObject

class BillingManager : PurchasesUpdatedListener {
    /**
     * Set only when the context is an AppCompatActivity; when it is null, the billing flow, the
     * updater service and the toast are all skipped.
     */
    private var mActivity: Activity? = null
    /**
     * Built only by the two-argument constructor; on an instance made with the empty constructor,
     * any billing method throws UninitializedPropertyAccessException.
     */
    private lateinit var mBillingClient: BillingClient
    /**
     * When empty, the updater path in onPurchasesUpdated runs and the source id comes from the
     * activity; it is also compared with the buy-points dialog's screen name.
     */
    private var screenName: String = ""
    /**
     * Kept from the latest startPurchaseFlow call so the purchase result can send it to Adjust and
     * analytics.
     */
    private var userId: String = ""

    companion object {
        private const val TAG = "BillingManager"
        /**
         * Static and shared by every instance; onPurchasesUpdated reads it to fill Intent extras
         * and analytics, using its first option's inAppPurchaseKey as the store product id.
         */
        var subscriptionItem :SubscriptionItem? = null
        /**
         * A PublishSubject delivers only items emitted after subscription; every two-argument
         * instance adds its own observer, so one emission runs acknowledgement once per such
         * instance.
         */
        val listener : Subject<JSONObject> = PublishSubject.create<JSONObject>()
    }

    /**
     * Leaves mBillingClient uninitialized, so no billing method can be used on this instance.
     */
    constructor() {

    }

    constructor(context: Context, screenName: String = "") {
        if (context is AppCompatActivity) {
            this.mActivity = context as Activity
        }

        // purchase updates are delivered to this instance
        mBillingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()
        this.screenName = screenName
        // The subscription is never disposed here, so the observer and this instance stay
        // reachable from the static subject.
        listener.subscribe(SubscriptionSuccessObserver())
    }

    /**
     * Release the BillingClient's connection with Google Play Billing Service
     */
    fun disconnectBillingClient() {
        // After this, isReady is false, so the next query goes back through connectBillingService.
        mBillingClient.endConnection()
    }

    /**
     * (Re)Initiates the BillingClient's connection with Google Play Billing Service if not present
     */
    private fun connectBillingService(): BehaviorSubject<Boolean> {
        // A BehaviorSubject replays its latest value to late subscribers, so a setup result that
        // arrives before the caller subscribes is not lost.
        val result: BehaviorSubject<Boolean> = BehaviorSubject.create()
        mBillingClient.startConnection(object : BillingClientStateListener {
            // service has disconnected, complete the stream
            override fun onBillingServiceDisconnected() {
                Log.w(TAG, "onBillingServiceDisconnected()")
                result.onComplete()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Check the response code for success
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Log.i(TAG, "onBillingSetupFinished() response: " + billingResult.responseCode)
                    // Only true is ever emitted; setup failure is reported through onError and a
                    // disconnect through onComplete.
                    result.onNext(true)
                } else {   // any other response code
                    Log.w(TAG, "onBillingSetupFinished() error code: " + billingResult.responseCode)
                    // The debug message becomes the Throwable's message, which callers receive
                    // through their own onError.
                    result.onError(Throwable(billingResult.debugMessage.toString()))
                }
            }
        })
        return result
    }

    /**
     * Query Google Play Billing Service to see if the user has any active subscriptions
     */
    fun getSubscription() : BehaviorSubject<Purchase.PurchasesResult>{
        Log.d(TAG,"getSubscription")
        // A BehaviorSubject lets the synchronous result on the connected path reach the caller
        // even though the caller subscribes after this method returns.
        val returnObservable: BehaviorSubject<Purchase.PurchasesResult> = BehaviorSubject.create()

        if (isConnected()) {
            // queryPurchases returns synchronously, so the value is already emitted when the
            // subject is returned.
            returnObservable.onNext(mBillingClient.queryPurchases(BillingClient.SkuType.SUBS))
        } else {
            // If the service disconnects, the connection subject completes without a value and
            // this observer does nothing, so the caller gets neither a value nor completion.
            connectBillingService().subscribe(object : Observer<Boolean>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Boolean) {
                    if(t){
                        returnObservable.onNext(mBillingClient.queryPurchases(BillingClient.SkuType.SUBS))
                    }else{
                        returnObservable.onError(Throwable())
                    }
                }

                override fun onError(e: Throwable) {
                    returnObservable.onError(e)
                }

            })
        }

        return returnObservable
    }

    /**
     * Query Google Play Billing Service to see if the user has any in-app purchases
     */
    fun getInAppSubscription() : BehaviorSubject<Purchase.PurchasesResult>{
        // Same flow as getSubscription but with INAPP purchases; the log text is the same.
        Log.d(TAG,"getSubscription")
        val returnObservable: BehaviorSubject<Purchase.PurchasesResult> = BehaviorSubject.create()

        if (isConnected()) {
            returnObservable.onNext(mBillingClient.queryPurchases(BillingClient.SkuType.INAPP))
        } else {
            connectBillingService().subscribe(object : Observer<Boolean>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Boolean) {
                    if(t){
                        returnObservable.onNext(mBillingClient.queryPurchases(BillingClient.SkuType.INAPP))
                    }else{
                        returnObservable.onError(Throwable())
                    }
                }

                override fun onError(e: Throwable) {
                    returnObservable.onError(e)
                }

            })
        }

        return returnObservable
    }


    /**
     * Get isConnected condition of the BillingClient, ie. whether it's connected with Google's Play Billing service
     *
     * @return true if the BillingClient is connected with a Google Play Billing Service
     */
    fun isConnected(): Boolean {
        // Both the query methods and startServiceConnectionIfNeeded use this to choose between
        // querying directly and connecting first.
        return mBillingClient.isReady
    }

    /**
     * Open the purchase flow
     *
     * @param skuId the ID of the product to be purchased
     * @param billingType could be INAPP (for products) or SUBS (for subscriptions)
     */
    fun startPurchaseFlow(skuId: String, billingType: String, userId: String = "") {
        this.userId = userId
        // Deferred in a Runnable so it runs either at once or after setup succeeds.
        val executeOnConnectedService = Runnable {
            val skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(listOf(skuId)).setType(billingType).build()
            mBillingClient.querySkuDetailsAsync(skuDetailsParams) { result, skuDetailsList ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                    val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList[0]).build()
                    // With no activity the details are fetched but no purchase screen opens.
                    mActivity?.let { mBillingClient.launchBillingFlow(it, flowParams) }
                }
            }
        }
        startServiceConnectionIfNeeded(executeOnConnectedService)
    }

    /**
     * Start a service connection to the mBillingClient, if the connection is already active then run the
     * `executeOnSuccess` runnable.
     *
     * @param executeOnSuccess a Runnable executed after the service connects successfully
     */
    private fun startServiceConnectionIfNeeded(executeOnSuccess: Runnable?) {
        // Unlike connectBillingService, a failed setup here just drops the runnable and reports
        // nothing.
        if (mBillingClient.isReady) {
            executeOnSuccess?.run()
        } else {
            mBillingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        executeOnSuccess?.run()
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    // implement PurchasesUpdatedListener interface
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.d(TAG, "onPurchasesUpdated${purchases}")

        // Example: MyTabsActivity with ProfileFragment in R.id.content gives 3, with
        // DiscoveryFeedsFragment gives 6, and with any other fragment stays 1.
        var sourceId = 1  //DEFAULT VALUE

        // The updater service is started only for instances without a screen name that hold an
        // activity; the toast and buy-points steps below run either way.
        if(screenName.isEmpty() && mActivity!=null) {

            if (mActivity != null) {
                sourceId = when {
                    mActivity is HappeningDetailsV2Activity -> {
                        2
                    }
                    mActivity is MyTabsActivity -> {
                        if ((mActivity as? MyTabsActivity)?.supportFragmentManager?.findFragmentById(R.id.content) is ProfileFragment) {
                            3
                        } else if ((mActivity as? MyTabsActivity)?.supportFragmentManager?.findFragmentById(R.id.content) is DiscoveryFeedsFragment) {
                            6
                        } else {
                            1
                        }
                    }
                    mActivity is ProductDetailActivity -> {
                        5
                    }
                    mActivity is PlayerActivity -> {
                        AppSectionEnum.player.value
                    }
                    mActivity is SplashActivity -> {
                        AppSectionEnum.deepLink.value
                    }
                    else -> {
                        1
                    }
                }

                // Every outcome carries the response code, the source id and a source item id of
                // "0".
                val updaterIntent = Intent(mActivity, BillingUpdater::class.java)
                        .putExtra("response_code", billingResult.responseCode)
                        .putExtra("source_id", sourceId).putExtra("source_item_id", "0")

                // Success needs an OK code and a non-empty list, and only purchases[0] is
                // forwarded.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && purchases.isNotEmpty()) {

                    // With no subscriptionItem, a successful purchase still starts the service,
                    // but without purchase extras or analytics.
                    if (subscriptionItem != null) {

                        // Reports to Adjust the payment type, the first option's key, the price
                        // (or empty) and userId.
                        var event = AdjustEvent("6h33nb")
                        event.addCallbackParameter("payment_type", "subscription")
                        event.addCallbackParameter("product_id", subscriptionItem!!.options!![0].inAppPurchaseKey)
                        event.addCallbackParameter("price", subscriptionItem?.price?:"")
                        event.addCallbackParameter("user_id", userId)
                        Adjust.trackEvent(event)

                        AnalyticsManager.getInstance().trackEvent("inapp_subscription_success", AnalyticsParamUtils.inappAttemptParams("subscription", subscriptionItem!!.options!![0].inAppPurchaseKey, subscriptionItem?.price?:"", userId, subscriptionItem!!.id ,""))

                        // The key is spelled "orignalJson"; whatever reads this Intent has to use
                        // that same spelling.
                        updaterIntent.putExtra("orignalJson", purchases[0].originalJson)
                                .putExtra("signature", purchases[0].signature)
                                .putExtra("product_id",subscriptionItem!!.id)
                                .putExtra("store_product_id",purchases[0].skus[0])
                                .putExtra("store_product_purchase_state",purchases[0].purchaseState)
                                .putExtra("store_product_purchase_token",purchases[0].purchaseToken)
                                .putExtra("product", subscriptionItem as Parcelable)

                    }

                } else {
                    val productId = subscriptionItem?.id
                    // For a failed or cancelled purchase, only the item id and its first option's
                    // key are attached.
                    if (subscriptionItem != null) {
                        updaterIntent.putExtra("product_id", subscriptionItem!!.id)
                                .putExtra("store_product_id", subscriptionItem!!.options!![0].inAppPurchaseKey)
                    }
                }

                try {
                    // startService can throw on newer Android versions when the app is in the
                    // background; the exception is printed and the result is not forwarded.
                    mActivity!!.startService(updaterIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // Shown whatever the screen name is, but only when Play reports ITEM_ALREADY_OWNED without
        // a purchase list.
        if(purchases==null&&billingResult.responseCode==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED&&mActivity!=null){
            Toast.makeText(mActivity, mActivity!!.getString(R.string.item_owned), Toast.LENGTH_SHORT).show()
        }

        // For the buy-points dialog, an OK result sends the first purchase to the dialog's
        // listener, and any other code sends an error; nothing happens when that listener is null.
        if(screenName==SubscriptionScreenEnum.BuyPointsDialog.screenName){
            if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                BuyPointsDialog.listener?.onNext(purchases!!.first())
            }else{
                BuyPointsDialog.listener?.onError(Exception("Buy Points Payment Failed"))
            }
        }

    }

    /**
     * Consume the purchase, when the purchase is successful
     */
    fun handlePurchase(purchase: Purchase) {
        // consumeAsync
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

        // Consuming lets the same in-app item be bought again; only success is logged.
        mBillingClient.consumeAsync(consumeParams, ConsumeResponseListener { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.d(TAG, "Purchase Consumed")
            }
        })
    }

    private fun handleAcknowledgePurchase(purchaseToken: String,purchaseState: Int) {
        // A state of 1 is Purchase.PurchaseState.PURCHASED; pending or unspecified purchases are
        // not acknowledged.
        if(purchaseState==1){
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()
            val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { billingResult ->
                println("Purchase acknowledged")
            }
            // The acknowledgement result is not checked; the listener only prints a line.
            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
        }

    }



    /**
     * An inner class, so each observer acknowledges through its own instance's billing client.
     */
    private inner class SubscriptionSuccessObserver : Observer<JSONObject> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: JSONObject) {
            // The JSON must contain both keys, or getString/getInt throws JSONException; they
            // match the extra names placed on the updater Intent.
            handleAcknowledgePurchase(t.getString("store_product_purchase_token"),t.getInt("store_product_purchase_state"))
        }

        override fun onError(e: Throwable) {
            // Errors on the shared listener are only printed; no acknowledgement is attempted.
            e.printStackTrace()
        }

    }



}
