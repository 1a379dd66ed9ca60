/*
 * Shows one channel's detail screen: a collapsible header with cover image, title, description,
 * follower count and follow, share and shop buttons, above a swipeable pager of tabs. On view
 * creation the fragment asks its injected presenter for app state, channel details and share
 * information, and the presenter answers through the contract callbacks. setChannelDetailsV2 fills
 * the header and requests the tab list, which setChannelTabsV2 turns into tab fragments. A flag
 * set from the launch arguments or a push payload makes the pager jump to the other-media tab once
 * tabs exist. App bar offsets drive snap-to-expanded or snap-to-collapsed behaviour and fade the
 * header text, and a subject shared in the companion lets other code turn pager swiping on or off.
 */
package com.ralnoza.mea.channeldetails_v2

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats.ChannelV2CelebrityStatsTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.happenings.ChannelV2HappeningsTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.info.ChannelV2InfoTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelV2NewsTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelV2OtherMediaTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Fragment
import com.ralnoza.mea.data.model.channel_v2.ChannelDetailsV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.ChannelTabsV2ResponseData
import com.ralnoza.mea.data.model.share_v2.ShareV2Information
import com.ralnoza.mea.deeplinks.DeepLinkNavigationType
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.VideoSuggestion
import com.ralnoza.mea.enums.ChannelFollowingState
import com.ralnoza.mea.enums.ChannelTabsV2Enum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.ShareByEnum
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.ShareManager
import com.ralnoza.mea.web_Shop.WebShopActivity
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.widget.ChannelTabsV2Adapter
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.SwipeLockableViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

import org.json.JSONObject

/**
 * Acts as the presenter's view and also handles taps on the header buttons and app bar offset
 * changes, so onCreateView registers it as the listener for both.
 */
