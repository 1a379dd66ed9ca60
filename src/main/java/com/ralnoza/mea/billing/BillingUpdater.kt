/*
 * Handles the result of a store purchase in a background IntentService. onHandleIntent copies the
 * billing code, receipt and ids from the intent's extras into fields, wraps the receipt in a
 * PurchaseReceiptVaildation and runs the UpdateSubscription use case through UseCaseHandler. When
 * the billing code is 0 it also runs PostSubscriptionToBranch. The inner subscribers read the same
 * fields when results arrive, so those fields are the state shared between an intent and its
 * callbacks. A confirmed valid result notifies the screen picked by sourceId and then
 * BillingManager, while a failure is recorded through Adjust and AnalyticsManager.
 */
package com.ralnoza.mea.billing

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.InsiderTracker
import com.ralnoza.mea.billing.domain.PostSubscriptionToBranch
import com.ralnoza.mea.billing.domain.SaveSubscription
import com.ralnoza.mea.billing.domain.UpdateSubscription
import com.ralnoza.mea.billing.model.PurchaseReceiptVaildation
import com.ralnoza.mea.billing.model.PurchaseStoreData
import com.ralnoza.mea.data.model.subscription.SubscriptionItem
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.player.PlayerFragment
import com.ralnoza.mea.productdetail.ProductDetailFragment
import com.ralnoza.mea.settings.profile.ProfileFragment
import com.ralnoza.mea.splash.SplashActivity
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.UseCaseHandler
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject
import org.json.JSONObject

/**
 * IntentService uses TAG as the name of its worker thread and handles queued intents one at a time
 * on that thread.
 */
class BillingUpdater : IntentService(TAG) {

    private var orignalJson:String?=null
    private var pSignature:String? = null
    private var product:SubscriptionItem? = null
    private var purchase:Purchase? = null
    /**
     * Starts at -1, the same default used when the intent has no code, so a missing code never
     * matches the success value 0.
     */
    private var responseCode:Int = -1
    private var sourceId :Int = 0
    private var localId:String?=null
    private var productId:String?=null
    private var sourceItemId:String?=null
    /**
     * purchaseState and purchaseToken are only forwarded to BillingManager as JSON after a valid
     * server result.
     */
    private var purchaseState:Int? = null
    private var purchaseToken:String? = null

    @Inject
    lateinit var updater: UpdateSubscription

    @Inject
    lateinit var saver: SaveSubscription

    @Inject
    lateinit var branchPost: PostSubscriptionToBranch

    @Inject
    lateinit var handler: UseCaseHandler

