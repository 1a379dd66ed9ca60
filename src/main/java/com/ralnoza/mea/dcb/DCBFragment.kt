/*
 * Shows a full-screen dialog that runs a subscription web page in a WebView and turns the URLs
 * that page visits into purchase results. The page URL comes from the "url" argument. When that
 * argument is absent or empty, the injected presenter is asked for a URL instead, and setDCBUrl
 * loads any URL handed back later. Every URL the WebView redirects to, finishes or starts is read
 * for query parameters: a "success" status leads to onSuccess and any other status leads to
 * onFail. dcbState records that outcome so that dismissal and the back key can decide whether to
 * log a cancellation. The caller's callback is held in the companion and receives true from
 * onSuccess and false from onFail.
 */
package com.ralnoza.mea.dcb

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.InsiderTracker
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.enums.SubscriptionType
import com.ralnoza.mea.splash.SplashActivity
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils

import io.reactivex.subjects.Subject

import kotlinx.android.synthetic.main.dialog_dcb.*

import java.util.HashMap

import javax.inject.Inject

class DCBFragment : DialogFragment(), DcbContract.View {
    @Inject
    lateinit var presenter: DcbContract.Presenter

    /**
     * Created in onCreateView and shown in onStart, which runs after it; the WebViewClient hides
     * it in onPageFinished.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * Outcome of the flow: 0 while no result URL has been seen, 1 after a success status, and 2
     * after any other status; onDismiss and the back key read it to decide whether to log a
     * cancellation.
     */
    private var dcbState = 0
    /**
     * Filled from the video arguments in loadDCBPage and attached to every analytics event; they
     * stay empty until that runs.
     */
    private var title = ""
    private var id = ""
    private var subject: Subject<String>? = null

