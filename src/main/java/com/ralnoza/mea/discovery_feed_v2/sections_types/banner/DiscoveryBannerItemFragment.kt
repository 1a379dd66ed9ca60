/*
 * Shows one banner page of the discovery feed, either as a native ad slot run by AdsManagerFactory
 * or as a web page in a WebView with a touch overlay on top. newInstance stores the section id and
 * banner in the arguments Bundle, and onViewCreated reads them back and chooses the layout. Every
 * setup step uses requireView(), so it can only run once the view exists. Touches on the overlay
 * stop the parent feed's auto-scroll for this section. Taps, long presses and double taps all call
 * bannerClicked, which logs analytics and, for navigational banners, opens the screen named by
 * appSection.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.banner

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R
import com.ralnoza.mea.ads.admanager.AdsManagerFactory
import com.ralnoza.mea.analytics.AnalyticsContract
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.audio_rooms.AudioRoomsActivity
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsBannerSection
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.enums.DiscoveryBannerTypesEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.web_Shop.WebShopActivity
import com.ralnoza.mea.widget.OnSwipeTouchListener

/**
 * Bundle keys shared by newInstance and onViewCreated; both sides must use the same key or the
 * value reads back as missing.
 */
private const val ARG_SECTION_ID = "sectionID"
private const val ARG_BANNER_ITEM = "bannerItem"

