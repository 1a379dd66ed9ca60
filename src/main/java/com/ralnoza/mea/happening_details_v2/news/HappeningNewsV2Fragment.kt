/*
 * Shows a happening's news in a web view. newInstance packs the id and title into arguments, and
 * onCreate reads them back. onCreateView injects the presenter, subscribes to it and asks it for
 * the news URL, closing the host activity when the id is missing or empty. The presenter answers
 * through setHappeningNewsV2, which sets up the webView and loads the URL. onResume logs a screen
 * event with the id and title, and onDestroyView unsubscribes so the presenter stops calling back
 * into a fragment whose view is gone.
 */
package com.ralnoza.mea.happening_details_v2.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsContract
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.widget.LollipopFixedWebView
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class HappeningNewsV2Fragment : Fragment(),
    HappeningNewsV2Contract.View {

    private var happeningId: String? = null
    private lateinit var happeningTitle: String

    @Inject
    lateinit var presenter: HappeningNewsV2Presenter

    companion object {

        @JvmStatic
        fun newInstance(id: String, title: String): HappeningNewsV2Fragment {
            val fragment = HappeningNewsV2Fragment()
            val args = Bundle().apply {
                // These keys must match the ones read back in onCreate, or the id and title are
                // lost.
                putString("happening_id", id)
                putString("happening_title", title)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("happening_id")?.let { id ->
                happeningId = id
            }
            it.getString("happening_title")?.let { title ->
                happeningTitle = title
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_HAPPENINGS_NEWS_TAB,
            AnalyticsParamUtils.channelDetailsScreenParams(happeningId, happeningTitle)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        (activity?.application as MyApplication?)?.appComponent?.inject(this)

        presenter.subscribe(this)

        happeningId?.let {
            if (!it.isNullOrEmpty()) {
                presenter.getHappeningNewsV2(it)
            } else {
                activity?.finish()
            }
        } ?: kotlin.run {
            activity?.finish()
        }

        // Picks the layout by whether the fragment's current view already holds a webView. While
        // the fragment has no view yet, view is null, so the normal-webview layout is inflated.
        return when (view?.findViewById<LollipopFixedWebView>(R.id.webView)) {
            null -> {
                inflater.inflate(
                    R.layout.fragment_happening_news_v2_normal_webview,
                    container,
                    false
                )
            }
            else -> {
                inflater.inflate(R.layout.fragment_happening_news_v2, container, false)
            }
        }

    }

    /**
     * Called by the presenter with the news URL. Each step looks up the same webView again, turns
     * on JavaScript and sets the background colour before loading the page.
     */
    override fun setHappeningNewsV2(url: String) {
        view!!.findViewById<LollipopFixedWebView>(R.id.webView).settings.javaScriptEnabled =
            true
        view!!.findViewById<LollipopFixedWebView>(R.id.webView).setBackgroundColor(
            ContextCompat.getColor(
                activity!!,
                R.color.colorPrimaryDark
            )
        )
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        view!!.findViewById<LollipopFixedWebView>(R.id.webView).webViewClient =
            WebViewClient()
        view!!.findViewById<LollipopFixedWebView>(R.id.webView).loadUrl(url)
        view!!.findViewById<LollipopFixedWebView>(R.id.webView).addJavascriptInterface(object {
            @JavascriptInterface
            fun performClick(strl: String) {
            }
        }, "ok")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
    }
}