    companion object {
        const val TAG = "DCBFragment"
        private const val USER_EMAIL: String = "email"
        private const val USER_MCC: String = "mcc"
        private const val USER_MNC: String = "mnc"
        private const val APP_LANG: String = "lang"
        private const val SUBSCRIPTION_SCREEN_DISMISS: String = "subs_view_dismiss"
        private const val SUBSCRIPTION_SMS_KEY: String = "subs_sms_key"

        /**
         * Kept in the companion, so it is shared by all instances and the last newInstance call
         * decides what onDCBPurchaseSuccess invokes; being lateinit, it must be set by a factory
         * before any result arrives.
         */
        private lateinit var callback: ((purchaseStatus: Boolean) -> Unit)

        /**
         * Stores a page URL in the arguments, so onViewCreated loads it directly; a null or empty
         * URL falls back to the presenter.
         */
        fun newInstance(
            url: String?,
            email: String,
            mnc: String,
            mcc: String,
            lang: String,
            videoId: String?,
            videoTitle: String?,
            callback: ((purchaseStatus: Boolean) -> Unit)
        ): DCBFragment {
            val args = Bundle()
            val fragment = DCBFragment()
            args.putString("url", url)
            args.putString(USER_EMAIL, email)
            args.putString(USER_MNC, mnc)
            args.putString(USER_MCC, mcc)
            args.putString(APP_LANG, lang)
            args.putString("video_id", videoId)
            args.putString("video_title", videoTitle)
            DCBFragment.callback = callback
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores no url, so onViewCreated always asks the presenter, and installs a no-op callback
         * that replaces any callback registered earlier.
         */
        fun newInstance(
            email: String,
            mnc: String,
            mcc: String,
            lang: String,
            videoId: String?,
            videoTitle: String?
        ): DCBFragment {
            val args = Bundle()
            val fragment = DCBFragment()
            args.putString(USER_EMAIL, email)
            args.putString(USER_MNC, mnc)
            args.putString(USER_MCC, mcc)
            args.putString(APP_LANG, lang)
            args.putString("video_id", videoId)
            args.putString("video_title", videoTitle)
            DCBFragment.callback = { }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Logs a cancellation only while no result has been seen; for example, loadDCBPage dismissing
     * for a blank URL reaches here with state 0.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (dcbState == 0) {
            AnalyticsManager.getInstance()
                .track(
                    Event.DCB_SUBSCRIPTION_CANCELLED,
                    AnalyticsParamUtils.genericParams(id, title)
                )
        }
        super.onDismiss(dialog)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {}
    override fun dismissDialog() {
        dismiss()
    }

    override fun showAPIError(message: String?) {
    }

    fun onDCBPurchaseSuccess(isSuccess: Boolean) {
        callback.invoke(isSuccess)
    }

    /**
     * Updates the subscribed status, logs two analytics events and an Adjust event, and shows the
     * success dialog only while the fragment is attached. It then reports true and dismisses;
     * state is already 1 when the WebView calls this, so onDismiss logs no cancellation.
     */
    override fun onSuccess(message: String?, price: String?) {
        InsiderTracker().updateSubscribedStatus(true)
        AnalyticsManager.getInstance()
            .track(
                Event.DCB_SUBSCRIPTION_SUCCESSFUL,
                AnalyticsParamUtils.dcbSuccessparams(id, title, price ?: "0")
            )
        AnalyticsManager.getInstance()
            .track(
                Event.SUBSCRIPTION_SUCCESSFUL,
                AnalyticsParamUtils.subscriptionSuccessParams(SubscriptionType.DCB)
            )

        val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
        Adjust.trackEvent(adjustEvent)
        if (isAdded && activity != null) {
            DialogUtils.showResultDialog(
                activity as AppCompatActivity, true,
                getString(R.string.lbl_success), message ?: "", false
            )
        }

        onDCBPurchaseSuccess(true)
        dismissDialog()
    }

    /**
     * Does nothing when the page sent no message or the fragment is detached, so the callback
     * receives false only when the failure dialog is shown.
     */
    fun onFail(message: String?) {
        if (message != null) {
            if (isAdded && activity != null) {
                DialogUtils.showResultDialog(
                    activity as AppCompatActivity,
                    false,
                    getString(R.string.lbl_fail),
                    message
                )
                onDCBPurchaseSuccess(false)
            }
        }
    }

    /**
     * Loads a URL supplied after creation, the path used when no url argument was given.
     */
    override fun setDCBUrl(dcbUrl: String) {

        loadDCBPage(dcbUrl)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = super.onCreateDialog(savedInstanceState)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back press: report the cancellation and leave the screen
        alertDialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    // A back press after a failure (state 2) still counts as a cancellation; only
                    // a success suppresses it, and the host is sent home only when it is a
                    // SplashActivity.
                    if (dcbState != 1) {
                        AnalyticsManager.getInstance()
                            .track(
                                Event.DCB_SUBSCRIPTION_CANCELLED,
                                AnalyticsParamUtils.genericParams(id, title)
                            )
                        (activity as? SplashActivity)?.startHomeScreen()
                    }
                    // Calls DialogFragment's onDismiss directly, bypassing this class's override,
                    // so the cancellation is not logged a second time; the key-up event is then
                    // consumed.
                    super.onDismiss(alertDialog)

                    return@setOnKeyListener true
                }
            }
            // Back key-down and every other key are left to default handling.
            false
        }
        return alertDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity!!.application as MyApplication).appComponent.inject(this)
        presenter.subscribe(this)
        val view = inflater.inflate(R.layout.dialog_dcb, container, false)
        progressDialog = ProgressDialog(activity)
        progressDialog.setProgressDrawable(ContextCompat.getDrawable(activity!!, R.drawable.progress_drawable))
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(activity!!, R.drawable.progress_drawable))
        progressDialog.setCancelable(true)
        progressDialog.setMessage(getString(R.string.lbl_loading))
        return view
    }

    override fun onStart() {
        super.onStart()
        if (!progressDialog.isShowing) progressDialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Example: the six-argument newInstance stores no url, so the presenter is asked for one.
        if (arguments?.containsKey("url")!! &&
            arguments?.getString("url", "")!!.isNotEmpty()
        ) {
            loadDCBPage(arguments?.getString("url", "")!!)
        } else {
            presenter.getDCBUrl()
        }
    }

    private fun loadDCBPage(url: String) {
        webView.requestFocus()
        webView.requestFocus(View.FOCUS_DOWN)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        // Missing arguments read as empty strings and are still sent as the x- request headers
        // below.
        val email = arguments!!.getString(USER_EMAIL, "")
        val mnc = arguments!!.getString(USER_MNC, "")
        val mcc = arguments!!.getString(USER_MCC, "")
        val lang = arguments!!.getString(APP_LANG, "")

        id = arguments!!.getString("video_id", "")
        title = arguments!!.getString("video_title", "")

        // All three result hooks parse status, message and price from the query. For example,
        // ?status=SUCCESS&price=4.99 matches success ignoring case, sets state 1 and calls
        // onSuccess with price 4.99. A missing or different status sets state 2 and logs a
        // failure.
        webView.webViewClient = (object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {

                val uri = Uri.parse(url)
                val status = uri.getQueryParameter("status")
                val message = uri.getQueryParameter("message")
                val price = uri.getQueryParameter("price")

                if ("success".equals(status, true)) {
                    dcbState = 1
                    onSuccess(message, price)
                } else {
                    dcbState = 2
                    AnalyticsManager.getInstance()
                        .track(
                            Event.DCB_SUBSCRIPTION_FAILED,
                            AnalyticsParamUtils.genericParams(
                                id,
                                title
                            )
                        )
                    onFail(message)
                }

                // Returning false lets the WebView load the URL itself once it has been inspected.
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                // With no request, it falls back to the URL first passed to loadDCBPage.
                val uri = request?.url ?: Uri.parse(url)
                val status = uri.getQueryParameter("status")
                val message = uri.getQueryParameter("message")
                val price = uri.getQueryParameter("price")

                if ("success".equals(status, true)) {
                    dcbState = 1
                    onSuccess(message, price)
                } else {
                    dcbState = 2
                    AnalyticsManager.getInstance()
                        .track(
                            Event.DCB_SUBSCRIPTION_FAILED,
                            AnalyticsParamUtils.genericParams(
                                id,
                                title
                            )
                        )
                    onFail(message)
                }

                return false
            }

            override fun onPageFinished(viewz: WebView?, urlz: String?) {
                super.onPageFinished(viewz, urlz)
                Log.d(TAG, "dismissLoading")

                // The progress dialog is hidden only while the host activity is at least STARTED.
                if (progressDialog.isShowing && activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) progressDialog.dismiss()

                // Any exception while parsing or handling the finished URL is swallowed.
                try {

                    val uri = Uri.parse(urlz)
                    val status = uri.getQueryParameter("status")
                    val message = uri.getQueryParameter("message")
                    val price = uri.getQueryParameter("price")

                    if ("success".equals(status, true)) {
                        dcbState = 1
                        onSuccess(message, price)
                    } else {
                        dcbState = 2
                        AnalyticsManager.getInstance()
                            .track(
                                Event.DCB_SUBSCRIPTION_FAILED,
                                AnalyticsParamUtils.genericParams(
                                    id,
                                    title
                                )
                            )
                        onFail(message)
                    }
                } catch (ignore: Exception) {

                }

            }

            override fun onPageStarted(view: WebView?, urlz: String?, favicon: Bitmap?) {
                super.onPageStarted(view, urlz, favicon)
                Log.d(TAG, "startLoading")

                val uri = Uri.parse(urlz)

                // The page asks to continue the subscription by SMS
                if (uri.getQueryParameter("navigation") != null &&
                    uri.getQueryParameter("navigation")!!.isNotEmpty() &&
                    uri.getQueryParameter("navigation") != null &&
                    uri.getQueryParameter("navigation")!!.isNotEmpty() &&
                    uri.getQueryParameter("phoneNumber") != null &&
                    uri.getQueryParameter("body") != null
                ) {

                    // The phone number and body become an sms: URI opened with ACTION_VIEW; for
                    // example, phoneNumber=1234 and body=JOIN give sms:1234;?&body=JOIN.
                    val smsBody =
                        "${uri.getQueryParameter("phoneNumber")}" +
                                ";?&body=${uri.getQueryParameter("body")}"
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("sms:$smsBody")
                    startActivity(intent)

                    // The dialog then closes, and the host learns through the fragment result
                    // under SUBSCRIPTION_SMS_KEY that the screen was dismissed to continue by SMS.
                    dismiss()
                    setFragmentResult(
                        SUBSCRIPTION_SMS_KEY,
                        bundleOf(SUBSCRIPTION_SCREEN_DISMISS to true)
                    )

                }

            }
        })


        AnalyticsManager.getInstance()
            .track(ScreenEvent.EVENT_SCREEN_DCB, AnalyticsParamUtils.genericParams(id, title))
        Log.d(TAG, "Loading url: $url")
        // These headers are attached to this initial load request.
        val headers: MutableMap<String, String> = HashMap()
        headers["x-user-email"] = email
        headers["x-api-mnc"] = mnc
        headers["x-api-mcc"] = mcc
        headers["x-user-lang"] = lang
        // A blank URL closes the dialog at once; with state still 0, onDismiss logs this as a
        // cancellation.
        if (url.isNotBlank()) {

            AnalyticsManager.getInstance()
                .track(
                    Event.DCB_SUBSCRIPTION_STARTED,
                    AnalyticsParamUtils.genericParams(id, title)
                )

            webView.loadUrl(url, headers)
        } else {
            dismiss()
        }
    }

    fun setBehaviourSubject(bSubject: Subject<String>) {

        subject = bSubject
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen on every resume, without the video parameters that loadDCBPage sends.
        AnalyticsManager.getInstance()
            .track(ScreenEvent.EVENT_SCREEN_DCB)
    }



}