/**
 * A simple [Fragment] subclass.
 * Use the [DiscoveryBannerItemFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DiscoveryBannerItemFragment : Fragment() {
    /**
     * Null until onViewCreated reads the arguments, and stays null when no arguments were set.
     */
    private var bannerItem: DiscoverySectionsBannerSection? = null
    /**
     * Stays 0 when the arguments lack the key, because getInt falls back to 0.
     */
    private var sectionId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,

        ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_discovery_banner_item, container, false)
    }

    /**
     * Suppresses the lint warnings for enabling JavaScript and for a touch listener on the
     * overlay.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, all setup is skipped and the view keeps its layout defaults.
        arguments?.let {
            // On API 33 (TIRAMISU) and above the typed getParcelable is used; older versions use
            // the untyped call plus a safe cast, so a value of another type becomes null instead
            // of throwing.
            this.bannerItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    ARG_BANNER_ITEM,
                    DiscoverySectionsBannerSection::class.java
                )
            } else {
                requireArguments().getParcelable<Parcelable>(ARG_BANNER_ITEM) as? DiscoverySectionsBannerSection
            }
            this.sectionId = it.getInt(ARG_SECTION_ID)
            // Ad banners show the native ad container and hide the WebView, then hand the ads list
            // (an empty list when absent) to AdsManagerFactory.
            if (this.bannerItem?.type == DiscoveryBannerTypesEnum.ad.type) {
                val ads = this.bannerItem?.data?.ads
                toggleAdLayoutsVisibility(true)
                AdsManagerFactory(
                    requireContext(),
                    requireView().findViewById<View>(R.id.native_ad_layout)
                        .findViewById<FrameLayout>(R.id.ads_container),
                    this.bannerItem?.data?.ads ?: mutableListOf(),
                    requireView().findViewById<View>(R.id.native_ad_layout)
                        .findViewById<ConstraintLayout>(R.id.ads_parent), true
                ).initiateAdManager()
            } else {
                // Any other type hides the ad layout and shows the WebView, with a placeholder
                // background until the page draws.
                toggleAdLayoutsVisibility(false)
                setPlaceholderColor()
                // Setting a WebViewClient that does not override URL loading keeps link
                // navigations inside this WebView instead of handing them to another app.
                requireView().findViewById<android.webkit.WebView>(R.id.banner_item_web_view).webViewClient =
                    object : WebViewClient() {
                        // This overload fires for failed subresources too, not only the main page,
                        // so only a failed main page hides the banner.
                        override fun onReceivedError(
                            view: WebView,
                            request: WebResourceRequest,
                            error: WebResourceError
                        ) {
                            // hide the banner when loading fails
                            if (request.isForMainFrame) view.visibility = View.GONE
                        }
                    }
                requireView().findViewById<WebView>(R.id.banner_item_web_view).webChromeClient =
                    WebChromeClient()
                // JavaScript and DOM storage are enabled before loadUrl, so the first page load
                // already runs with them.
                requireView().findViewById<WebView>(R.id.banner_item_web_view)?.run {
                    requestFocus()
                    requestFocus(View.FOCUS_DOWN)
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    loadUrl(this@DiscoveryBannerItemFragment.bannerItem!!.data?.bannerContentURL.orEmpty())
                }
                // The overlay view receives the gestures, so the banner reacts to clicks without
                // relying on the page's own links.
                requireView().findViewById<View>(R.id.clickable_view)
                    .setOnTouchListener(object : OnSwipeTouchListener(requireContext()) {
                        // Click, long click and double click all lead to the same action; each
                        // calls super first so the base listener keeps its own handling.
                        override fun onClick() {
                            super.onClick()
                            this@DiscoveryBannerItemFragment.bannerClicked()
                        }

                        override fun onLongClick() {
                            super.onLongClick()

                            this@DiscoveryBannerItemFragment.bannerClicked()
                        }

                        override fun onDoubleClick() {
                            super.onDoubleClick()
                            this@DiscoveryBannerItemFragment.bannerClicked()
                        }

                        // Runs for every touch event, swipes included, so any contact pauses the
                        // section's auto-scroll before gesture detection decides whether to
                        // consume the event. The as? cast makes this a no-op when the parent is
                        // not a DiscoveryFeedsFragment.
                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                            (this@DiscoveryBannerItemFragment.parentFragment as? DiscoveryFeedsFragment)?.stopAutoScrollingForBannerSection(
                                this@DiscoveryBannerItemFragment.sectionId
                            )
                            return super.onTouch(v, event)
                        }
                    })
            }
        }
    }

    private fun setPlaceholderColor() {
        // Skipped when the fragment is detached and has no context.
        context?.let {
            val placeholderColor =
                ContextCompat.getColor(it, R.color.low_fi_background_color)
            requireView().findViewById<WebView>(R.id.banner_item_web_view)
                .setBackgroundColor(placeholderColor)
        }
    }

    /**
     * Stops auto-scroll first, then logs the tap, then routes. The tap event gets sectionId as
     * item_id and appSection as destination, or an empty string when appSection is absent.
     */
    fun bannerClicked() {
        (this@DiscoveryBannerItemFragment.parentFragment as? DiscoveryFeedsFragment)?.stopAutoScrollingForBannerSection(
            this@DiscoveryBannerItemFragment.sectionId
        )
        AnalyticsManager.getInstance().track(
            Event.DISCOVERY_BANNER_ITEM_TAP,
            AnalyticsParamUtils.discoveryBannerItemTap(
                item_id = this.sectionId,
                destination = this.bannerItem!!.data?.appSection ?: ""
            )
        )


        // Only navigational banners navigate; a passive banner, or any other type, ends after the
        // tracking call. appSection is matched against each screenName, and an unmatched value
        // does nothing.
        if (this.bannerItem!!.type == DiscoveryBannerTypesEnum.navigationalBanner.type) {
            when (this.bannerItem!!.data?.appSection) {
                // This branch and the next use a plain cast, so they require the parent to be a
                // DiscoveryFeedsFragment and throw ClassCastException otherwise, unlike the as?
                // casts elsewhere.
                NavigationAppSectionEnum.Subscription.screenName -> {
                    (this@DiscoveryBannerItemFragment.parentFragment as DiscoveryFeedsFragment).startSubscriptionFlow()
                }

                NavigationAppSectionEnum.DCBSubscription.screenName -> {
                    (this@DiscoveryBannerItemFragment.parentFragment as DiscoveryFeedsFragment).startDCBFlow()
                }

                // id.toString() on a null id yields the text "null", so the extra is always a
                // String; channel_filter is sent empty.
                NavigationAppSectionEnum.Channel.screenName -> {
                    startActivity(
                        Intent(activity, ChannelsDetailsActivityV2::class.java).putExtra(
                            "channel_id",
                            this@DiscoveryBannerItemFragment.bannerItem!!.data?.id.toString()
                        ).putExtra("channel_filter", "")
                    )
                }

                // Opens the happening details with the id as a String and source set to
                // "discovery".
                NavigationAppSectionEnum.Happening.screenName -> {
                    startActivity(
                        Intent(activity, HappeningDetailsV2Activity::class.java).putExtra(
                            "happening_id",
                            this@DiscoveryBannerItemFragment.bannerItem!!.data?.id.toString()
                        ).putExtra("source", "discovery")
                    )
                }

                // Here id?.toString() puts a null extra when id is missing, instead of the text
                // "null". The shop screen event is then tracked with the carousel as its source.
                NavigationAppSectionEnum.Shop.screenName -> {
                    startActivity(
                        Intent(
                            activity,
                            WebShopActivity::class.java
                        ).putExtra(
                            "shop_id", this@DiscoveryBannerItemFragment.bannerItem!!.data?.id?.toString()
                        )
                    )
                    (AnalyticsManager.getInstance() as AnalyticsContract).track(
                        ScreenEvent.EVENT_SHOP_SCREEN,
                        AnalyticsParamUtils.webShopParams(source = "discoveryBannerCarousel")
                    )
                }

                // Switches to tab index 0 only when the host activity is a MyTabsActivity; in any
                // other host nothing happens.
                NavigationAppSectionEnum.Home.screenName -> {
                    (activity as? MyTabsActivity)?.changeSelectedScreen(0)
                }

                // Same activity and tracking as the shop branch, but it sends product_id instead
                // of shop_id.
                NavigationAppSectionEnum.Product.screenName -> {
                    startActivity(
                        Intent(
                            activity,
                            WebShopActivity::class.java
                        ).putExtra(
                            "product_id",
                            this@DiscoveryBannerItemFragment.bannerItem!!.data?.id.toString()
                        )
                    )
                    (AnalyticsManager.getInstance() as AnalyticsContract).track(
                        ScreenEvent.EVENT_SHOP_SCREEN,
                        AnalyticsParamUtils.webShopParams(source = "discoveryBannerCarousel")
                    )
                }

                NavigationAppSectionEnum.Shop.screenName -> {
                    startActivity(
                        Intent(
                            activity,
                            WebShopActivity::class.java
                        ).putExtra(
                            "shop_id", this@DiscoveryBannerItemFragment.bannerItem!!.data?.id.toString()
                        )
                    )
                    (AnalyticsManager.getInstance() as AnalyticsContract).track(
                        ScreenEvent.EVENT_SHOP_SCREEN,
                        AnalyticsParamUtils.webShopParams(source = "discoveryBannerCarousel")
                    )
                }

                // This branch and the ChannelVoiceNotes branch open the same activity with the
                // same channel_id extra and differ only in voice_room_type.
                NavigationAppSectionEnum.VoiceRoom.screenName -> {
                    startActivity(
                        Intent(
                            activity,
                            VoiceRoomActivity::class.java
                        ).putExtra(
                            "channel_id",
                            this@DiscoveryBannerItemFragment.bannerItem!!.data?.id.toString()
                        ).putExtra("voice_room_type", "voice_room_chat")
                    )
                }

                NavigationAppSectionEnum.ChannelVoiceNotes.screenName -> {
                    startActivity(
                        Intent(
                            activity,
                            VoiceRoomActivity::class.java
                        ).putExtra(
                            "channel_id",
                            this@DiscoveryBannerItemFragment.bannerItem!!.data?.id.toString()
                        ).putExtra("voice_room_type", "voice_room_celebrity_chat")
                    )
                }

                // Passes data.id without converting it to a String, so the extra keeps the id's
                // own type, and a missing id gives a null extra.
                NavigationAppSectionEnum.AudioRoom.screenName -> {
                    startActivity(
                        Intent(
                            activity,
                            AudioRoomsActivity::class.java
                        ).putExtra(
                            "audio_room_id",
                            this@DiscoveryBannerItemFragment.bannerItem!!.data?.id
                        )
                    )
                }

                NavigationAppSectionEnum.RaffleDrawWinners.screenName -> {
                    // Shown on childFragmentManager, so the dialog belongs to this fragment's
                    // lifecycle.
                    RaffleDrawWinnersDialog().show(
                        childFragmentManager, "RaffleDrawWinnersDialog"
                    )
                }

                else -> {

                }
            }
        } else if (this.bannerItem!!.type == DiscoveryBannerTypesEnum.passiveBanner.type) {

        }
    }

    /**
     * Keeps exactly one of the two layouts visible: the ad layout for ads, the WebView otherwise.
     */
    private fun toggleAdLayoutsVisibility(showNativeAd: Boolean) {
        if (showNativeAd) {
            requireView().findViewById<View>(R.id.native_ad_layout).visibility = View.VISIBLE
            requireView().findViewById<WebView>(R.id.banner_item_web_view).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.native_ad_layout).visibility = View.GONE
            requireView().findViewById<WebView>(R.id.banner_item_web_view).visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param sectionId Parameter 1.
         * @param bannerItem Parameter 2.
         * @return A new instance of fragment DiscoveryBannerItemFragment.
         */
        @JvmStatic
        fun newInstance(sectionId: Int, bannerItem: DiscoverySectionsBannerSection) =
            DiscoveryBannerItemFragment().apply {
                // Values kept in the arguments Bundle survive the fragment being recreated, which
                // is why onViewCreated reads them from there rather than from fields.
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_ID, sectionId)
                    putParcelable(ARG_BANNER_ITEM, bannerItem)
                }
            }
    }
}
