/*
 * Shows a full-screen subscription web page in a WebView and turns the page's navigations into
 * native actions: in-app purchases, carrier billing, legal pages and analytics events.
 * onCreateView reads the arguments and shows a loading spinner, and onViewCreated subscribes to
 * the presenter and asks it for the app state. setAppState then builds the page URL, installs a
 * WebViewClient and loads the page. The client reads each started URL's query parameters:
 * "navigation" opens carrier billing or a legal page, and "product" starts a purchase whose
 * success refreshes the user and ends in a result dialog. Outcomes reach the caller as strings on
 * an optional BehaviorSubject, and fragment results from other screens can reload or close the
 * dialog.
 */
package com.ralnoza.mea.subscription

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.WebViewActivity
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.billing.revenuecat.IAPResult
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.happening_details_v2.ReferralPopupInfo
import com.ralnoza.mea.data.model.subscription.SubscriptionEventTracker
import com.ralnoza.mea.data.model.subscription.SubscriptionItemV2
import com.ralnoza.mea.dcb.DCBFragment
import com.ralnoza.mea.enums.SubscriptionType
import com.ralnoza.mea.selectlanguage.domain.GetAppState.ResponseValue
import com.ralnoza.mea.subscription.limitedtimeoffer.LimitedTimeOfferDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Hosts the subscription WebView as a full-screen dialog and acts as the presenter's view; the
 * presenter is injected in onCreate and must exist before onViewCreated uses it.
 */
class SubscriptionDialog : DialogFragment(), View.OnClickListener, SubscriptionContract.View {
    private var inviteText: String? = null
    private var message: String? = null
    private var referralInfo: ReferralPopupInfo? = null
    private var videoId: String? = null
    /**
     * Read from the SHOW_INVITE argument; together with referralInfo it decides whether onDismiss
     * opens the invite-friends dialog.
     */
    private var shouldShowInvite = false
    /**
     * Set only through setSubject and may stay null, so every emission uses a safe call; results
     * are "success", "fail", "dcb_success" and "dismissed", and onDismiss completes the subject.
     */
    private var mSubject: BehaviorSubject<String>? = null
    /**
     * Filled from presenter.getVipJourney() in setAppState; null selects the "inapp?" path
     * segment, and a non-blank value turns off the limited time offer on close.
     */
    private var vipJourney: String? = null
    private var title: String? = null
    @Inject
    lateinit var presenter: SubscriptionPresenter
    /**
     * Assigned only in setAppState; reloadWebPage, the payment handlers and the tracking methods
     * read it, so any of them running earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var appState: ResponseValue
    /**
     * Spinner for page loads, toggled by the WebViewClient; apiProgressDialog below is a separate
     * spinner for the purchase call, so each can be hidden on its own.
     */
    private var progressDialog: ProgressDialog? = null
    private var apiProgressDialog: ProgressDialog? = null
    /**
     * When true, "success" is held back until the success dialog is dismissed instead of being
     * sent as soon as the user refresh completes.
     */
    private var viewRefreshRequired = false
    /**
     * Once true, the close button skips the limited time offer and dismisses directly.
     */
    private var isLimitedTimeOfferShowing = false
    /**
     * Defaults to true; overwritten from remote config only when the vip journey preference key
     * exists, and it also decides whether back press finishes the activity.
     */
    var isCloseEnabled: Boolean = true

