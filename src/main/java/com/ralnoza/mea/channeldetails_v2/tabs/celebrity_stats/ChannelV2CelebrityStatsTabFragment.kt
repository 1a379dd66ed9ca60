/*
 * Shows a channel's celebrity stats tab. It reads the channel id, title and user name from the
 * arguments Bundle that newInstance fills. In onCreateView it gets its presenter from the
 * application component, subscribes itself as the view and requests stats for the channel id. When
 * the presenter calls back with setCelebrityStats, it fills the count fields and makes the redeem
 * card open a mail app with a prefilled redemption request. The presenter is unsubscribed in
 * onDestroyView, and a screen analytics event is tracked on every resume.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelCelebrityStatsV2Contract
import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelCelebrityStatsV2Presenter
import com.ralnoza.mea.data.model.channel_v2.ChannelCelebrityStatsV2ResponseData
import com.ralnoza.mea.utils.AnalyticsParamUtils

import javax.inject.Inject

class ChannelV2CelebrityStatsTabFragment : Fragment(), ChannelCelebrityStatsV2Contract.View {

    /**
     * Null when the arguments hold no "channel_id"; then onCreateView makes no stats request.
     */
    private var channelID: String? = null
    private lateinit var channelTitle: String
    private var userName: String = ""
    /**
     * Stays empty until setCelebrityStats runs; the redeem click listener is only attached there,
     * so the email never goes out with this empty value.
     */
    private var pointsToRedeem: String = ""
    companion object {

        @JvmStatic
        fun newInstance(id: String, title: String, user: String) =
            ChannelV2CelebrityStatsTabFragment().apply {
                // These keys must match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putString("channel_id", id)
                    putString("channel_title", title)
                    putString("user_name", user)
                }
            }
    }

    /**
     * Filled by field injection in onCreateView, so nothing may touch the presenter before the
     * view is created.
     */
    @Inject
    lateinit var presenter: ChannelCelebrityStatsV2Presenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("channel_id")?.let { id -> channelID = id }
            it.getString("channel_title")?.let { title -> channelTitle = title }
            it.getString("user_name")?.let { name -> userName = name }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the mail app records the screen event again.
        AnalyticsManager.instance.track(ScreenEvent.EVENT_CHANNEL_CELEBRITY_STATS_TAB_SCREEN, AnalyticsParamUtils.channelDetailsScreenParams(channelID, channelTitle))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MyApplication?)?.appComponent?.inject(this)
        // Subscribing comes after injection and before the stats request, so the result has a view
        // to be delivered to.
        presenter.subscribe(this)
        channelID?.let { presenter.getCelebrityStats(it) }
        return inflater.inflate(R.layout.fragment_channel_v2_celebrity_stats_tab, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the subscribe in onCreateView, which runs again if the view is recreated.
        presenter.unsubscribe()
    }

    /**
     * Each count is shown with toString. The earned points are also kept as text for the
     * redemption email.
     */
    override fun setCelebrityStats(data: ChannelCelebrityStatsV2ResponseData) {
        view!!.findViewById<TextView>(R.id.videos_text).text = data.videos.toString()
        view!!.findViewById<TextView>(R.id.chats_text).text = data.chatMessageCount.toString()
        view!!.findViewById<TextView>(R.id.screen_views_text).text = data.screenViews.toString()
        view!!.findViewById<TextView>(R.id.followers_text).text = data.followers.toString()
        view!!.findViewById<TextView>(R.id.points).text = data.earnedPoints.toString()
        pointsToRedeem = data.earnedPoints.toString()
        view!!.findViewById<CardView>(R.id.redeem_points).setOnClickListener(View.OnClickListener {
            openEmailClient()
        })
    }

    /**
     * The subject and body are passed through Uri.encode so spaces, colons and the newline survive
     * inside the mailto query. For example, 120 points puts "Points%20to%20Redeem%3A%20120" into
     * the body parameter.
     */
    private fun openEmailClient() {
        val recipient = "rewards@studio.example"
        val subject = "Creator - Points Redemption Request"
        val body = "${userName}\nPoints to Redeem: $pointsToRedeem"

        val mailto = "mailto:$recipient?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}"

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(mailto)
        }

        // When no app can handle the intent, resolveActivity returns null and the click has no
        // effect.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }
}