    /**
     * Injection runs here because every lateinit use case is used in onHandleIntent, which
     * IntentService calls only after onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        (application as MyApplication).appComponent.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        Log.d(TAG, "Service started")
        // The intent must not be null, because the !! throws before any field is set.
        responseCode = intent!!.getIntExtra(PURCHASE_RESPONSE_CODE, -1)
        // Receipt, product, purchase, state and token are read only for code 0. For any other code
        // these fields keep whatever values they already hold.
        if(responseCode == 0){
            orignalJson = intent.getStringExtra(PURCHASE_JSON)
            pSignature = intent.getStringExtra(PURCHASE_SIGNATURE)
            product = intent.getParcelableExtra<SubscriptionItem>("product")
            // The orderId of this Purchase later tags the Adjust success event.
            purchase = Purchase(orignalJson.toString(), pSignature.toString())
            purchaseState = intent.getIntExtra("store_product_purchase_state", 0)
            purchaseToken = intent.getStringExtra("store_product_purchase_token")
        }
        // The source and ids are read for every code, so failed purchases still reach the server
        // and the failure tracking.
        sourceId = intent.getIntExtra("source_id",0)
        productId  = intent.getStringExtra("store_product_id")
        localId  = intent.getStringExtra("product_id")
        sourceItemId = intent.getStringExtra("source_item_id")


        if(product!=null){
            val purchaseData = PurchaseStoreData(
                    originalJson = orignalJson ?: "",
                    signature = pSignature ?: ""
            )
            val purchaseReceiptVaildation = PurchaseReceiptVaildation(
                    productId = productId ?: "",
                    storeData = purchaseData
            )
            Log.d(TAG, "making API call back to server")
            // The same request shape is used in both branches, and only the product value differs,
            // so the server gets the receipt and the billing code either way.
            handler.execute(updater, UpdateSubscription.RequestValues(sourceId, sourceItemId, productId, localId, purchase, responseCode, product, purchaseReceiptVaildation), UpdaterSubscriber())
            // The Branch post is queued after the update request and only for a successful billing
            // code, so a cancelled or failed purchase is never posted.
            if(responseCode == 0){
                Log.d(TAG, "posting to branch")
                handler.execute(branchPost, PostSubscriptionToBranch.RequestValues(null, null), BranchPostSubscriber())
            }
        }

        // Without a product, the code that arrived in the intent is sent as it is.
        if(product==null){
            val purchaseData = PurchaseStoreData(
                    originalJson = orignalJson ?: "",
                    signature = pSignature ?: ""
            )
            val purchaseReceiptVaildation = PurchaseReceiptVaildation(
                    productId = productId ?: "",
                    storeData = purchaseData
            )
            Log.d(TAG, "making API call back to server")
            handler.execute(updater, UpdateSubscription.RequestValues(sourceId, sourceItemId, productId, localId, purchase, responseCode, product, purchaseReceiptVaildation), UpdaterSubscriber())
        }

    }

    /**
     * Receives the server's verdict on the subscription. It uses the service fields, so the values
     * are those of the intent that started the request.
     */
    private inner class UpdaterSubscriber :
            DisposableSubscriber<UpdateSubscription.ResponseValue>(){
        override fun onComplete() {

        }

        override fun onNext(t: UpdateSubscription.ResponseValue?) {
            Log.d(TAG, "Transaction posted")
            // The comparison ignores case, so "SUCCESS" passes. A null response or null status
            // fails it and falls to the else branch.
            if(t?.status.equals("success",true)) {
                if (t != null) {
                    // Both conditions are needed. For example, status "success" with responseCode
                    // 0 but isValid false matches neither this branch nor the one below, so
                    // nothing is notified or tracked.
                    if (t.responseCode == 0 && t.isValid) {
                        InsiderTracker().updateSubscribedStatus(true)
                        var adjustEvent = AdjustEvent("ezk0b4")
                        if (purchase != null) {
                            adjustEvent.orderId = purchase!!.orderId
                        }
                        Adjust.trackEvent(adjustEvent)
                        // sourceId selects the screen to notify: 2 details, 1 homepage, 3 profile,
                        // 6 discovery feed, 5 product detail, the player section value notifies
                        // homepage and player, and -5 notifies the splash. Source 4 and unlisted
                        // values notify no screen, but BillingManager is still told below.
                        if (sourceId == 2) {
                            HappeningDetailsV2MainFragment.subscriptionListener?.onNext("success")
                        } else if(sourceId == 1 ) {
                            HomepageFragment.listener.onNext("success")
                        } else if(sourceId == 3){
                            var profileFragment = ProfileFragment.listener
                            profileFragment?.onNext("success")
                        } else if (sourceId == 4) {

                        } else if(sourceId == 6) {
                            var discoveryFeedsFragment = DiscoveryFeedsFragment.getListener()
                            discoveryFeedsFragment?.onNext("success")
                        } else if(sourceId == 5){
                            ProductDetailFragment.listener?.onNext("success")
                        } else if (sourceId == AppSectionEnum.player.value) {
                            HomepageFragment.listener.onNext("success")
                            PlayerFragment.listener.onNext("success")

                        } else if(sourceId == Integer.parseInt("-5")){
                           SplashActivity.listener.onNext("success")
                        }
                        // A missing state or token is sent as an empty string, so the JSON always
                        // has both keys.
                        val json = JSONObject()
                        json.put("store_product_purchase_state", purchaseState?:"")
                        json.put("store_product_purchase_token", purchaseToken?:"")
                        BillingManager.listener.onNext(json)
                    } else if(t.responseCode!=0){
                        // productId must be present here, because the !! throws before any event
                        // is sent.
                        trackAdjustEvent("subscription", productId!!, product?.price?:"",
                                t.accessToken?:"",
                                t.responseCode.toString(), t.status.toString()
                        )
                        AnalyticsManager.getInstance().trackEvent("inapp_subscription_server_failed",
                                AnalyticsParamUtils.inappFailParams("subscription", productId!!,
                                        product?.price?:"", t.accessToken?:"", localId, "", t.responseCode.toString(),
                                        (t?.status?:"").toString()
                                ))
                        // The homepage listener is told for every source. The splash listener is
                        // told only when the source is -5.
                        HomepageFragment.listener.onNext("request_not_successful")
                        if(sourceId == Integer.parseInt("-5")){
                            SplashActivity.listener.onNext("request_not_successful")
                        }
                    }
                }
            } else {
                // A response whose status is not success still reaches the splash screen when the
                // source is -5.
                if(sourceId == Integer.parseInt("-5")){
                    SplashActivity.listener.onNext("request_not_successful")
                }
                // Both paths send the same two failure events. The second path also covers a null
                // response, where the code, status and token become the text "null" or empty.
                if (t != null && t.responseCode == 0) {
                    trackAdjustEvent("subscription", productId!!, product?.price?:"",
                            t.accessToken?:"",
                            t.responseCode.toString(), t.status.toString()
                    )
                    AnalyticsManager.getInstance().trackEvent("inapp_subscription_server_failed",
                            AnalyticsParamUtils.inappFailParams("subscription", productId!!,
                                    product?.price?:"", t.accessToken?:"", localId, "", t.responseCode.toString(),
                                    (t?.status).toString()
                            ))
                } else {
                    trackAdjustEvent("subscription", productId!!, product?.price?:"",
                            t?.accessToken?:"",
                            t?.responseCode.toString(), t?.status.toString()
                    )
                    AnalyticsManager.getInstance().trackEvent("inapp_subscription_server_failed",
                            AnalyticsParamUtils.inappFailParams("subscription", productId!!,
                                    product?.price?:"", t?.accessToken?:"", localId, "", t?.responseCode.toString(),
                                    t?.status.toString()
                            ))
                }

            }

        }

        /**
         * Errors are only printed, so no screen or BillingManager learns about a failed request.
         */
        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    /**
     * Handles the result of PostSubscriptionToBranch, and either part of that result may be
     * absent.
     */
    private inner class BranchPostSubscriber :
            DisposableSubscriber<PostSubscriptionToBranch.ResponseValue>(){
        override fun onComplete() {
        }


        /**
         * A response with no event only logs, but a bundle it carries is still sent to Firebase.
         */
        override fun onNext(t: PostSubscriptionToBranch.ResponseValue?) {
            if(t?.event == null){
                Log.d(TAG, "nothing to posting on branch")
            } else {
                Log.d(TAG, "posting on branch")
                t.event.logEvent(applicationContext)
            }
            if(t!=null){
               t.bundle?.let {
                   Log.d(TAG, "posting on Firebase")
                   // The bundle is logged under the fixed name "ecommerce_purchase" with the
                   // application context.
                   FirebaseAnalytics.getInstance(applicationContext).logEvent("ecommerce_purchase", it)
               }
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    /**
     * Builds one Adjust failure event carrying six callback parameters. All values are passed as
     * strings, so codes and statuses must already be converted by the caller.
     */
    private fun trackAdjustEvent(paymentType:String, productId:String,
                                 price:String, userId:String, errorCode:String, description:String){

        val adjustEvent = AdjustEvent("z247ot")
        adjustEvent.addCallbackParameter("payment_type",paymentType)
        adjustEvent.addCallbackParameter("product_id",productId)
        adjustEvent.addCallbackParameter("price",price)
        adjustEvent.addCallbackParameter("user_id",userId)
        adjustEvent.addCallbackParameter("errorCode",errorCode)
        adjustEvent.addCallbackParameter("description",description)
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * These keys must match the extras set by whoever starts the service. PURCHASE_JSON's value is
     * spelled exactly as shown, and senders must use that same spelling.
     */
    companion object {
        const val TAG = "BillingUpdater"
        const val PURCHASE_RESPONSE_CODE = "response_code"
        const val PURCHASE_JSON= "orignalJson"
        const val PURCHASE_SIGNATURE= "signature"
    }

}