    /**
     * Runs on every dismissal, but only does its work when no option was tapped through onClick
     * (mOption is null).
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mOption == null) {
            if (mSubject != null) {
                // Completing the subject ends the caller's stream, so no further results reach it
                // after this point.
                mSubject!!.onComplete()
            }
            // The invite dialog is shown against the target fragment only when invites were
            // requested and referral info arrived in the arguments.
            if (shouldShowInvite && referralInfo != null && referralInfo != null) {
                DialogUtils.showInviteFriendsV2(
                    targetFragment,
                    referralInfo!!,
                    videoId,
                    title,
                    null,
                    "Subscription"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen theme has to be set before the dialog is created, which is why it is set
        // here in onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        (activity?.application as MyApplication).appComponent.inject(this)
        // Listens for the SMS flow's result; a missing SUBSCRIPTION_SCREEN_DISMISS boolean reads
        // as false and leaves the dialog open.
        setFragmentResultListener(
            SUBSCRIPTION_SMS_KEY
        ) { requestKey, bundle ->
            val shouldDismiss = bundle.getBoolean(SUBSCRIPTION_SCREEN_DISMISS)
            if (shouldDismiss) {
                dismiss()
            }
        }

        // Any result under this key reloads the page with the limited time offer variant, whatever
        // the bundle holds.
        setFragmentResultListener(
            REFRESH_SUBS_SCREEN
        ) { requestKey, bundle ->
            reloadWebPage()
        }

        // Treated like a user close: the caller gets "dismissed" before the dialog goes away.
        setFragmentResultListener(
            SUBSCRIPTION_SCREEN_DISMISS
        ) { s, bundle ->
            mSubject?.onNext("dismissed")
            dismiss()
        }
    }

    /**
     * Rebuilds the same base URL as setAppState but always appends variant=limited_time_offer and
     * ignores the stored variant parameter. With vipJourney null, the path is "inapp?" followed by
     * userId, platform, language, mnc, mcc and appVersion, then the variant. It needs appState and
     * the view, and requireView throws if the view is gone.
     */
    private fun reloadWebPage() {
        val mnc = NetworkUtils.getMNC(activity)
        val mcc = NetworkUtils.getMCC(activity)
        val userSubscription = if (vipJourney == null) "inapp?" else "$vipJourney?"
        val url =
            "https://inappvip.streaming.example/" + userSubscription + "userId=" + appState.user?.userId + "&platform=android&language=" + appState.currentLanguage + "&mnc=" + mnc + "&mcc=" + mcc + "&appVersion=4.19.7"
        val limitedTimeOfferUrl = "$url&variant=limited_time_offer"
        requireView().findViewById<WebView>(R.id.webView).loadUrl(limitedTimeOfferUrl)
    }

