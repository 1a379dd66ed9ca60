/*
 * Runs in-app subscription purchases through RevenueCat, then confirms each purchase with the
 * app's own backend. initRevenueCat must be called first: it injects the use cases, configures the
 * shared Purchases instance and pushes Adjust attribution to it. purchasePackage logs in if
 * needed, finds the package in the fetched offerings and buys it, and onPurchasesUpdated hands the
 * transaction to two jobs at once. One is a backend confirmation with limited retries, driven by
 * the shared triedCount. The other is the PostSubscriptionToBranch analytics use case. Callers get
 * every outcome as an IAPResult through their onError or onPurchaseUpdated callbacks.
 */
package com.ralnoza.mea.billing.revenuecat

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.InsiderTracker
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.billing.domain.PostSubscriptionToBranch
import com.ralnoza.mea.billing.domain.UpdateInAppPurchase
import com.ralnoza.mea.billing.model.PurchaseRequestBody
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.buypoints.IAPStatus
import com.ralnoza.mea.data.model.subscription.SubscriptionEventTracker
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.UseCaseHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchaseWith
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class InAppPurchaseHandler {
    @Inject
    lateinit var updater: UpdateInAppPurchase

    @Inject
    lateinit var repository: AppDataSource

    @Inject
    lateinit var handler: UseCaseHandler

    @Inject
    lateinit var branchPost: PostSubscriptionToBranch

    /**
     * Set by purchasePackage before any purchase starts, and read later when tracker events are
     * built; other paths that read it assume a purchase has run first.
     */
    private lateinit var packageInfo: Package

    /**
     * Empty means no known user; initRevenueCat then configures Purchases without an app user ID,
     * and purchasePackage overwrites it with the caller's ID.
     */
    private var userId = ""
    /**
     * Counts backend confirmation attempts for the current purchase; it is shared across the whole
     * handler, not stored per purchase.
     */
    private var triedCount = 0
    /**
     * Kept so BranchPostSubscriber can log events; it stays null until initRevenueCat runs.
     */
    private var appContext: MyApplication? = null

    /**
     * Injection happens on every call, but configuration and attribution happen only once per
     * process, guarded by Purchases.isConfigured.
     */
    fun initRevenueCat(applicationContext: MyApplication) {
        applicationContext.appComponent.inject(this)
        appContext = applicationContext
        if (!Purchases.isConfigured) {
            // Must run before the builder is used, because the appUserID choice below depends on
            // userId.
            fetchAppUserInfo() // calling this method to fill the userId variable
            val builder = PurchasesConfiguration.Builder(applicationContext, "REVENUECAT_API_KEY_PLACEHOLDER")
            if (userId.isNotEmpty()) {
                builder.appUserID(this.userId)
            }
            Purchases.configure(builder
                    .build())
            // Runs after configure because sharedInstance is only available once Purchases is
            // configured.
            Purchases.sharedInstance.collectDeviceIdentifiers()

            //configure revenue cat for adjust
            if (Adjust.getAdid() != null) {
                // Attribution is forwarded only when Adjust already has a device ID; otherwise it
                // is skipped.
                Purchases.sharedInstance.setAdjustID(Adjust.getAdid())

                // A null campaign or ad group is sent as an empty string, while the network value
                // is passed as it is.
                Adjust.getAttribution()?.let { attribution ->

                    Purchases.sharedInstance.setCampaign(attribution.campaign ?: "")

                    Purchases.sharedInstance.setAdGroup(attribution.adgroup ?: "")

                    Purchases.sharedInstance.setAttributes(mapOf("network" to attribution.network))
                }
            }
        }
    }

    /**
     * A missing local user leaves userId empty.
     */
    private fun fetchAppUserInfo() {
        userId = repository.getLocalUser()?.userId ?: ""
    }

    /**
     * True if RevenueCat holds a non-anonymous identity, or if its current ID matches userId.
     */
    private fun isUserLoggedIn(): Boolean {
        return !Purchases.sharedInstance.isAnonymous || userId == Purchases.sharedInstance.appUserID
    }

    /**
     * Callbacks run once per outcome: onError for any failure, and onPurchaseUpdated only after
     * the backend reports the purchase as valid. eventTrackerInfo gets success and failure
     * tracking records.
     */
    fun purchasePackage(packageId: String,
                        activity: Activity,
                        mUserId: String,
                        onError: (IAPResult) -> Unit,
                        onPurchaseUpdated: (IAPResult) -> Unit,
                        eventTrackerInfo: (SubscriptionEventTracker) -> Unit) {
        this.userId = mUserId
        // If false, RevenueCat is anonymous under a different ID, so the purchase waits until
        // logInWith succeeds.
        if (isUserLoggedIn()) {
            fetchOfferings({ packages ->
                val p = getPackageById(packages, packageId)
                if (p != null) {
                    this.packageInfo = p
                    Purchases.sharedInstance.purchaseWith(
                            PurchaseParams.Builder(activity, p).build(),
                            onError = { purchasesError, _ ->
                                launchError(handleErrors(purchasesError), onError)
                            },
                            onSuccess = { purchase,
                                          _ ->
                                eventTrackerInfo.invoke(SubscriptionEventTracker(IAPResult.Success, packageInfo = p))
                                onPurchasesUpdated(purchase,
                                        onPurchaseUpdated,
                                        onError,
                                        p,
                                        eventTrackerInfo
                                ) })
                } else {
                    // The offerings loaded but none has this identifier.
                    launchError(IAPResult.ProductNotFound, onError)
                }
            }, { result ->
                launchError(result, onError)
            })

        } else {
            // log in first, then retry the purchase
            loginRevenueCat(mUserId, {
                // After a successful login the identity is no longer anonymous, so this second
                // call takes the purchase branch and does not loop.
                purchasePackage(packageId,
                        activity,
                        mUserId,
                        onError,
                        onPurchaseUpdated,
                        eventTrackerInfo)
            }, { result ->
                launchError(result, onError)
            })
        }
    }

    /**
     * A null callback makes this a no-op.
     */
    internal fun launchError(mError: IAPResult, onError: ((IAPResult) -> Unit)? = null) {
        onError?.invoke(mError)
    }

    /**
     * Flattens every offering into one list, so a package listed in two offerings shows up twice;
     * getPackageById then takes the first.
     */
    private fun fetchOfferings(offeringsCallback: (List<Package>) -> Unit,
                               onFailure: (IAPResult) -> Unit) {
        Purchases.sharedInstance.getOfferingsWith({ purchasesError ->
            // An error occurred
            onFailure.invoke(handleErrors(purchasesError))
        }, { offerings ->
            val packageList = mutableListOf<Package>()

            for (offering in offerings.all.values) {
                packageList.addAll(offering.availablePackages)
            }
            offeringsCallback(packageList)
        })
    }

    /**
     * Returns the first package whose identifier matches, or null when there is none.
     */
    private fun getPackageById(packages: List<Package>, packageId: String): Package? {
        return packages.filter {
            it.identifier == packageId
        }.run {
            if (this.isNotEmpty()) this[0] else null
        }
    }

    /**
     * Nothing happens, and neither callback fires, when Purchases is not configured or already
     * uses this userId.
     */
    fun loginRevenueCat(userId: String,
                        onSuccess: (() -> Unit)? = null,
                        onFailure: ((IAPResult) -> Unit)? = null) {
        if (Purchases.isConfigured && Purchases.sharedInstance.appUserID != userId) {
            Purchases.sharedInstance.logInWith(userId,
                    onError = {
                        onFailure?.invoke(handleErrors(it))
                        Log.d("InAppPurchaseHandler", " RevenueCat Login Failed")
                    },
                    onSuccess = { _, _ ->
                        onSuccess?.invoke()
                        Log.d("InAppPurchaseHandler", " RevenueCat Login Success")
                    })
        }
    }

    fun logout() {
        Purchases.sharedInstance.logOut()
    }

    /**
     * Every mapped error is also sent to analytics. For example, PaymentPendingError becomes
     * PaymentPending and a network error falls through to PurchaseFailed.
     */
    internal fun handleErrors(error: PurchasesError): IAPResult {
        logError(error)
        return when (error.code) {
            PurchasesErrorCode.PurchaseCancelledError -> {
                IAPResult.UserCancelledPurchaseIntent
            }
            PurchasesErrorCode.PurchaseNotAllowedError,
            PurchasesErrorCode.InsufficientPermissionsError -> {
                IAPResult.PurchaseNotAllowed
            }
            PurchasesErrorCode.PaymentPendingError -> {
                IAPResult.PaymentPending
            }
            else -> IAPResult.PurchaseFailed
        }
    }

    /**
     * Uses the RevenueCat numeric error code and message, tagged with the current userId.
     */
    private fun logError(purchaseError: PurchasesError) {
        AnalyticsManager.getInstance().track(Event.EVENT_REVENUECAT_ERROR,
                AnalyticsParamUtils.revenueCatErrorParams(userId,
                        purchaseError.code.code,
                        purchaseError.message)
        )
    }

    /**
     * Same analytics event as the overload above, built from the IAPResult's own code and
     * description.
     */
    fun logError(iapError: IAPResult) {
        AnalyticsManager.getInstance().track(Event.EVENT_REVENUECAT_ERROR,
                AnalyticsParamUtils.revenueCatErrorParams(userId,
                        iapError.errorCode(),
                        iapError.errorDescription)
        )
    }

    /**
     * Only a transaction with at least one product ID counts as a success; otherwise neither
     * callback is called.
     */
    internal fun onPurchasesUpdated(purchase: StoreTransaction? = null,
                                    onPurchaseUpdatedCallback: (IAPResult) -> Unit,
                                    onError: (IAPResult) -> Unit,
                                    packageData: Package,
                                    eventTrackerInfo: (SubscriptionEventTracker) -> Unit) {
        val isSuccess = purchase?.productIds?.isNotEmpty() == true
        if (isSuccess) {
            updatePurchase(purchase, onPurchaseUpdatedCallback, onError, eventTrackerInfo)
            // The analytics post runs alongside confirmation, and its result does not affect what
            // the caller is told.
            handler.execute(useCase = branchPost,
                    requestValues = PostSubscriptionToBranch.RequestValues(purchase, packageData),
                    useCaseCallback = BranchPostSubscriber())
        }
    }

    // first attempt runs at once, retries wait 3 seconds
    private fun getDelay(triedCount: Int): Long = if (triedCount == 0) 0L else 3000L

    /**
     * Three attempts at most. The first runs at once with triedCount 0, and each later one waits
     * 3000 ms. After the third failure triedCount is 3, so the next call reports
     * PurchaseConfirmationFailed and resets the counter.
     */
    private fun updatePurchase(purchase: StoreTransaction?,
                               onPurchaseUpdated: (IAPResult) -> Unit,
                               onError: (IAPResult) -> Unit,
                               eventTrackerInfo: (SubscriptionEventTracker) -> Unit) {
        if (triedCount >= 3) {
            val error = IAPResult.PurchaseConfirmationFailed
            triedCount = 0
            logError(error)
            eventTrackerInfo.invoke(SubscriptionEventTracker(error, error.errorCode().toString(),
                    error.errorDescription, packageInfo))
            onError(IAPResult.PurchaseConfirmationFailed)
            return
        }

        // Posted to the main looper so a retry can be delayed without blocking; the delay is
        // chosen from the counter value before it is incremented.
        Handler(Looper.getMainLooper()).postDelayed({
            purchase?.let {
                handler.execute(updater,
                        UpdateInAppPurchase.RequestValues(PurchaseRequestBody(it.orderId
                                ?: "",
                                it.productIds[0],
                                (it.purchaseTime / 1000).toString())),
                        UpdaterPurchase(it, onPurchaseUpdated, onError, eventTrackerInfo))
            }
            // Incremented even when purchase is null and no request was sent.
            triedCount++
        }, getDelay(triedCount))


    }

    /**
     * Reads one confirmation response. A transport error or a non-success outer status sends it
     * back to updatePurchase for another attempt.
     */
    private inner class UpdaterPurchase(val purchase: StoreTransaction,
                                        val onPurchaseUpdatedCallback: (IAPResult) -> Unit,
                                        val onError: (IAPResult) -> Unit,
                                        val eventTrackerInfo: (SubscriptionEventTracker) -> Unit) : DisposableSubscriber<UpdateInAppPurchase.ResponseValue>() {

        override fun onComplete() {}

        override fun onNext(t: UpdateInAppPurchase.ResponseValue?) {
            // The comparison ignores case, and a null response counts as not successful, which
            // leads to a retry.
            if (t?.response?.status.equals("success", ignoreCase = true)) {
                // The payload status decides the final outcome once the request itself succeeded.
                // For example, pending becomes PurchaseCouldNotBeValidated, and failure becomes
                // PurchaseIsInvalid with a tracker event.
                val status = t?.response?.data?.status
                when (status) {
                    IAPStatus.success -> {
                        InsiderTracker().updateSubscribedStatus(true)
                        //For Adjust
                        val event = AdjustEvent("ezk0b4")
                        event.setOrderId(purchase.orderId)
                        Adjust.trackEvent(event)
                        onPurchaseUpdatedCallback.invoke(
                                IAPResult.Success)
                    }
                    IAPStatus.pending -> {
                        logError(IAPResult.PurchaseCouldNotBeValidated)
                        onError.invoke(IAPResult.PurchaseCouldNotBeValidated)
                    }
                    IAPStatus.failure -> {
                        val error = IAPResult.PurchaseIsInvalid
                        logError(error)
                        eventTrackerInfo.invoke(SubscriptionEventTracker(error, error.errorCode().toString(),
                                error.errorDescription, packageInfo))
                        onError.invoke(error)
                    }
                    // A missing payload status ends the flow without calling either callback.
                    null -> {}
                }
                // Reset after any final answer, so the next purchase starts again with no delay.
                triedCount = 0
            } else {
                // Counts as a failed attempt under the three-attempt limit.
                updatePurchase(purchase, onPurchaseUpdatedCallback, onError, eventTrackerInfo)
            }
        }

        /**
         * The stack trace is printed after the retry is scheduled.
         */
        override fun onError(t: Throwable?) {
            updatePurchase(purchase, onPurchaseUpdatedCallback, onError, eventTrackerInfo)
            t?.printStackTrace()
        }
    }

    /**
     * Failures here are only printed and never retried or reported to the caller.
     */
    private inner class BranchPostSubscriber : DisposableSubscriber<PostSubscriptionToBranch.ResponseValue>() {
        override fun onComplete() {}

        override fun onNext(t: PostSubscriptionToBranch.ResponseValue?) {
            val event = t?.event
            // Without an app context, the event is dropped without a log line.
            if (event == null) Log.d("InAppPurchaseHandler", "nothing to posting on branch")
            else {
                Log.d("InAppPurchaseHandler", "posting on branch")
                appContext?.let { event.logEvent(it) }
            }

            // Sent as Firebase's standard PURCHASE event, with the response bundle as its
            // parameters, but only when a bundle is present.
            t?.bundle?.run {
                Log.d("InAppPurchaseHandler", "posting on Firebase")
                appContext?.apply {
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.PURCHASE, this@run)
                }
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
