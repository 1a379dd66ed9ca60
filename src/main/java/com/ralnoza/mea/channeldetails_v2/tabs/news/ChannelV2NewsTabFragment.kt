/*
 * Shows a channel's news inside a WebView. The channel id and title come from the arguments that
 * newInstance writes. Creating the view injects the presenter, subscribes to it and requests the
 * news URL. The presenter then calls setChannelNewsV2, which configures the WebView and loads the
 * page, and destroying the view unsubscribes.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.utils.AnalyticsParamUtils
import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 * Use the [ChannelV2NewsTabFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ChannelV2NewsTabFragment : Fragment(),ChannelNewsV2Contract.View {

    /**
     * Read from the "channel_id" argument and required when the view is created.
     */
    private var channelID: String? = null
    /**
     * Set only from the "channel_title" argument, and must be set before onResume reads it.
     */
    private lateinit var channelTitle: String

    @Inject
    lateinit var presenter: ChannelNewsV2Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match the ones newInstance writes, and a missing key leaves the field
        // unset.
        arguments?.apply {
            getString("channel_id")?.let { channelID = it }
            getString("channel_title")?.let { channelTitle = it }
        }

    }
    override fun onResume() {
        super.onResume()
        // Tracks the news tab screen view with the channel id and title each time the fragment
        // resumes.
        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_CHANNEL_NEWS_TAB_SCREEN, AnalyticsParamUtils.channelDetailsScreenParams(
            channelID,
            channelTitle))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MyApplication?)?.appComponent?.inject(this)

        presenter.subscribe(this)

        // The request goes out before the layout is returned, so the reply can arrive only after
        // the view exists, since setChannelNewsV2 depends on it.
        presenter.getChannelNewsV2(channelID!!)

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_channel_v2_news_tab, container, false)
    }

    companion object {

        /**
         * Use this factory so onCreate finds the id and title under the expected keys.
         */
        @JvmStatic fun newInstance(id: String, title:
            String) =
            ChannelV2NewsTabFragment().apply {
                arguments = Bundle().apply {
                    putString("channel_id", id)
                    putString("channel_title", title)
                }
            }
    }

    /**
     * Runs only while a view exists, because requireView throws once the view is gone.
     */
    override fun setChannelNewsV2(url: String) {

        val webSettings = requireView().findViewById<WebView>(R.id.webView).settings
        webSettings.javaScriptEnabled=true

        requireView().findViewById<WebView>(R.id.webView).setBackgroundColor(ContextCompat.getColor(requireActivity(),
            R.color.colorPrimaryDark))

        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)

        // Exposed to page scripts as "ok"; the click callback does nothing
        requireView().findViewById<WebView>(R.id.webView).addJavascriptInterface(object : Any() {

            @JavascriptInterface
            fun performClick(str: String) {
            }
        }, "ok")
    }

    /**
     * Detaching the presenter here stops late news results from reaching a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        presenter.unsubscribe()
    }

}
