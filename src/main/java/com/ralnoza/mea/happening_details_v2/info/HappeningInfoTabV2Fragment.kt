/*
 * Shows a happening's info tab as one RecyclerView list and handles what the user does in it:
 * sharing, following the channel, adding a calendar reminder, buying tickets, and opening
 * recommended or other media. Dagger injects the presenter in onCreateView, the fragment
 * subscribes to it there, and it unsubscribes in onDestroyView. onViewCreated asks the presenter
 * for the happening's info, and setHappeningInfoResponse turns the reply into typed sections for
 * HappeningInfoTabAdapter. onResume refreshes appState and appUser, and the click handlers read
 * them to decide between acting and sending the user to login. The host activity gets static ads
 * through Communicator, and login requests go out through the Fragment Result API.
 */
package com.ralnoza.mea.happening_details_v2.info

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.WebViewActivity
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2Channel
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2Reminder
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2ResponseData
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2ShareBanner
import com.ralnoza.mea.data.model.happening_details_v2.HappeningV2Data
import com.ralnoza.mea.data.model.happening_details_v2.StaticAdsV2Data
import com.ralnoza.mea.enums.ChannelFollowingState
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.happening_details_v2.info.adapter.HappeningDetailsInfoAdapterCallBack
import com.ralnoza.mea.happening_details_v2.info.adapter.HappeningInfoTabAdapter
import com.ralnoza.mea.happening_details_v2.info.enum_.HappeningDetailsInfoSectionEnum
import com.ralnoza.mea.happening_details_v2.info.model.HappeningDetailsInfoSection
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.CalendarUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import kotlinx.android.synthetic.main.fragment_happening_info_tab_v2.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

/**
 * Mixes the deprecated onAttach(Activity) and onActivityResult overrides with AndroidX result
 * launchers; the suppression only silences deprecation warnings.
 */