    /**
     * Returns true, and marks the offer as showing, only when there is no vip journey, the URL
     * carries no non-empty "variant", and both preference flags (offer opened and offer enabled)
     * are true. A null context gives false.
     */
    private fun limitedTimeOfferVariant(url: String?): Boolean {
        context?.let { ct ->
            val uri = Uri.parse(url)
            val hasVariant = uri.getQueryParameter("variant") != null
                    && uri.getQueryParameter("variant")!!.isNotEmpty()
            if (vipJourney.isNullOrBlank() && !hasVariant
                && ct.getSharedPreferences(
                    "com.ralnoza.mea_preferences",
                    Context.MODE_PRIVATE
                ).getBoolean("limitedTimeOfferOpened", false)
                && ct.getSharedPreferences(
                    "com.ralnoza.mea_preferences",
                    Context.MODE_PRIVATE
                ).getBoolean("limitedTimeOfferEnabled", false)
            ) {
                isLimitedTimeOfferShowing = true
                return true
            }
        }
        return false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Subscribing before getAppState means the presenter has a view when the state arrives;
        // without arguments the state is never requested here, so the page stays unloaded.
        presenter.subscribe(this)
        arguments?.let { bundle ->
            videoId = bundle.getString(VIDEO_ID, "")
            title = bundle.getString("video_title", "")
            presenter.getAppState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read here rather than in onCreate, and they fill the fields that the close
        // button, onDismiss and onUserRefreshFinished depend on.
        val rootView = inflater.inflate(R.layout.dialog_subscription, container, false)
        arguments?.let { bundle ->
            shouldShowInvite = bundle.getBoolean(SHOW_INVITE, false)
            inviteText = bundle.getString(INVITE_TXT, "")
            // Falls back to a string resource only when the key is absent; a stored null stays
            // null.
            message = bundle.getString(INVITE_MESSAGE, getString(R.string.teleport_virtually))
            viewRefreshRequired = bundle.getBoolean(VIEW_REFRESH_REQUIRED, false)
            // referralInfo is replaced only when the bundle holds one, so an earlier value
            // survives a missing key.
            val refInfo: ReferralPopupInfo? = bundle.getParcelable(REFERRAL_INFO)
            if (refInfo != null) {
                this.referralInfo = refInfo
            }
        }

        progressDialog = ProgressDialog(activity).apply {
            setProgressDrawable(
                ContextCompat.getDrawable(
                    activity as Context,
                    R.drawable.progress_drawable
                )
            )
            setIndeterminateDrawable(
                ContextCompat.getDrawable(
                    activity as Context,
                    R.drawable.progress_drawable
                )
            )
            setCancelable(false)
            setMessage(getString(R.string.lbl_loading))
        }
        // The view is not attached yet, so view is null and only the ProgressDialog shows; the
        // loading_background overlay is handled on later calls.
        showLoadingDialog(true)

        initializeApiProgressDialog()
        val btnCancel = rootView.findViewById<ImageView>(R.id.btnCancel)

        // When the vip journey key exists, the close button starts hidden and remote config
        // decides: if dismissal is disabled, it stays hidden and the instance stored by the last
        // newInstance call is made non-cancelable.
        if (PreferenceManager.getDefaultSharedPreferences(requireContext())
                .contains("key_vip_journey")
        ) {
            btnCancel?.visibility = View.GONE
            lifecycleScope.launch {
                val app = requireActivity().application as MyApplication
                app.fetchFirebaseRemoteConfigs { config ->
                    isCloseEnabled = config.getBoolean(VIP_JOURNEY_SUBS_DISMISS_ENABLED)
                    btnCancel?.visibility = if (isCloseEnabled) View.VISIBLE else View.GONE
                    if (!isCloseEnabled)
                        subscriptionDialog.isCancelable = false
                }
            }
        }

        btnCancel?.setOnClickListener {
            // On the plain subscription page, offer the limited time deal once before closing
            val uri = Uri.parse(requireView().findViewById<WebView>(R.id.webView).url)
            // A "variant" parameter counts only when it is non-empty, so "variant=" is treated
            // like no variant.
            val hasVariant = uri.getQueryParameter("variant") != null
                    && uri.getQueryParameter("variant")!!.isNotEmpty()
            val containsVipOrLimitedTimeOffer = uri.toString().contains("vip-journey-mode")
                    || hasVariant
            // Dismisses directly for a vip journey, for a page that already has a variant or
            // "vip-journey-mode" in its URL, or when the offer is already showing. Otherwise, with
            // the offer enabled and not yet opened, the offer dialog replaces the close. A null
            // context makes the tap do nothing.
            if (vipJourney.isNullOrBlank() && !hasVariant && !isLimitedTimeOfferShowing && !containsVipOrLimitedTimeOffer) {
                context?.let { ct ->
                    val isLimitedTimeOfferEnabled =
                        ct.getSharedPreferences(
                            "com.ralnoza.mea_preferences",
                            Context.MODE_PRIVATE
                        ).getBoolean("limitedTimeOfferEnabled", false)
                    if (!this.isLimitedTimeOfferOpened() && isLimitedTimeOfferEnabled) {
                        // Set before the offer is shown so that the next tap on close falls
                        // through to the dismiss branch.
                        isLimitedTimeOfferShowing = true
                        val limitedOfferDialog = LimitedTimeOfferDialog.newInstance()
                        limitedOfferDialog.show(
                            requireActivity().supportFragmentManager,
                            "LimitedTimeOfferDialog"
                        )
                    } else {
                        AnalyticsManager.getInstance().track(
                            Event.EVENT_SUBSCRIPTION_SCREEN_CLOSED,
                            JSONObject()
                        )
                        mSubject?.onNext("dismissed")
                        dismiss()
                    }
                }
            } else {
                AnalyticsManager.getInstance().track(
                    Event.EVENT_SUBSCRIPTION_SCREEN_CLOSED,
                    JSONObject()
                )
                mSubject?.onNext("dismissed")
                dismiss()
            }

        }
        return rootView
    }

    /**
     * Builds a spinner that looks like the page spinner and cannot be cancelled, so the user can't
     * leave while a purchase call is pending.
     */
    private fun initializeApiProgressDialog() {
        apiProgressDialog = ProgressDialog(activity).apply {
            setProgressDrawable(
                ContextCompat.getDrawable(
                    activity as Context,
                    R.drawable.progress_drawable
                )
            )
            setIndeterminateDrawable(
                ContextCompat.getDrawable(
                    activity as Context,
                    R.drawable.progress_drawable
                )
            )
            setCancelable(false)
            setMessage(getString(R.string.lbl_loading))
        }
    }

    /**
     * Toggles both the overlay view, when the view exists, and the ProgressDialog. The dialog is
     * shown or dismissed only when its state actually changes and an activity is attached, and
     * exceptions from window operations are printed instead of thrown.
     */
    private fun showLoadingDialog(visibility: Boolean) {
        val loadingBackground = view?.findViewById<View>(R.id.loading_background)
        if (loadingBackground != null) {
            loadingBackground.setVisibility(if (visibility) View.VISIBLE else View.GONE)
        }
        try {
            if (progressDialog != null) {
                if (visibility && !progressDialog!!.isShowing) {
                    if (activity != null) progressDialog!!.show()
                } else if (!visibility && progressDialog!!.isShowing) {
                    if (activity != null) progressDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same toggling rules as showLoadingDialog, but for the purchase spinner only and with no
     * overlay view.
     */
    private fun showApiLoadingDialog(visibility: Boolean) {
        try {
            if (apiProgressDialog != null) {
                if (visibility && !apiProgressDialog!!.isShowing) {
                    if (activity != null) apiProgressDialog!!.show()
                } else if (!visibility && apiProgressDialog!!.isShowing) {
                    if (activity != null) apiProgressDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with presenter.subscribe in onViewCreated, so the presenter drops the view once
        // the view hierarchy is gone.
        presenter.unsubscribe()
    }

    /**
     * The host has to call this before results happen; emissions made while no subject is set are
     * lost.
     */
    fun setSubject(subject: BehaviorSubject<String>) {
        mSubject = subject
    }

    /**
     * Set only from a clicked view's R.id.item_id tag; once non-null, onDismiss neither completes
     * the subject nor shows the invite dialog.
     */
    private var mOption: SubscriptionItemV2? = null
    override fun onClick(v: View?) {
        val option = v?.getTag(R.id.item_id) as? SubscriptionItemV2
        if (option != null) {
            mOption = option
        }
    }

    /**
     * A null user after refresh is reported as PurchaseCouldNotBeValidated. A non-null user always
     * leads to the success dialog, and "success" is sent here only when viewRefreshRequired is
     * false; otherwise the success dialog's dismiss listener sends it.
     */
    override fun onUserRefreshFinished(response: AppUser?) {
        if (response == null) {
            showPostPurchaseDialog(IAPResult.PurchaseCouldNotBeValidated)
        } else {
            if (viewRefreshRequired) {
                // Do nothing
            } else {
                mSubject?.onNext("success")
            }
            showPostPurchaseDialog(IAPResult.Success)
        }
    }

    override fun setAppState(state: ResponseValue) {
        appState = state
        val mnc = NetworkUtils.getMNC(activity)
        val mcc = NetworkUtils.getMCC(activity)
        // The vip journey is read before the URL is built because it chooses the path segment.
        vipJourney = presenter.getVipJourney()
        val userSubscription = if (this.vipJourney == null) "inapp?" else "${this.vipJourney}?"
        val url =
            "https://inappvip.streaming.example/" + userSubscription + "userId=" + appState.user?.userId + "&platform=android&language=" +
                    appState.currentLanguage + "&mnc=" + mnc + "&mcc=" + mcc + "&appVersion=4.19.7"
        // Choosing the variant: if the presenter says to persist it, its stored value is appended
        // when non-null (a null value gives the plain URL without checking the offer flag).
        // Otherwise an opened limited time offer appends variant=limited_time_offer. Example:
        // persist false and offer opened gives "&variant=limited_time_offer".
        val persistVariant = presenter.getAdjustPersistVariantParam()
        val newUrl = if (persistVariant) {
            val adjustVariantParam = presenter.getAdjustVariantParam()
            if (adjustVariantParam != null) "$url&variant=$adjustVariantParam" else url
        } else if (isLimitedTimeOfferOpened()) {
            "$url&variant=limited_time_offer"
        } else url
        requireView().findViewById<WebView>(R.id.webView).requestFocus()
        requireView().findViewById<WebView>(R.id.webView)
            .requestFocus(View.FOCUS_DOWN)
        val webSettings = requireView().findViewById<WebView>(R.id.webView).settings
        // JavaScript and DOM storage are switched on before the load, so they apply to the
        // subscription page from its first request.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // The client only watches navigations: none of its callbacks overrides loading, so the
        // WebView keeps loading each URL after the parameters are handled.
        requireView().findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoadingDialog(true)
                val uri = Uri.parse(url)
                // "navigation" and "product" are checked independently, so a URL with both opens
                // carrier billing or a legal page and also starts a purchase; an unknown
                // navigation value does nothing.
                if (uri.getQueryParameter("navigation") != null && uri.getQueryParameter("navigation")!!.isNotEmpty()) {
                    when (uri.getQueryParameter("navigation")) {
                        "dcb" -> {
                            handleDCBPayment(uri)
                        }
                        "termsAndConditions" ->
                            context?.let { ct ->
                                val termsAndCondition = getString(R.string.txt_terms_and_conditions)
                                WebViewActivity.start(
                                    ct,
                                    "https://www.streaming.example/TermsConditionsPrivacyPolicy.html",
                                    termsAndCondition
                                )
                                // The legal page opens in its own activity, so the page spinner is
                                // hidden here instead of waiting for onPageFinished.
                                showLoadingDialog(false)
                            }
                        "privacyPolicy" ->
                            context?.let { ct ->
                                val privacyPolicy = getString(R.string.privacy)
                                WebViewActivity.start(
                                    ct,
                                    "https://www.streaming.example/PlatformPolicy.html",
                                    privacyPolicy
                                )
                                showLoadingDialog(false)
                            }
                    }
                } else if (uri.getQueryParameter("internal_navigation") != null && uri.getQueryParameter(
                        "internal_navigation"
                    )!!.isNotEmpty()
                ) {
                    // internal_navigation only records the offer's see-plans click; it does not
                    // change what loads.
                    AnalyticsManager.getInstance().track(
                        Event.EVENT_LIMITED_OFFER_SEE_PLANS_CLICKED,
                        JSONObject()
                    )
                }
                if (uri.getQueryParameter("product") != null && uri.getQueryParameter("product")!!.isNotEmpty()) {
                    handleSubscriptionPayments(uri)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Unless the presenter says to persist it, the presenter is asked to clear the
                // stored variant parameter once any page finishes.
                if (!presenter.getAdjustPersistVariantParam()) {
                    presenter.clearAdjustVariantParam()
                }
                showLoadingDialog(false)
            }
        }
        requireView().findViewById<WebView>(R.id.webView).loadUrl(newUrl)
    }

    /**
     * Reads the same offer-opened flag that limitedTimeOfferVariant checks; a null context counts
     * as not opened.
     */
    private fun isLimitedTimeOfferOpened(): Boolean {
        context?.let { ct ->
            return ct.getSharedPreferences(
                "com.ralnoza.mea_preferences",
                Context.MODE_PRIVATE
            ).getBoolean("limitedTimeOfferOpened", false)
        }
        return false
    }

    private fun handleSubscriptionPayments(urlParameters: Uri?) {
        urlParameters?.let { uri ->
            val isLoggedInUser = appState.user != null && appState.isLoggedIn
            if (isLoggedInUser) {
                val product = uri.getQueryParameter("product")
                if (product != null && product.contains("limited_time_offer")) {
                    AnalyticsManager.getInstance().track(
                        Event.EVENT_LIMITED_TIME_OFFER_CLAIMED,
                        JSONObject()
                    )
                }
                // Swaps the page spinner for the purchase spinner, and showPostPurchaseDialog
                // hides it again.
                showLoadingDialog(false)
                // Callbacks: an error sends "fail" and shows the error dialog, a success asks the
                // presenter to refresh the user (whose result arrives in onUserRefreshFinished),
                // and the third callback passes tracker data to trackSubscriptionEvent. A missing
                // product or user id is sent as an empty string.
                showApiLoadingDialog(true)
                (activity?.application as? MyApplication)?.inAppPurchaseHandler?.purchasePackage(
                    product ?: "",
                    requireActivity(),
                    appState.user?.userId ?: "",
                    { iapError: IAPResult ->
                        mSubject?.onNext("fail")
                        showPostPurchaseDialog(iapError)
                    },
                    { result: IAPResult ->
                        presenter.refreshUser()
                    },
                    {
                        trackSubscriptionEvent(it)
                    }
                )

                // The purchase-request event is tracked as soon as the purchase starts, before any
                // outcome, and a tracking failure is printed and recorded without stopping the
                // flow.
                try {
                    val adjustEvent = AdjustEvent("<adjust_event_token_purchase_request>")
                    Adjust.trackEvent(adjustEvent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            } else {
                (activity?.application as? MyApplication)?.inAppPurchaseHandler?.logError(
                    IAPResult.UserNotAuthenticatedInApp
                )
            }

        }
    }

    private fun trackSubscriptionEvent(subscriptionEventTracker: SubscriptionEventTracker) {
        // Success sends a success event with payment type, product id and user id, plus two
        // analytics events. The three failure results send a failure event and a
        // server-activation-failed event with the error code and description, and all other
        // results are not tracked.
        when (subscriptionEventTracker.iapResult) {
            IAPResult.Success -> {
                val packageInfo = subscriptionEventTracker.packageInfo
                val adjustEvent = AdjustEvent("<adjust_event_token_purchase_success>")
                adjustEvent.addCallbackParameter(
                    "payment_type",
                    "subscription"
                )
                adjustEvent.addCallbackParameter("product_id", packageInfo?.product?.id)
                adjustEvent.addCallbackParameter("user_id", appState.user?.userId ?: "")
                Adjust.trackEvent(adjustEvent)

                AnalyticsManager.getInstance()
                    .track(
                        Event.EVENT_INAPP_SUBSCRIPTION_SUCCESS,
                        AnalyticsParamUtils.inappAttemptParams(
                            "subscription",
                            packageInfo?.product?.id ?: "",
                            packageInfo?.product?.price?.formatted ?: "",
                            appState.user?.userId ?: "",
                            packageInfo?.identifier,
                            ""
                        )
                    )

                AnalyticsManager.getInstance()
                    .track(
                        Event.SUBSCRIPTION_SUCCESSFUL,
                        AnalyticsParamUtils.subscriptionSuccessParams(SubscriptionType.INAPP)
                    )
            }
            IAPResult.PurchaseConfirmationFailed, IAPResult.PurchaseIsInvalid,
            IAPResult.PurchaseFailed -> {
                val packageInfo = subscriptionEventTracker.packageInfo
                trackAdjustEvent(
                    paymentType = "subscription",
                    productId = packageInfo?.product?.id,
                    price = packageInfo?.product?.price?.formatted,
                    userId = appState.user?.userId ?: "",
                    errorCode = subscriptionEventTracker.errorCode.toString(),
                    description = subscriptionEventTracker.iapResult.errorDescription
                )
                AnalyticsManager.getInstance()
                    .track(
                        Event.EVENT_INAPP_SUBSCRIPTION_SERVER_ACTIVATION_FAILED,
                        AnalyticsParamUtils.inappFailParams(
                            "subscription",
                            packageInfo?.product?.id ?: "",
                            packageInfo?.product?.price?.formatted ?: "",
                            appState.user?.userId ?: "",
                            "",
                            "",
                            subscriptionEventTracker.errorCode.toString(),
                            subscriptionEventTracker.iapResult.errorDescription
                        )
                    )
            }
            else -> {
            }
        }
    }

    /**
     * Builds the purchase-failed event with five callback parameters and sends it.
     */
    private fun trackAdjustEvent(
        paymentType: String,
        productId: String?,
        price: String?,
        userId: String,
        errorCode: String,
        description: String
    ) {
        val adjustEvent = AdjustEvent("<adjust_event_token_purchase_failed>")
        adjustEvent.addCallbackParameter("payment_type", paymentType)
        adjustEvent.addCallbackParameter("product_id", productId)
        adjustEvent.addCallbackParameter("user_id", userId)
        adjustEvent.addCallbackParameter("errorCode", errorCode)
        adjustEvent.addCallbackParameter("description", description)
        Adjust.trackEvent(adjustEvent)
    }

    private fun handleDCBPayment(urlParameters: Uri?) {
        urlParameters?.let { uri ->
            val dcbUrl = uri.getQueryParameter("dcbURL")
            Log.w("MY_DCB_URL", dcbUrl ?: "")
            // A missing or empty dcbURL does nothing, so the WebView just continues loading the
            // navigated URL.
            if (dcbUrl != null && dcbUrl.isNotEmpty()) {
                // Success sends "dcb_success" and closes this dialog; failure only sends "fail",
                // so the user can pick another option.
                val onResult: (Boolean) -> Unit = { isSuccess ->
                    if (isSuccess) {
                        mSubject?.onNext("dcb_success")
                        dismiss()
                    } else {
                        mSubject?.onNext("fail")
                        // Don't dismiss
                    }
                }
                // Empty strings fill the two unused arguments, and a missing email is sent as an
                // empty string.
                val dcbFragment = DCBFragment.newInstance(
                    dcbUrl,
                    appState.user?.email ?: "",
                    NetworkUtils.getMNC(activity),
                    NetworkUtils.getMCC(activity),
                    appState.currentLanguage,
                    "",
                    "",
                    onResult
                )
                // The billing fragment is shown only while an activity is attached.
                activity?.let { activity ->
                    activity.supportFragmentManager?.let { fragmentManager ->
                        dcbFragment.show(fragmentManager, "DCBFragment")
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Hides both spinners so no ProgressDialog window outlives the fragment.
        showApiLoadingDialog(false)
        showLoadingDialog(false)

    }

    /**
     * Shows the post purchase dialog with the state of the purchase.
     */
    private fun showPostPurchaseDialog(iapError: IAPResult) {
        // Both spinners are hidden first, because either one may still be showing when a purchase
        // result arrives.
        showApiLoadingDialog(false)
        showLoadingDialog(false)
        if (iapError == IAPResult.Success) {
            DialogUtils.appDialog(
                requireActivity(),
                "",
                getString(R.string.subscription_success),
                true,
                null,
                R.color.green,
                true,
                requireDialog()
            ).setOnDismissListener {
                // Sends the "success" that onUserRefreshFinished held back when
                // viewRefreshRequired is true, then closes the subscription screen.
                if (viewRefreshRequired) {
                    mSubject?.onNext("success")
                }
                dismiss()
            }
        } else {
            showPurchaseError(iapError)
        }
    }

    private fun showPurchaseError(error: IAPResult) {
        // A user cancel shows nothing; a purchase that completed but was not validated uses the
        // longer overload with the same two extra arguments the success dialog passes.
        if (error != IAPResult.UserCancelledPurchaseIntent) {
            if (error.purchaseCompletedButNotValidated()) {
                DialogUtils.appDialog(
                    requireActivity(),
                    "",
                    resources.getString(error.description),
                    false,
                    error.icon,
                    error.rippleColor,
                    true,
                    requireDialog()
                )
            } else {
                DialogUtils.appDialog(
                    requireActivity(),
                    "",
                    resources.getString(error.description),
                    false,
                    error.icon,
                    error.rippleColor
                )
            }
        }
    }

    companion object {
        const val TAG = "SubscriptionDialog"
        /**
         * Assigned by each newInstance call and read by the remote config callback in
         * onCreateView; reading it before any newInstance call throws.
         */
        lateinit var subscriptionDialog: SubscriptionDialog
        const val VIDEO_ID = "video_id"
        const val SHOW_INVITE = "show_invite"
        const val INVITE_TXT = "invite_txt"
        const val SOURCE = "screen_id"
        const val INVITE_MESSAGE = "invite_message"
        const val REFERRAL_INFO = "referralInfo"
        private const val SUBSCRIPTION_SMS_KEY = "subs_sms_key"
        private const val SUBSCRIPTION_SCREEN_DISMISS = "subs_view_dismiss"
        private const val REFRESH_SUBS_SCREEN = "refresh_subs_screen"
        const val VIEW_REFRESH_REQUIRED = "view_refresh_required"
        const val PARAM_INAPP = "inapp"
        private const val VIP_JOURNEY_SUBS_DISMISS_ENABLED = "vipJourneySubscriptionDismissEnabled"
        /**
         * Packs every argument into the bundle that onCreateView and onViewCreated read, and
         * records the new instance in subscriptionDialog. Referral info is added only when it is
         * non-null, which is why onCreateView keeps the field untouched on a missing key.
         */
        fun newInstance(
            shouldShowInvite: Boolean,
            inviteText: String?,
            paymentSource: String,
            videoId: String,
            videoTitle: String?,
            message: String?,
            referralInfo: ReferralPopupInfo? = null,
            viewRefreshRequired: Boolean = false
        ): DialogFragment {
            val dialog = SubscriptionDialog()
            val bundle = Bundle()
            bundle.putString(SOURCE, paymentSource)
            bundle.putString(VIDEO_ID, videoId)
            bundle.putBoolean(SHOW_INVITE, shouldShowInvite)
            bundle.putString(INVITE_TXT, inviteText)
            bundle.putString("video_title", videoTitle)
            bundle.putString(INVITE_MESSAGE, message)
            bundle.putBoolean(VIEW_REFRESH_REQUIRED, viewRefreshRequired)
            subscriptionDialog = dialog
            if (referralInfo != null) bundle.putParcelable(REFERRAL_INFO, referralInfo)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with this fragment as lifecycle owner, so it is removed with the fragment.
        // While close is enabled, back finishes the whole host activity rather than only
        // dismissing the dialog; otherwise the press is consumed and nothing happens.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isCloseEnabled)
                    requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            callback
        )
    }
}