class ChannelDetailsFragmentV2 : Fragment(), ChannelDetailsV2Contract.View, View.OnClickListener,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Filled by the application component in onCreateView; onResume checks isInitialized so that a
     * missing injection does not throw there.
     */
    @Inject
    lateinit var presenter: ChannelDetailsV2Presenter
    /**
     * Latest state from the presenter and null until setAppState runs; onClick treats null the
     * same as a logged-out user and sends the user to login.
     */
    private var appState: GetAppState.ResponseValue? = null
    /**
     * Request code for the login screen started from the follow button; onActivityResult matches
     * it to reload app state.
     */
    private val LOGIN_REQUEST_CODE = 6

    /**
     * The header height is screen width times this ratio, so a screen 1080 px wide gives an app
     * bar 675 px tall.
     */
    private val headerImageAspectRatio = 0.625F
    /**
     * Null until the presenter delivers details; tab building, sharing and follow taps all read
     * it.
     */
    private var channelDetails: ChannelDetailsV2ResponseData? = null
    /**
     * Cleared and rebuilt on each setChannelTabsV2 call, and handed to the pager adapter in the
     * same order as the tab titles.
     */
    private val tabFragments = ArrayList<Fragment>()
    /**
     * Pager position of the voice-notes tab; 0 also means no such tab, so the styling code only
     * acts when the value is above 0.
     */
    private var voiceNotesTabIndex = 0
    /**
     * Set from the launch arguments or the push payload; checkForDeepLinkNavigation consumes and
     * clears it after tabs are built.
     */
    private var switchToOtherMediaTab = false
    /**
     * Index of the other-media tab in the last built tab list; it stays 0 if that tab was never
     * added.
     */
    private var otherMediaTabPos = 0
    /**
     * Read from the channel_id argument in onCreateView, and an empty value makes that method
     * finish the activity.
     */
    lateinit var channelId: String
    var videoSuggestion: VideoSuggestion? = null
    private var shareV2Info: ShareV2Information? = null
    /**
     * Subscription to the shared swipe-lock subject, kept so onDestroyView can dispose it.
     */
    private var lockSwippingDisposable: Disposable? = null

    /**
     * Once details have loaded, every resume refreshes the follow state, and a resume before
     * details arrive skips it. The screen view is tracked on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (::presenter.isInitialized) {
            channelDetails?.let {
                presenter.getChannelFollowingInformation(channelId)
            }
        }
        AnalyticsManager.getInstance()
            .track(ScreenEvent.EVENT_CHANNEL_DETAILS_SCREEN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to run before presenter is used on the next lines; subscribe registers
        // this fragment as the view that later receives setAppState and the other callbacks.
        val view = inflater.inflate(R.layout.fragment_channel_details_fragment_v2, container, false)
        (activity?.application as MyApplication?)?.appComponent?.inject(this)
        presenter.subscribe(this)
        presenter.getAppState()
        arguments?.let {
            channelId = it.getString("channel_id", "")
            // The navigation type argument sets the other-media flag only when it equals that
            // section's screen name; any other value, including the empty default from
            // newInstance, leaves the flag false.
            if (it.containsKey("channel_navigation_type")) {
                val tempNavigationAppSectionEnum =
                    it.getString("channel_navigation_type", "")
                if (tempNavigationAppSectionEnum == NavigationAppSectionEnum.ChannelOtherMedia.screenName) {
                    switchToOtherMediaTab = true
                }
            }
        }
        // A non-empty id starts the details request; an empty one finishes the host activity, but
        // the method still goes on to wire the views and return them.
        channelId.takeIf { it.isNotEmpty() }?.let {
            presenter.getChannelDetailsV2(it)
        } ?: run {
            activity?.finish()
        }
        view.findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.share_layout).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.shop_layout).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.follow_btn_container).setOnClickListener(this)
        // Screen width in pixels comes from the default display, and the app bar is then sized as
        // width × 0.625.
        val size = Point()
        activity?.windowManager?.defaultDisplay?.getSize(size)
        view.findViewById<AppBarLayout>(R.id.appbar).layoutParams =
            CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (size.x * headerImageAspectRatio).toInt()
            )
        view.findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(this)
        // setShareV2Information makes the share button visible once the presenter answers this
        // request.
        presenter.getShareV2Information("channel", channelId)
        // Subscribing to a BehaviorSubject replays its latest value at once, so a new instance
        // starts with the swipe state most recently emitted by any sender.
        locakSwippingListener.subscribe(LockSwippingObserver())

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swiping starts enabled, even though the pager gets its adapter only later in
        // setChannelTabsV2.
        changeSwipePaging(true)
    }

    /**
     * Besides storing the state, this handles a launch from a push notification: when the
     * insider_payload argument is present and non-empty, it tracks the open event and may set the
     * other-media flag from the payload's data.screenId.
     */
    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state

        arguments?.let { args ->
            if (args.containsKey("insider_payload")) {
                val payload = args.getString("insider_payload")!!
                if (payload.isNotEmpty()) {
                    this.appState?.let {
                        // The user counts as a guest when there is no user or they are not logged
                        // in; the subscription counts as valid only when a user exists and isPaid
                        // equals 1. Backslashes are stripped from the payload before it is passed
                        // on.
                        val isUserGuest = this.appState?.user == null || !state.isLoggedIn
                        val isSubscriptionValid =
                            state.user != null && state.user?.isPaid == 1
                        val metaData =
                            AnalyticsParamUtils.pushNotificationParams(
                                args.getString("insider_payload")!!.replace(
                                    "\\",
                                    ""
                                ), isUserGuest, isSubscriptionValid
                            )
                        AnalyticsManager.getInstance()
                            .track(Event.EVENT_PUSH_NOTIFICATION_OPENED, metaData)

                        // The payload is read again with the same backslash stripping used above.
                        // Any parse failure, such as a missing "data" object or "screenId", is
                        // swallowed and leaves the current tab choice unchanged.
                        val payload = args.getString("insider_payload", "").replace("\\", "")
                        try {
                            val payloadJson = JSONObject(payload)
                            val data = payloadJson.getJSONObject("data")
                            val screenId = data.getString("screenId")
                            if (screenId == NavigationAppSectionEnum.ChannelOtherMedia.screenName) {
                                switchToOtherMediaTab = true

                            }
                        } catch (e: Exception) {

                        }


                    }
                }
            }
        }
    }

    /**
     * Detaches the presenter and stops receiving swipe-lock values, so that neither touches the
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
        lockSwippingDisposable?.dispose()

    }

    /**
     * The tab request goes out before the details are stored. setChannelTabsV2 reads title and
     * description from channelDetails to decide which tabs exist, so it depends on this assignment
     * having happened by then.
     */
    override fun setChannelDetailsV2(details: ChannelDetailsV2ResponseData) {
        presenter.getChannelTabsV2(channelId)

        this.channelDetails = details

        channelDetails?.let { channelDetails ->

            // Set Image
            channelDetails.coverImageURL?.let { imageURL ->
                GlideApp.with(activity!!)
                    .load(imageURL)
                    .optionalCenterCrop()
                    .into(requireView().findViewById<ImageView>(R.id.channel_image))
            }

            // set channel title
            channelDetails.title?.let { title ->
                requireView().findViewById<TextView>(R.id.title_tv).let {
                    it.text = title
                }
                requireView().findViewById<TextView>(R.id.header_title).text = title
            }

            // set channel description if not empty
            channelDetails.description?.takeIf { it.isNotEmpty() }
                ?.let { description ->
                    requireView().findViewById<TextView>(R.id.desc).visibility = VISIBLE
                    // The description is shown only when non-empty; otherwise the view keeps the
                    // visibility set in its layout.
                    requireView().findViewById<TextView>(R.id.desc).text =
                        channelDetails.description
                }

            // set channel follower count
            requireView().findViewById<TextView>(R.id.followers_tv).text =
                channelDetails.followInformation?.followersLabel

            // show hide shop button
            requireView().findViewById<RelativeLayout>(R.id.shop_layout).visibility =
                if (channelDetails.shopId != null) VISIBLE else GONE


            // A null following value leaves the follow button untouched. Otherwise the button is
            // shown, the spinner hidden, and the styling uses the same two states as
            // updateFollowingButtonState.
            channelDetails.followInformation?.following?.let { isFollowed ->

                requireView().findViewById<TextView>(R.id.follow_btn).visibility = VISIBLE
                requireView().findViewById<ProgressBar>(R.id.follow_progress).visibility = INVISIBLE

                // A followed channel shows Unfollow with a white border and no icon; an unfollowed
                // one shows Follow with the icon and a blue border. The text is white in both
                // cases.
                if (isFollowed) {
                    requireView().findViewById<TextView>(R.id.follow_btn).text =
                        getString(R.string.unfollow)
                    requireView().findViewById<ImageView>(R.id.follow_icon).visibility = GONE
                    requireView().findViewById<RelativeLayout>(R.id.follow_btn_container)
                        .setBackgroundResource(R.drawable.white_boarder_trans_solid)
                    activity?.let {
                        requireView().findViewById<TextView>(R.id.follow_btn)
                            .setTextColor(ContextCompat.getColor(it, R.color.white))
                    }

                } else {
                    requireView().findViewById<TextView>(R.id.follow_btn).text =
                        getString(R.string.follow)
                    requireView().findViewById<ImageView>(R.id.follow_icon).visibility =
                        VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.follow_btn_container)
                        .setBackgroundResource(R.drawable.blue_boarder_trans_solid)
                    activity?.let {
                        requireView().findViewById<TextView>(R.id.follow_btn)
                            .setTextColor(ContextCompat.getColor(it, R.color.white))
                    }
                }
            }
        }
    }

    /**
     * Builds tabs in a fixed order (happenings, info, news, voice notes, celebrity stats, other
     * media) whatever order the server lists them in. Only the first entry of each type counts. A
     * tab is added only when its entry has a name, the channel id is non-empty and the title is
     * loaded, and the info tab also needs a description. For example, entries for news, happenings
     * and voice notes give happenings at 0, news at 1 and voice notes at 2, so voiceNotesTabIndex
     * becomes 2.
     */
    override fun setChannelTabsV2(channelTabs: List<ChannelTabsV2ResponseData>) {
        tabFragments.clear()

        val tabTitles = ArrayList<String>()

        val happeningsTab = channelTabs.firstOrNull { tab -> tab.type == ChannelTabsV2Enum.HAPPENINGS.type }
        val infoTab = channelTabs.firstOrNull { tab -> tab.type == ChannelTabsV2Enum.INFO.type }
        val newsTab = channelTabs.firstOrNull { tab -> tab.type == ChannelTabsV2Enum.NEWS.type }
        val voiceNotes = channelTabs.firstOrNull { tab -> tab.type == ChannelTabsV2Enum.VOICE_CHAT.type }
        val celebrityStats = channelTabs.firstOrNull { tab -> tab.type == ChannelTabsV2Enum.CELEBRITY_STATS.type }
        val otherMediaTab = channelTabs.firstOrNull { tab -> tab.type == ChannelTabsV2Enum.OTHER_MEDIA.type }


        if (channelId.isNotEmpty() &&
            channelDetails?.title != null &&
            happeningsTab?.name != null
        ) {

            // Only the happenings tab receives the source argument; a missing argument becomes an
            // empty string.
            val source = this.arguments?.getString("source", "") ?: ""
            tabFragments.add(
                ChannelV2HappeningsTabFragment.newInstance(
                    channelId,
                    channelDetails?.title!!,
                    source
                )
            )
            tabTitles.add(happeningsTab?.name!!)
        }
        if (channelId.isNotEmpty() &&
            channelDetails?.title != null && channelDetails?.description != null &&
            infoTab?.name != null
        ) {
            tabFragments.add(
                ChannelV2InfoTabFragment.newInstance(
                    channelId,
                    channelDetails?.title!!,
                    channelDetails?.description!!
                )
            )
            tabTitles.add(infoTab?.name!!)
        }
        if (channelId.isNotEmpty() &&
            channelDetails?.title != null &&
            newsTab?.name != null
        ) {
            tabFragments.add(ChannelV2NewsTabFragment.newInstance(channelId, channelDetails?.title!!))
            tabTitles.add(newsTab?.name!!)
        }
        if (channelId.isNotEmpty() &&
            channelDetails?.title != null &&
            voiceNotes?.name != null
        ) {
            // Recorded before the add, so it equals this tab's pager position.
            voiceNotesTabIndex = tabFragments.size
            tabFragments.add(
                ChannelVoiceNotesV2Fragment.newInstance(
                    channelId,
                    channelDetails?.title!!
                )
            )
            tabTitles.add(voiceNotes?.name!!)
        }
        if (channelId.isNotEmpty() &&
            channelDetails?.title != null && celebrityStats != null &&
            celebrityStats?.name != null
        ) {
            // The celebrity stats tab receives the current user's full name, or an empty string
            // when there is no app state, no user or no name.
            val celebrityId =
                appState?.let {
                    if (it.user != null) {
                        it.user?.fullName ?: ""
                    } else
                        ""

                } ?: ""
            tabFragments.add(
                ChannelV2CelebrityStatsTabFragment.newInstance(
                    channelId,
                    channelDetails?.title!!, celebrityId
                )
            )
            tabTitles.add(celebrityStats?.name!!)
        }
        if (channelId.isNotEmpty() &&
            channelDetails?.title != null &&
            otherMediaTab?.name != null
        ) {
            tabFragments.add(
                ChannelV2OtherMediaTabFragment.newInstance(
                    channelId,
                    channelDetails?.title!!
                )
            )
            tabTitles.add(otherMediaTab?.name!!)
            // The other-media tab is always last when present, so its position is the final index.
            otherMediaTabPos = tabTitles.size - 1

        }

        // Setup tabs
        requireView().findViewById<SwipeLockableViewPager>(R.id.channel_view_pager).adapter =
            ChannelTabsV2Adapter(childFragmentManager, tabFragments, tabTitles)
        // Setting the limit to the page count keeps every tab page alive while the user swipes
        // between them.
        requireView().findViewById<SwipeLockableViewPager>(R.id.channel_view_pager).offscreenPageLimit =
            tabFragments.size
        requireView().findViewById<TabLayout>(R.id.tabs)
            .setupWithViewPager(requireView().findViewById(R.id.channel_view_pager))
        // With a single tab the tab strip is hidden, and a top margin pushes the pager down
        // instead.
        if (tabFragments.size == 1) {
            requireView().findViewById<RelativeLayout>(R.id.tabs_container).visibility =
                GONE

            val tabsViewPageParams = requireView().findViewById<SwipeLockableViewPager>(R.id.channel_view_pager).layoutParams as CoordinatorLayout.LayoutParams
            activity?.let {
                // The top margin is 16dp converted to pixels. For example, density 2.0
                // gives 32 px and density 3.0 gives 48 px.
                tabsViewPageParams.setMargins(0, (16 * it.resources.displayMetrics.density).toInt(), 0, 0)
                requireView().findViewById<SwipeLockableViewPager>(R.id.channel_view_pager).layoutParams = tabsViewPageParams
            }


        }

        // Only the voice-notes tab gets explicit colours: white at full opacity when selected,
        // tab_grey at 0.7 alpha when not. Its custom view from setUpTabIcons must be or contain a
        // TextView with id tab, or the !! throws.
        requireView().findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (voiceNotesTabIndex > 0 &&
                    tab.position == voiceNotesTabIndex
                ) {
                    val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab)!!
                    tab.customView?.context?.let { ctx ->
                        tabTextView.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                    }
                    tabTextView.alpha = 1.0F
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (voiceNotesTabIndex > 0 &&
                    tab.position == voiceNotesTabIndex
                ) {
                    val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab)!!
                    tab.customView?.context?.let { ctx ->
                        tabTextView.setTextColor(ContextCompat.getColor(ctx, R.color.tab_grey))
                    }
                    tabTextView.alpha = 0.7F
                }
            }
        })

        // Custom tab views are set only after setupWithViewPager has created the tabs, because
        // getTabAt needs them to exist.
        setUpTabIcons(tabTitles)

        // Runs last so that the pager already has its adapter and otherMediaTabPos is set for this
        // tab list.
        checkForDeepLinkNavigation()
    }

    /**
     * Clearing the flag first makes the jump happen only once, even if tabs are rebuilt later. If
     * no other-media tab was added, the saved position is 0 and the pager moves to the first tab.
     */
    private fun checkForDeepLinkNavigation() {
        if (switchToOtherMediaTab) {
            switchToOtherMediaTab = false
            requireView().findViewById<SwipeLockableViewPager>(R.id.channel_view_pager)
                .setCurrentItem(otherMediaTabPos)
        }
    }

    /**
     * Gives the voice-notes tab a custom TextView with its title and a leading icon. Titles and
     * fragments are added together, so the same index selects the right title.
     */
    private fun setUpTabIcons(tabTitles: ArrayList<String>) {
        if (voiceNotesTabIndex > 0) {
            val tabOne =
                LayoutInflater.from(requireContext()).inflate(R.layout.cutsom_tab_view, null)
            (tabOne as TextView).apply {
                text = tabTitles[voiceNotesTabIndex]
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_celebvc_icn_sel, 0, 0, 0)
            }
            requireView().findViewById<TabLayout>(R.id.tabs)
                .getTabAt(voiceNotesTabIndex)?.customView = tabOne
        }
    }

    /**
     * Asks the presenter for a share link for this channel through the given method;
     * channelDetails must already be loaded because its id is read with !!.
     */
    fun shareChannelUsing(method: String, buttonLocation: String) {
        presenter.requestShareLink(
            channelDetails?.id!!,
            method, DeepLinkNavigationType.Channel.type,
            buttonLocation
        )
    }

    /**
     * Receives the presenter's follow result and swaps the spinner back to the button. The
     * follower label changes only when a non-empty one is given. When following is known, it is
     * written back to channelDetails so the next tap sends the new state.
     */
    override fun updateFollowingButtonState(following: Boolean?, followersLabel: String) {

        requireView().findViewById<TextView>(R.id.follow_btn).visibility = VISIBLE
        requireView().findViewById<ProgressBar>(R.id.follow_progress).visibility = INVISIBLE
        if (followersLabel.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.followers_tv).text = followersLabel
        }
        following?.let { isChannelFollowed ->

            channelDetails?.followInformation?.following = isChannelFollowed

            if (isChannelFollowed) {
                requireView().findViewById<TextView>(R.id.follow_btn).text =
                    getString(R.string.unfollow)
                requireView().findViewById<ImageView>(R.id.follow_icon).visibility = GONE
                requireView().findViewById<RelativeLayout>(R.id.follow_btn_container)
                    .setBackgroundResource(R.drawable.white_boarder_trans_solid)
                requireView().findViewById<TextView>(R.id.follow_btn).setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.white
                    )
                )
            } else {
                requireView().findViewById<TextView>(R.id.follow_btn).text =
                    getString(R.string.follow)
                requireView().findViewById<ImageView>(R.id.follow_icon).visibility = VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.follow_btn_container)
                    .setBackgroundResource(R.drawable.blue_boarder_trans_solid)
                requireView().findViewById<TextView>(R.id.follow_btn).setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.white
                    )
                )
            }
        }
    }

    /**
     * Each branch looks up its own view to get the id it matches; the branches cover follow,
     * share, shop and back.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            requireView().findViewById<RelativeLayout>(R.id.follow_btn_container).id -> {
                // With no app state, or with a logged-out user, a follow tap opens the login
                // screen with LOGIN_REQUEST_CODE instead.
                appState?.let { state ->
                    if (state.isLoggedIn) {
                        requireView().findViewById<TextView>(R.id.follow_btn)?.visibility = INVISIBLE
                        requireView().findViewById<ProgressBar>(R.id.follow_progress)?.visibility =
                            VISIBLE
                        // The presenter receives the current state, while the analytics event
                        // records the target state, so a tap on a channel that is followed now is
                        // tracked as Unfollowed. If following is null, nothing is sent and the
                        // spinner stays visible.
                        channelDetails?.followInformation?.following?.let { isFollowing ->

                            presenter.changeFollowingState(channelDetails?.id!!, isFollowing)

                            AnalyticsManager.getInstance().run {
                                track(
                                    Event.EVENT_FOLLOW_CHANNEL_BUTTON_CLICKED,
                                    AnalyticsParamUtils.channelFollowStateTracking(
                                        "channel",
                                        channelId,
                                        channelDetails?.title,
                                        if (!isFollowing) {
                                            ChannelFollowingState.Followed
                                        } else {
                                            ChannelFollowingState.Unfollowed
                                        }.state
                                    )
                                )
                            }
                        }
                    } else {
                        startActivityForResult(
                            Intent(
                                requireActivity(),
                                WelcomeV2Activity::class.java
                            ), LOGIN_REQUEST_CODE
                        )
                    }
                } ?: run {
                    startActivityForResult(
                        Intent(requireActivity(), WelcomeV2Activity::class.java),
                        LOGIN_REQUEST_CODE
                    )
                }
            }
            requireView().findViewById<RelativeLayout>(R.id.share_layout).id -> {
                openShareDialog()
            }
            requireView().findViewById<RelativeLayout>(R.id.shop_layout).id -> {
                // A null shop id is sent as an empty string extra.
                startActivity(
                    Intent(
                        requireActivity(),
                        WebShopActivity::class.java
                    ).putExtra("shop_id", (channelDetails?.shopId ?: "").toString())
                )

                AnalyticsManager.getInstance().track(
                    ScreenEvent.EVENT_SHOP_SCREEN,
                    AnalyticsParamUtils.webShopParams("channel")
                )
            }
            requireView().findViewById<ImageView>(R.id.back_btn).id -> {
                activity?.finish()
            }
        }
    }

    /**
     * Opens the share dialog when a logged-in user exists, or when the login callback passes
     * forceOpen. Otherwise it launches login with requestCode 7 in the extras and waits for
     * loginResultLauncher.
     */
    private fun openShareDialog(forceOpen: Boolean = false) {
        if (appState?.isLoggedIn == true && appState?.user != null) {
            val shareDialog = ShareDialog()
            val args = Bundle()
            args.putString("appSection", "channel")
            args.putString("id", channelId)
            args.putString("title", channelDetails?.title ?: "")
            shareDialog.arguments = args
            shareDialog.show(requireActivity().supportFragmentManager, shareDialog.tag)
        } else if (forceOpen) {
            val shareDialog = ShareDialog()
            val args = Bundle()
            args.putString("appSection", "channel")
            args.putString("id", channelId)
            args.putString("title", channelDetails?.title ?: "")
            shareDialog.arguments = args
            shareDialog.show(requireActivity().supportFragmentManager, shareDialog.tag)
        } else {

            videoSuggestion = videoSuggestion
            val intent = Intent(requireActivity(), WelcomeV2Activity::class.java)
            intent.putExtra("requestCode", 7)
            loginResultLauncher.launch(intent)

        }
    }

    /**
     * Registered in a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires. Only an OK result whose returned intent
     * carries requestCode 7 reopens sharing, and forceOpen skips the login check because nothing
     * on this path reloads appState.
     */
    private val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getIntExtra("requestCode", 0)?.let { reqCode ->
                if (reqCode == 7) {
                    openShareDialog(true)
                }
            }
        }
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a login started from the follow button comes back here. A successful login reloads
        // app state, so the next follow tap can see the user as logged in.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getAppState()
        }
    }

    /**
     * Routes the link to Facebook, WhatsApp or ShareManager's other-methods share according to the
     * method name. An empty link, an empty platform or an unknown method does nothing.
     */
    override fun shareUsingResultLink(platform: String?, link: String?, buttonLocation: String) {
        if (!link.isNullOrEmpty()) {
            if (!platform.isNullOrEmpty()) {
                if (platform == ShareByEnum.facebook.methodName) {
                    ShareManager.shareViaFacebook(
                        "channel",
                        this,
                        link,
                        channelId,
                        buttonLocation
                    )
                } else if (platform == ShareByEnum.whatsApp.methodName) {
                    ShareManager.shareViaWhatsApp(
                        "channel",
                        this,
                        link,
                        channelId,
                        buttonLocation
                    )
                } else if (platform == ShareByEnum.directLink.methodName) {
                    ShareManager.shareViaOtherMethods(
                        "channel",
                        this,
                        link,
                        channelId,
                        buttonLocation
                    )
                }
            }
        }
    }

    /**
     * The share button becomes visible only once share information arrives.
     */
    override fun setShareV2Information(shareInfo: ShareV2Information) {
        requireView().findViewById<RelativeLayout>(R.id.share_layout).visibility = VISIBLE
        shareV2Info = shareInfo
    }

    /**
     * Last absolute offset handled; a repeated callback with the same offset is ignored.
     */
    private var latestOffset = 0
    /**
     * True while a snap animation started here is running; it is cleared when the bar reaches
     * fully expanded or fully collapsed.
     */
    private var changingState = false
    /**
     * An offset of 5 to 20 px from expanded triggers an animated collapse, and an offset 5 to 20
     * px short of the full scroll range triggers an animated expand. With a range of 450, offsets
     * 430 to 445 expand. Each snap also ends the current touch gesture. Fading follows the offset
     * ratio: at offset 225 of 450, the header title has alpha 0.5 and the large title,
     * description, follow button and follower label also have 0.5.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val offset = Math.abs(verticalOffset)
        if (latestOffset != offset) {
            latestOffset = offset
            val barHeight = appBarLayout?.totalScrollRange ?: 450
            if (offset in 5..20 && !changingState) {
                // collapse the AppBarLayout
                changingState = true
                appBarLayout?.setExpanded(false, true)
                performTheTouchUpAction()
            }
            if (offset in (barHeight - 20)..(barHeight - 5)) {
                // expand the AppBarLayout
                if (!changingState) {
                    changingState = true
                    appBarLayout?.setExpanded(true, true)
                    performTheTouchUpAction()
                }
            }

            // Reaching either end clears changingState, which allows the next snap.
            appBarLayout?.let { appbar ->
                if (verticalOffset == 0) {
                    changingState = false
                } else if (Math.abs(verticalOffset) >= appbar.totalScrollRange) {
                    changingState = false
                }
            }

            // The gradient is not repositioned while a snap is animating.
            if (!changingState) {
                relocateGradientView(offset)
            }
            requireView().findViewById<TextView>(R.id.header_title)?.alpha =
                (Math.abs(verticalOffset.toFloat()) / (appBarLayout?.totalScrollRange ?: 450))

            val inverseAlpha = 1 - (Math.abs(verticalOffset.toFloat()) / (appBarLayout?.totalScrollRange
                ?: 450))
            requireView().findViewById<TextView>(R.id.title_tv)?.alpha = inverseAlpha
            requireView().findViewById<TextView>(R.id.desc)?.alpha = inverseAlpha
            requireView().findViewById<RelativeLayout>(R.id.follow_btn_container)?.alpha = inverseAlpha
            requireView().findViewById<TextView>(R.id.followers_tv)?.alpha = inverseAlpha
            requireView().findViewById<View>(R.id.gradient)?.layoutParams
                ?.let { it as? ConstraintLayout.LayoutParams }?.let {
                    // The gradient's bottom margin follows half the offset in pixels, so an offset
                    // of 100 gives 50.
                    it.bottomMargin = offset / 2
                    requireView().findViewById<View>(R.id.gradient)?.layoutParams = it
                }
        }
    }

    /**
     * Sends a synthetic ACTION_UP at (0,0) with zero times to the root layout, so views below it
     * treat the current touch as finished.
     */
    private fun performTheTouchUpAction() {
        requireView().findViewById<RelativeLayout>(R.id.root).dispatchTouchEvent(
            MotionEvent.obtain(
                0L,
                0L,
                MotionEvent.ACTION_UP, 0F, 0F, 0
            )
        )
    }

    /**
     * Sets the gradient's bottom margin to the offset taken as dp and zeroes the other margins; an
     * offset of 100 at density 2.0 gives 200 px.
     */
    private fun relocateGradientView(marginValue: Int) {
        if (requireView().findViewById<View>(R.id.gradient) != null &&
            requireView().findViewById<View>(R.id.gradient).layoutParams != null
        ) {
            val gradientParams =
                requireView().findViewById<View>(R.id.gradient).layoutParams as ConstraintLayout.LayoutParams
            gradientParams.setMargins(
                0,
                0,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    marginValue.toFloat(),
                    (activity?.resources?.displayMetrics)
                ).toInt()
            )
            requireView().findViewById<View>(R.id.gradient)?.layoutParams = gradientParams
        }
    }

    /**
     * The value goes straight to the pager, so true enables swiping; before the view exists the
     * call does nothing.
     */
    fun changeSwipePaging(enable: Boolean) {
        view?.findViewById<SwipeLockableViewPager>(R.id.channel_view_pager)?.setSwipePagingEnabled(
            enable
        )
    }

    companion object {
        /**
         * One subject is shared by every instance. Any code can emit to it, and each value reaches
         * LockSwippingObserver.onNext as the swipe-enabled flag.
         */
        val locakSwippingListener: Subject<Boolean> = BehaviorSubject.create()

        /**
         * The payload is stored only when fromNotification is true, which is how setAppState
         * recognises a launch from a notification.
         */
        fun newInstance(
            id: String, fromNotification: Boolean = false,
            notificationPayload: String = "", navigationType: String = String(),
            source: String
        ): ChannelDetailsFragmentV2 {
            return ChannelDetailsFragmentV2().apply {
                arguments = Bundle().apply {
                    putString("channel_id", id)
                    putString("channel_navigation_type", navigationType)
                    putString("source", source)
                    if (fromNotification)
                        putString("insider_payload", notificationPayload)
                }
            }
        }
    }

    /**
     * Collapses the app bar at once with no animation, and does nothing before the view exists.
     */
    fun collapseToolbar() {
        view?.findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(false, false)
    }

    /**
     * Stores its disposable on subscribe so onDestroyView can cancel it; completion and errors are
     * ignored.
     */
    private inner class LockSwippingObserver : Observer<Boolean> {

        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
            lockSwippingDisposable = d
        }

        override fun onError(e: Throwable) {
        }

        /**
         * The value goes straight to changeSwipePaging, so true turns swiping on.
         */
        override fun onNext(shouldLock: Boolean) {
            changeSwipePaging(shouldLock)
        }
    }
}