@Suppress("DEPRECATION")
class HappeningInfoTabV2Fragment : Fragment(), View.OnClickListener,
    HappeningInfoTabV2Contract.View,
    HappeningDetailsInfoAdapterCallBack {

    /**
     * Set by appComponent.inject in onCreateView. Touching it earlier throws, which is why
     * updateFollowingState checks isInitialized first.
     */
    @Inject
    lateinit var presenter: HappeningInfoTabV2Presenter

    private var sharingInterface: HappeningInfoTabInterface? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Read from the ARG_HAPPENING argument in onViewCreated; null if the argument is missing or is
     * not a HappeningV2Data.
     */
    private var mainHappening: HappeningV2Data? = null
    /**
     * The latest presenter response. The follow, reminder and calendar code reads it, and
     * updateFollowingButtonState changes it in place.
     */
    private var happeningInfo: HappeningInfoV2ResponseData? = null
    var communicator: Communicator? = null
    /**
     * Filled only by setAppState after presenter.getAppState() in onResume. The share, follow and
     * other-media handlers and isSubscribed read it, so they throw if a click arrives before the
     * first callback.
     */
    private lateinit var appState: GetAppState.ResponseValue
    private var permissionDialogVisible = false

    /**
     * Kept so that updateFollowingState can pass the same ads to the host again later.
     */
    var staticAds: StaticAdsV2Data? = null

    /**
     * Set by fetchLocalUserInfo on every resume; onReminderClickListener uses it, not appState, to
     * decide whether login is needed.
     */
    private var appUser: AppUser? = null
    /**
     * Any request code other than 7 makes showLoginView post "login_request_key" to the host
     * instead of starting login itself.
     */
    private val LOGIN_REQUEST_CODE = 6

    /**
     * Registered as a property initializer because launchers must be registered before the
     * fragment reaches CREATED.
     */
    private val loginResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Check if source is share
                val data = result.data
                // Reads the "requestCode" extra from the returned intent, which defaults to 0 when
                // the data or the extra is missing.
                val requestCode = data?.getIntExtra("requestCode", 0)
                // Code 7 is only sent by openShareDialog through showLoginView(7), so a successful
                // login from that path reopens the share dialog.
                if (requestCode == 7) {
                    // Passes true so the dialog opens even while appState still records a
                    // logged-out user.
                    openShareDialog(true)
                }

                // Notify the host via Fragment Result API
                setFragmentResult("happeningViewLoginCallback", bundleOf("isLoggedIn" to true))
            }
        }


    /**
     * AndroidX calls this overload from super.onAttach(context), so communicator is set before the
     * Context overload checks the interface.
     */
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is Communicator) {
            communicator = activity
        } else {
            // Clears any communicator from an earlier host that implemented the interface.
            communicator = null
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_happening_info_tab_v2, container, false)

        (activity?.application as MyApplication).appComponent.inject(this)
        // Paired with presenter.unsubscribe() in onDestroyView, so the presenter only talks to a
        // live view.
        presenter.subscribe(this)

        layoutManager = LinearLayoutManager(requireContext())
        view.happening_info_list.layoutManager = layoutManager
        // The adapter gets this fragment as its HappeningDetailsInfoAdapterCallBack, so the
        // on*Clicked methods below are called from list rows.
        val happeningInfoAdapter = HappeningInfoTabAdapter(requireContext(), this)
        view.happening_info_list.adapter = happeningInfoAdapter

        val shimmerLayout = view.shimmer_loading
        // Shimmer runs until setHappeningInfoResponse hides it. If no response comes, it keeps
        // running.
        shimmerLayout?.startShimmer()

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement HappeningInfoTabInterface, or attaching crashes right away.
        if (context is HappeningInfoTabInterface) {
            sharingInterface = context
        } else {
            throw RuntimeException("$context must implement HappeningInfoTabInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        sharingInterface = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Cast with as? so that a wrong parcelable type leaves mainHappening null instead of
            // throwing.
            mainHappening = it.getParcelable<Parcelable>(ARG_HAPPENING) as? HappeningV2Data

            // With a null happening this sends the literal text "null" as the id, because toString
            // on a null id gives "null".
            presenter.getHappeningInfo(mainHappening?.id.toString())
        }
    }

    /**
     * Public so the host can call it, possibly before onCreateView has injected the presenter; the
     * ads are re-shown either way.
     */
    fun updateFollowingState() {
        communicator?.showStaticAds(staticAds)
        if (this::presenter.isInitialized) {
            presenter.getChannelFollowingInformation(mainHappening?.channelId.toString())
        }
    }

    /**
     * Ignores updates with a null state or an empty label, so a partial reply never overwrites the
     * shown follow state.
     */
    override fun updateFollowingButtonState(following: Boolean?, followersLabel: String) {
        if (followersLabel.isNotEmpty() && following != null) {
            // Update HappeningInfoV2Channel data then refresh list
            happeningInfo?.channel?.followInformation?.following = following
            happeningInfo?.channel?.followInformation?.followersLabel = followersLabel

            // requireView throws if the view has been destroyed, so this must run while the view
            // exists.
            val adapter = requireView().happening_info_list.adapter
            if (adapter is HappeningInfoTabAdapter) {
                // Update channel data in Adapter list
                adapter.updateFollowingInfo(
                    HappeningInfoV2Channel(
                        happeningInfo?.channel?.id,
                        happeningInfo?.channel?.title,
                        happeningInfo?.channel?.description,
                        happeningInfo?.channel?.thumbnailImageURL,
                        happeningInfo?.channel?.coverImageURL,
                        happeningInfo?.channel?.followInformation
                    )
                )
            }
        }
    }

    /**
     * Caches the ads and forwards them to the host in one step.
     */
    override fun setStaticImageAds(staticImageAds: StaticAdsV2Data) {
        staticAds = staticImageAds
        communicator?.showStaticAds(staticImageAds)
    }

    override fun showAd() {
        // Passing null asks the host to show an ad without a static image payload.
        communicator?.showStaticAds(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so appState and appUser reflect a login or logout done in another
        // screen.
        presenter.getAppState()
        presenter.fetchLocalUserInfo()
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, including returning from another activity; the buy-ticket param
        // builder is reused for the screen event.
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_HAPPENINGS_INFO_TAB,
            AnalyticsParamUtils.buyTicketParams(
                mainHappening?.id.toString(),
                mainHappening?.title,
                ScreenEvent.EVENT_HAPPENING_DETAILS_SCREEN.type
            )
        )
    }

    override fun showLoadingView(show: Boolean) {

    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
    }

    override fun setLocalUserInfo(user: AppUser?) {
        this.appUser = user
    }

    override fun setHappeningInfo(
        info: HappeningInfoV2ResponseData,
    ) {

    }

    override fun showMessage(msg: String?) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
            .show()
    }

    override fun setHappeningInfoResponse(
        happeningInfo: HappeningInfoV2ResponseData?,
        happeningRecommendedMedia: List<ChannelHappeningsV2ResponseData>?,
        happeningOtherMedia: List<ChannelOtherMediaV2ResponseData>?,

        ) {
        // Stored before the coroutine runs, so click handlers see the new data even before the
        // list redraws.
        this.happeningInfo = happeningInfo
        // lifecycleScope cancels this block if the fragment is destroyed before it runs.
        lifecycleScope.launch(Dispatchers.Main) {
            val shimmerLayout = requireView().shimmer_loading
            shimmerLayout?.stopShimmer()
            shimmerLayout?.visibility = View.GONE

            // Sections go in fixed order: Share, Follow, then Reminder and BuyTicket, then the
            // recommended header and items, then the other-media header and items.
            val listItems = ArrayList<HappeningDetailsInfoSection>()

            // With no info, none of the first four sections are added, but the media sections
            // below can still appear.
            happeningInfo?.let {
                listItems.add(
                    HappeningDetailsInfoSection(
                        HappeningDetailsInfoSectionEnum.Share,
                        HappeningInfoV2ShareBanner(
                            happeningInfo.shareBannerDetails?.title,
                            happeningInfo.shareBannerDetails?.description
                        )
                    )
                )

                listItems.add(
                    HappeningDetailsInfoSection(
                        HappeningDetailsInfoSectionEnum.Follow,
                        HappeningInfoV2Channel(
                            happeningInfo.channel?.id,
                            happeningInfo.channel?.title,
                            happeningInfo.channel?.description,
                            happeningInfo.channel?.thumbnailImageURL,
                            happeningInfo.channel?.coverImageURL,
                            happeningInfo.channel?.followInformation
                        )
                    )
                )
                // reminder.time is in seconds, so the current millis are divided by 1000. For
                // example, time 1,700,000,100 against 1,700,000,000,000 ms (1,700,000,000 s)
                // passes, and any time already passed hides both rows.
                val calender = Calendar.getInstance()
                if (happeningInfo.reminder != null && (happeningInfo.reminder?.time
                        ?: 0) > (calender.timeInMillis) / 1000
                ) {
                    // The reminder and buy-ticket rows appear together and carry the whole info
                    // object, not only the reminder.
                    listItems.add(
                        HappeningDetailsInfoSection(
                            HappeningDetailsInfoSectionEnum.ReminderSection,
                            it
                        )
                    )
                    listItems.add(
                        HappeningDetailsInfoSection(
                            HappeningDetailsInfoSectionEnum.BuyTicket,
                            it
                        )
                    )
                }

            }

            // A header row comes before the items. Example: three recommended items add four rows,
            // and an empty list adds none.
            if (happeningRecommendedMedia != null && happeningRecommendedMedia.size > 0) {
                listItems.add(
                    HappeningDetailsInfoSection(
                        HappeningDetailsInfoSectionEnum.RecommendedSection,
                        null
                    )
                )
                for (mediaItem in happeningRecommendedMedia) {
                    listItems.add(
                        HappeningDetailsInfoSection(
                            HappeningDetailsInfoSectionEnum.RecommendedItem,
                            mediaItem
                        )
                    )
                }

            }
            // Same header-then-items pattern as the recommended block.
            if (happeningOtherMedia != null && happeningOtherMedia.size > 0) {
                listItems.add(
                    HappeningDetailsInfoSection(
                        HappeningDetailsInfoSectionEnum.OtherMediaSection,
                        null
                    )
                )
                for (mediaItem in happeningOtherMedia) {
                    listItems.add(
                        HappeningDetailsInfoSection(
                            HappeningDetailsInfoSectionEnum.OtherMediaItem,
                            mediaItem
                        )
                    )
                }
            }

            if (requireView().happening_info_list != null) {
                val adapter =
                    requireView().happening_info_list?.adapter
                if (adapter is HappeningInfoTabAdapter) {
                    // Replaces all sections at once, so a second response fully rebuilds the list.
                    adapter.updateSections(listItems)
                }
            }
        }
    }

    private fun addCalendarReminder() {
        // Returns quietly without a reminder or a context, and no dialog is shown.
        val reminder = happeningInfo?.reminder ?: return
        val context = context ?: return
        val contentResolver = context.contentResolver

        // Initialize Time Zone
        val timeZone = TimeZone.getTimeZone(reminder.timeZone)

        val calender = Calendar.getInstance()
        // Setting the zone doesn't change timeInMillis, so DTSTART and DTEND are simply seconds ×
        // 1000. For example, 1,700,000,000 becomes 1,700,000,000,000.
        calender.timeZone = timeZone

        // Events are inserted into whatever calendar id CalendarUtils returns for this device.
        val defaultCalendarId = CalendarUtils.getDefaultCalendarId(context)

        // Insert Event
        val contentValues = ContentValues()
        contentValues.put(CalendarContract.Events.CALENDAR_ID, defaultCalendarId)
        contentValues.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
        contentValues.put(CalendarContract.Events.ALL_DAY, false)

        // Start Time
        reminder.time?.let {
            calender.timeInMillis = (it * 1000)
            contentValues.put(CalendarContract.Events.DTSTART, calender.timeInMillis)
        }

        // End Time
        reminder.endTime?.let {
            calender.timeInMillis = (it * 1000)
            contentValues.put(CalendarContract.Events.DTEND, calender.timeInMillis)
        }
        // Raw column names "title" and "description", which match CalendarContract.Events.TITLE
        // and DESCRIPTION.
        contentValues.put("title", reminder.title)
        contentValues.put("description", reminder.description)
        // If the insert returns null, no alerts are added and no success dialog is shown.
        val uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, contentValues)
            ?: return

        // get the event ID that is the last element in the Uri
        val eventID: Long = java.lang.Long.parseLong(uri.lastPathSegment ?: "1")

        // insert alerts
        for (minutes in reminder.alerts.orEmpty()) {
            // One Reminders row per alert value, all linked to the event id taken from the
            // inserted URI.
            addCalendarEventReminder(contentResolver, eventID, minutes.toLong())
        }

        // Confirms success with a green dialog that has an empty title, shown only after the event
        // insert returned a URI.
        DialogUtils.appDialog(
            requireActivity(),
            "",
            getString(R.string.calendar_event_added_title),
            true,
            null,
            R.color.green
        )
    }

    /**
     * Failures are caught and printed per alert, so one bad insert doesn't stop the other alerts
     * or the success dialog.
     */
    private fun addCalendarEventReminder(
        contentResolver: ContentResolver,
        eventId: Long,
        time: Long
    ) {
        try {
            val values = ContentValues()
            // The alert value is negated and divided by 60 with integer division: -900 gives 15
            // minutes, and 90 gives -1.
            values.put(CalendarContract.Reminders.MINUTES, -time / 60)
            values.put(CalendarContract.Reminders.EVENT_ID, eventId)
            // METHOD_DEFAULT leaves the alert style to the calendar provider.
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_DEFAULT)
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Also registered at construction time; CalendarUtils.requestCalenderPermission gets it when
     * the reminder button is tapped.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // Handle Permission granted/rejected
            if (permissions.isEmpty() || permissions.containsValue(false)) {
                // An empty map, as when the request is dismissed, counts as a denial, just like
                // any single permission refused.
                CalendarUtils.displayEnablePermissionManuallyDialog(requireContext())
            } else {
                // All permission granted
                addCalendarReminder()
            }
        }

    var authenticationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            result.resultCode
        }

    /**
     * Logged-out users are sent to login with code 7; loginResultLauncher then calls back with
     * callFromLogin true.
     */
    private fun openShareDialog(callFromLogin: Boolean = false) {
        // Check if User is Logged in or not
        if ((!this.appState.isLoggedIn || this.appState.user == null) && !callFromLogin) {
            // Open Login View
            showLoginView(7)
            return
        }

        val shareDialog = ShareDialog()
        val bundle = Bundle()
        bundle.putString("appSection", "happeningDetails")
        bundle.putString("id", mainHappening?.id.toString())
        // toString on a null title sends the text "null" to the dialog.
        bundle.putString("title", mainHappening?.title.toString())
        shareDialog.arguments = bundle
        // Uses the activity's fragment manager, so the dialog belongs to the host, not to this
        // fragment.
        shareDialog.show(requireActivity().supportFragmentManager, shareDialog.tag)
    }

    private fun isSubscribed(): Boolean {
        // isPaid() returns an int; only 1 counts as subscribed, and a null user gives false.
        return this.appState.user?.isPaid() == 1
    }

    companion object {
        /**
         * The key newInstance writes and onViewCreated reads.
         */
        private const val ARG_HAPPENING = "happening"

        /**
         * Extra keys for the NormalVideoPlayerActivity intent built in showNormalVideoView.
         */
        private const val VIDEO_SOURCE = "video_source"
        private const val SOURCE_ID = "source_id"
        private const val VIDEO_ID = "video_id"
        private const val VIDEO_TYPE = "video_type"
        private const val VIDEO_TITLE = "video_title"

        /**
         * The happening must go through this factory, because onViewCreated loads nothing without
         * the argument.
         */
        fun newInstance(happening: HappeningV2Data): HappeningInfoTabV2Fragment {
            val fragment = HappeningInfoTabV2Fragment()
            val args = Bundle()
            args.putParcelable(ARG_HAPPENING, happening)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host must implement this, or onAttach throws.
     */
    interface HappeningInfoTabInterface {
        fun shareBannerClicked()
        fun onRecommendedMediaClicked(channelId: Int?)
        fun shareButtonsClicked(shareBy: String, buttonLocation: String)
    }

    /**
     * Optional for the host; without it, ad calls are skipped.
     */
    interface Communicator {
        fun showStaticAds(staticImageAds: StaticAdsV2Data?);
    }

    override fun onClick(view: View?) {
    }

    /**
     * Called by the adapter's share row; the login check happens inside openShareDialog.
     */
    override fun onShareClicked() {
        openShareDialog()
    }

    override fun onFollowClicked() {
        // Uses the cached appState, not appUser, to decide whether the user is logged in.
        if (appState.isLoggedIn) {
            // Call Channel Follow API
            if (happeningInfo?.channel?.id != null && happeningInfo?.channel?.followInformation?.following != null) {
                // Passes the current following flag, not the new one; the call is skipped if the
                // channel id or the flag is missing.
                presenter.changeFollowingState(
                    happeningInfo?.channel?.id!!,
                    happeningInfo?.channel?.followInformation?.following!!
                )
            }

            // The analytics event records the intended change: currently followed logs Unfollowed,
            // and missing or false logs Followed.
            val isFollowed = happeningInfo?.channel?.followInformation?.following ?: false

            // Channel Followed analytics
            AnalyticsManager.getInstance().track(
                Event.EVENT_FOLLOW_CHANNEL_BUTTON_CLICKED,
                AnalyticsParamUtils.channelFollowStateTracking(
                    "happeningDetails",
                    happeningInfo?.channel?.id.toString(),
                    happeningInfo?.channel?.title,
                    if (isFollowed) ChannelFollowingState.Unfollowed.state else ChannelFollowingState.Followed.state
                )
            )
        } else {
            // Code 6 goes to the host via "login_request_key", so no result comes back to this
            // fragment.
            showLoginView(LOGIN_REQUEST_CODE)
        }
    }

    /**
     * Only works when hosted by HappeningDetailsV2Activity; with another host the navigation is
     * skipped, but analytics are still logged.
     */
    override fun onRecommendedItemClicked(happeningId: Int?, channelId: Int?) {
        (activity as? HappeningDetailsV2Activity)?.openRelatedVideo(happeningId.toString())

        // Recommended Happening Clicked Analytics
        AnalyticsManager.getInstance().track(
            Event.HAPPENING_SUGGESTED_VIDEO_CLICKED,
            AnalyticsParamUtils.happeningSuggestedVideoParams(
                mainHappening?.id ?: 0,
                happeningId ?: 0
            )
        )
    }

    private fun showLoginView(requestCode: Int) {
        // Only code 7 starts login from here and passes the code as an extra so it comes back in
        // the result.
        if (requestCode == 7) {
            loginResultLauncher.launch(
                Intent(requireContext(), WelcomeV2Activity::class.java)
                    .putExtra("requestCode", requestCode)
            )
            return
        }
        // The empty bundle only signals the host to run its own login flow.
        setFragmentResult("login_request_key", bundleOf())
    }

    override fun onOtherMediaItemClicked(otherMediaInfo: ChannelOtherMediaV2ResponseData) {
        // Guests are sent to login and the video doesn't open.
        if (appState.isLoggedIn) {
            showNormalVideoView(otherMediaInfo)
        } else {
            showLoginView(LOGIN_REQUEST_CODE)
        }
    }

    private fun showNormalVideoView(item: ChannelOtherMediaV2ResponseData) {
        // Start the activity using the explicit intent
        val videoIntent = Intent(requireContext(), NormalVideoPlayerActivity::class.java).apply {
            putExtra(VIDEO_SOURCE, NavigationAppSectionEnum.Happening.screenName)
            // The item id is sent as both the source id and the video id, and the type is always
            // youtube.
            putExtra(SOURCE_ID, item.id)
            putExtra(VIDEO_ID, item.id)
            putExtra(VIDEO_TYPE, MediaTypeV2.youtube.type)
            putExtra(VIDEO_TITLE, item.title)
        }
        startActivity(videoIntent)

        //Trackers
        AnalyticsManager.getInstance().track(
            Event.EVENT_CHANNEL_OTHER_MEDIA_ITEM_CLICKED,
            AnalyticsParamUtils.happeningOtherMediaSectionParams(
                "happeningDetails",
                item.id ?: 0,
                item.section ?: "",
                appState.isLoggedIn.not(),
                isSubscribed()
            )
        )
    }

    override fun onChannelDetailsClicked(channelId: Int?) {
        // A null channel id does nothing.
        if (channelId != null) {
            // Open channel details
            val intent = Intent(requireActivity(), ChannelsDetailsActivityV2::class.java)
                .putExtra(
                    "channel_id",
                    channelId.toString()
                )
                .putExtra(
                    "channel_filter",
                    ""
                )
            startActivity(intent)
        }
    }

    override fun onReminderClickListener(reminderInfo: HappeningInfoV2Reminder) {
        // A missing local user opens the welcome screen sliding up from the bottom; the result
        // callback ignores the outcome.
        if (appUser == null) {
            val compat = ActivityOptionsCompat.makeCustomAnimation(
                requireActivity(),
                R.anim.slide_from_bottom,
                R.anim.no_animation
            )

            authenticationLauncher.launch(
                Intent(activity, WelcomeV2Activity::class.java),
                compat
            )
        } else {
            if (happeningInfo?.reminder != null) {
                // Both the granted-callback lambda and activityResultLauncher end in
                // addCalendarReminder, so the event is only inserted once permission is granted.
                CalendarUtils.requestCalenderPermission(
                    this,
                    activityResultLauncher
                ) {
                    addCalendarReminder()
                }
            } else {
                // Shown when there is no reminder data, so the calendar flow never starts.
                Toast.makeText(context, "Missing Info!", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        //Reminder Button Clicked Analytics
        AnalyticsManager.getInstance().track(
            Event.HAPPENING_REMINDER_BUTTON_CLICKED,
            AnalyticsParamUtils.happeningRemiderParams(
                happeningId = mainHappening?.id ?: 0
            )
        )
    }

    /**
     * Tracks the tap first, then opens ticketUrl in the in-app web view with the buy-ticket title.
     */
    override fun onBuyTicketClicked(ticketUrl: String) {
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_BUY_TICKET,
            AnalyticsParamUtils.buyTicketParams(
                mainHappening?.id.toString(),
                mainHappening?.title,
                ScreenEvent.EVENT_HAPPENING_DETAILS_SCREEN.type
            )
        )
        WebViewActivity.start(
            requireContext(),
            ticketUrl,
            getString(R.string.buy_actual_ticket)
        )
    }

}
