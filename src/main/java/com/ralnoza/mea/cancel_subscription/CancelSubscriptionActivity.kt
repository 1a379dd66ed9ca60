/*
 * Hosts the web page that carries out subscription cancellation. onCreate injects and subscribes
 * the presenter, which calls back setCancelSubData. That loads the page with user id and language
 * in the query and the access token as a header. The page reports its result by navigating to a
 * URL with state and message parameters, which the WebViewClient routes to onSuccess, onFailed or
 * onCancel. Each outcome is tracked in analytics.
 */
package com.ralnoza.mea.cancel_subscription

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.InsiderTracker
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.utils.DialogUtils

import java.net.URLEncoder
import java.util.HashMap

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_cancel_subscription.*

import org.json.JSONObject

class CancelSubscriptionActivity : AppCompatActivity(), CancelSubContract.View {

    @Inject
    lateinit var presenter: CancelSubContract.Presenter
    val TAG = "cancelSubscription"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cancel_subscription)
        (this.application as MyApplication).appComponent.inject(this)
        presenter.subscribe(this)
        AnalyticsManager.getInstance().track(ScreenEvent.CANCEL_SUBSCRIPTION_SCREEN)
        presenter.getCancelSubData()
    }

    override fun onPause() {
        super.onPause()
        // Detaches the view on pause. Nothing subscribes it again in onResume, so presenter
        // callbacks after a pause no longer reach this activity.
        presenter.unsubscribe()
    }

    override fun setCancelSubData(userId: String, language: String, accessToken: String) {
        webView.requestFocus()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                val uri = Uri.parse(url)
                var state = uri.getQueryParameter("state")
                var message = uri.getQueryParameter("message")
                // Only a URL with both parameters counts as a result. For example,
                // ?state=failed&message=x hides the page and calls onFailed("x"), and any state
                // other than success or failed calls onCancel.
                if (state != null && message != null) {
                    webView.visibility = View.GONE
                    if (state == "success") {
                        onSuccess(message)
                    } else if (state == "failed") {
                        onFailed(message)
                    } else {
                        onCancel(message)
                    }
                }
                // Returning false lets the web view load the URL itself, result URLs included.
                return false
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // Records an attempt each time a page whose URL contains the start address becomes
                // visible. The !! throws if url is null.
                if (url!!.contains("https://portal.videoapp.example/subscribers/inapp/unsubscribe/begin")) {
                    AnalyticsManager.getInstance().track(Event.CANCEL_SUBSCRIPTION_ATTEMPT,JSONObject())

                }
            }


        }
        // The access token is sent as a request header, not in the query string.
        val map: MutableMap<String, String> = HashMap()
        map["accessToken"] = accessToken
        val buffer =
            StringBuffer("https://portal.videoapp.example/subscribers/inapp/unsubscribe/begin")
        // The single-argument encode uses the platform default charset.
        buffer.append("?userId=" + URLEncoder.encode(userId))
        buffer.append("&lang=" + URLEncoder.encode(language))
        webView.loadUrl(buffer.toString(), map)

    }

    override fun onSuccess(message: String) {
        // Marks the user as no longer subscribed for tracking before the dialog appears.
        InsiderTracker().updateSubscribedStatus(false)
        DialogUtils.showResultDialog(
            this,
            true,
            getString(R.string.lbl_success), message
        )
        AnalyticsManager.getInstance().track( Event.CANCEL_SUBSCRIPTION_SUCCESSFUL,JSONObject())
    }

    override fun onResume() {
        super.onResume()
        // onCreate also tracks this screen event, so a fresh launch records it twice.
        AnalyticsManager.getInstance().track(ScreenEvent.CANCEL_SUBSCRIPTION_SCREEN)
    }

    override fun onFailed(message: String) {
        DialogUtils.showResultDialog(
            this,
            false, getString(
                R.string.lbl_fail
            ), message
        )
        AnalyticsManager.getInstance().track(Event.CANCEL_SUBSCRIPTION_FAILED,JSONObject())
    }

    /**
     * Unlike success and failure, a cancel closes the screen without a dialog.
     */
    override fun onCancel(message: String) {
        AnalyticsManager.getInstance().track(Event.CANCEL_SUBSCRIPTION_CANCELLED, JSONObject())
        finish()
    }

    /**
     * A back press is also counted as a cancellation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsManager.getInstance().track(
            Event.CANCEL_SUBSCRIPTION_CANCELLED,JSONObject()
        )
    }
}
