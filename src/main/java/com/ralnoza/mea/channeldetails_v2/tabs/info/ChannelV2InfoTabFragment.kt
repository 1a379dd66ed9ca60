/*
 * Shows a channel's info tab and turns its clicks into tickets, calendar reminders and share
 * actions. Channel ID, title and description come from the fragment arguments in onCreate.
 * onCreateView injects the presenter and subscribes this view. onViewCreated then requests the
 * info, and the presenter hands it back through setChannelInfo, which fills the share banner,
 * description entries, buy and remind buttons and the banner ad. onClick dispatches by view id to
 * the web view, to the calendar flow (permission request, event insert, alert rows) or to the host
 * activity's share callbacks.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.info

import android.app.AlertDialog
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.WebViewActivity
import com.ralnoza.mea.analytics.AnalyticsContract
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.AdInfo
import com.ralnoza.mea.data.model.channel_v2.ChannelInfoV2ResponseData
import com.ralnoza.mea.enums.ShareButtonLocation
import com.ralnoza.mea.enums.ShareByEnum
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.CalendarUtils
import com.ralnoza.mea.utils.DialogUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import java.util.Calendar
import java.util.TimeZone

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class ChannelV2InfoTabFragment : Fragment(), ChannelInfoTabContract.View, View.OnClickListener {

    /**
     * Assigned in onCreate only when the argument key is present; reading one that was never
     * assigned throws UninitializedPropertyAccessException. newInstance puts all three keys.
     */
    private lateinit var channelID: String
    private lateinit var channelTitle: String
    private lateinit var channelDesc: String

    /**
     * Holds the host activity between onAttach and onDetach; the share branches of onClick call it
     * with safe calls, so clicks after detach do nothing.
     */
    private var sharingInterface: ChannelV2InfoTabFragmentInterface? = null

    /**
     * Set only by setChannelInfo; the buy and remind clicks and addCalendarReminder read it, so
     * they need the info to have arrived first.
     */
    private lateinit var channelInfo: ChannelInfoV2ResponseData

    /**
     * Filled by the app component in onCreateView, which must happen before presenter.subscribe is
     * called.
     */
    @Inject
    lateinit var presenter: ChannelV2InfoTabPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key is copied only when its string is non-null.
        arguments?.let {
            arguments?.getString(ARG_CHANNEL_ID)?.let { id -> channelID = id }
            arguments?.getString(ARG_CHANNEL_TITLE)?.let { title -> channelTitle = title }
            arguments?.getString(ARG_CHANNEL_DESC)?.let { desc -> channelDesc = desc }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the subscribe in onCreateView, so a recreated view subscribes again.
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the tab tracks the screen again.
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_CHANNEL_INFO_TAB_SCREEN,
            AnalyticsParamUtils.channelDetailsScreenParams(channelID, channelTitle)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_channel_v2_info_tab, container, false)
        (activity?.application as MyApplication).appComponent.inject(this)
        presenter.subscribe(this)

        // All six clickable views share this fragment as their listener, and onClick tells them
        // apart by id.
        root.findViewById<View>(R.id.share_container).setOnClickListener(this)
        root.findViewById<ImageView>(R.id.layout_facebook_share).setOnClickListener(this)
        root.findViewById<ImageView>(R.id.layout_whatsapp_share).setOnClickListener(this)
        root.findViewById<ImageView>(R.id.layout_other_share).setOnClickListener(this)

        root.findViewById<TextView>(R.id.buy).setOnClickListener(this)
        root.findViewById<TextView>(R.id.remind).setOnClickListener(this)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested only once the view exists, because setChannelInfo writes to views through
        // requireView.
        presenter.getChannelInfo(channelID)
    }

    override fun setChannelInfo(info: ChannelInfoV2ResponseData) {
        channelInfo = info
        // A null shareBannerDetails leaves both banner texts empty, but the banner is still made
        // visible.
        requireView().findViewById<TextView>(R.id.share_text).text =
            info.shareBannerDetails?.title
        requireView().findViewById<TextView>(R.id.share_points).text =
            info.shareBannerDetails?.description

        requireView().findViewById<View>(R.id.share_container).visibility = View.VISIBLE

        // A null or empty list leaves the description container hidden.
        info.info?.let { channelInfoData ->
            if (channelInfoData.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.description_container).visibility =
                    View.VISIBLE
                // Each entry with a non-empty title adds a bold 16sp title view followed by a 13sp
                // description view; entries with a null or empty title add nothing, even when they
                // have a description.
                for (value in channelInfoData) {
                    if (!value.title.isNullOrEmpty()) {
                        val titleParam =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        // Converts 24dp to pixels and truncates: density 2.0 gives 48 px, and 1.5
                        // gives 36 px.
                        titleParam.setMargins(
                            0,
                            (24 * context!!.resources.displayMetrics.density).toInt(),
                            0,
                            0
                        )

                        TextView(activity).apply {
                            textSize = 16f
                            text = value.title
                            typeface =
                                ResourcesCompat.getFont(activity!!, R.font.product_sans_bold)
                            setTextColor(Color.WHITE)
                            layoutParams = titleParam
                            gravity = Gravity.START
                            requireView().findViewById<LinearLayout>(R.id.description_container)
                                .addView(this)
                        }
                    }

                    // Repeats the title check, so a description appears only under a shown title,
                    // even when the description itself is null.
                    if (!value.title.isNullOrEmpty()) {
                        TextView(activity).apply {
                            textSize = 13f
                            setTextColor(Color.WHITE)
                            alpha = 0.8f
                            text = value.description
                            typeface = ResourcesCompat.getFont(
                                activity!!,
                                R.font.product_sans_regular
                            )
                            gravity = Gravity.START
                            requireView().findViewById<LinearLayout>(R.id.description_container)
                                .addView(this)
                        }
                    }
                }
            }
        }

        // The buy button appears only for a non-null, non-empty URL and takes its label from
        // ticketButtonLabel; the buy and remind buttons share one container.
        info.ticketStoreURL?.let { url ->
            if (url.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.buttons_buy_remind_container).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.buy).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.buy).text = info.ticketButtonLabel
            }
        }

        info.reminder?.let { event ->
            // Reminder time is in seconds; only offer a reminder for future events
            val timeDifference = event.time - (System.currentTimeMillis() / 1000)
            if (timeDifference > 0) {
                requireView().findViewById<LinearLayout>(R.id.buttons_buy_remind_container).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.remind).visibility = View.VISIBLE
            }
        }

        // The banner is only set up when ad info is present.
        info.ads?.let { setBannerAd(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the callback interface fails at attach time rather than
        // at the first share click.
        if (context is ChannelV2InfoTabFragmentInterface) {
            sharingInterface = context
        } else {
            throw RuntimeException("$context must implement ChannelV2SharingInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        sharingInterface = null
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Each branch compares against the id of the view found in the current layout; a null view
        // gives a null id and matches no branch.
        when (id) {
            requireView().findViewById<TextView>(R.id.buy).id -> {
                AnalyticsManager.getInstance().track(
                    ScreenEvent.EVENT_BUY_TICKET,
                    AnalyticsParamUtils.buyTicketParams(
                        channelID,
                        channelTitle,
                        ScreenEvent.EVENT_CHANNEL_DETAILS_SCREEN.type
                    )
                )
                // Opens the store URL with the button's current text as the title; the buy button
                // is made visible by setChannelInfo only for a non-empty URL.
                WebViewActivity.start(
                    activity,
                    channelInfo.ticketStoreURL!!,
                    requireView().findViewById<TextView>(R.id.buy).text.toString()
                )
            }
            requireView().findViewById<TextView>(R.id.remind).id -> {
                // Returns without asking for permission when there is no reminder time.
                val time = channelInfo.reminder?.time?.times(1000) ?: return
                // Passes the launcher, whose grant result also ends in addCalendarReminder, along
                // with a lambda that adds the reminder directly.
                CalendarUtils.requestCalenderPermission(this, activityResultLauncher) {
                    addCalendarReminder()
                }
            }
            requireView().findViewById<View>(R.id.share_container).id -> {
                // Share actions are left to the host activity; the buttons below differ only in
                // the share method name they pass.
                sharingInterface?.shareBannerClicked()
            }
            requireView().findViewById<ImageView>(R.id.layout_facebook_share).id -> {
                sharingInterface?.shareButtonsClicked(
                    ShareByEnum.facebook.methodName,
                    ShareButtonLocation.shareBanner.buttonType
                )
            }
            requireView().findViewById<ImageView>(R.id.layout_whatsapp_share).id -> {
                sharingInterface?.shareButtonsClicked(
                    ShareByEnum.whatsApp.methodName,
                    ShareButtonLocation.shareBanner.buttonType
                )
            }
            requireView().findViewById<ImageView>(R.id.layout_other_share).id -> {
                sharingInterface?.shareButtonsClicked(
                    ShareByEnum.directLink.methodName,
                    ShareButtonLocation.shareBanner.buttonType
                )
            }
        }
    }

    private fun setBannerAd(adInfo: AdInfo) {
        // Adds an ad only when the frame is empty, so repeated setChannelInfo calls do not stack
        // banners; a null unit ID becomes an empty string.
        if (requireView().findViewById<FrameLayout>(R.id.adFrame).childCount <= 0 && activity != null) {
            val adView = AdView(requireActivity())
            adView.setAdSize(AdSize.BANNER)
            adView.adUnitId = adInfo.unitId ?: ""
            requireView().findViewById<FrameLayout>(R.id.adFrame).addView(adView)

            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }

    private var permissionDialogVisible: Boolean = false

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. The reminder is added only when the map is non-empty and
     * every entry is true; for example, one granted and one denied permission leads to the
     * settings dialog.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isNotEmpty() && !permissions.containsValue(false)) {
                addCalendarReminder()
            } else {
                displayEnablePermissionManuallyDialog()
            }
        }

    /**
     * Returns quietly when there is no reminder or the fragment has no context; an unrecognized
     * time zone ID yields GMT.
     */
    private fun addCalendarReminder() {
        val reminder = channelInfo.reminder ?: return
        val cr = context?.contentResolver ?: return
        val timeZone = TimeZone.getTimeZone(reminder.timeZone)
        // The one Calendar is reused for start and end, and only its millisecond value is stored.
        val beginTime = Calendar.getInstance()
        beginTime.timeZone = timeZone
        val calendarId = CalendarUtils.getDefaultCalendarId(context)
        val values = ContentValues()
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
        values.put(CalendarContract.Events.ALL_DAY, false)
        // Reminder times are in seconds, so 90 becomes 90000 ms.
        beginTime.timeInMillis = reminder.time * 1000
        values.put(CalendarContract.Events.DTSTART, beginTime.timeInMillis)
        // DTEND is written only when an end time is given.
        reminder.endTime?.let {
            beginTime.timeInMillis = it * 1000
            values.put(CalendarContract.Events.DTEND, beginTime.timeInMillis)
        }
        values.put(CalendarContract.Events.TITLE, reminder.title)
        values.put(CalendarContract.Events.DESCRIPTION, reminder.description)
        // A failed insert stops here, so no alert rows are added and no confirmation is shown.
        val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values) ?: return
        // The last path segment of the returned URI is the new event's row ID; a missing segment
        // falls back to 1, and a non-numeric one makes toLong throw.
        val eventID = uri.lastPathSegment?.toLong() ?: 1L
        // Adds one reminder row for each alert offset on the event.
        for (alert in reminder.alerts) {
            addCalendarEventReminder(cr, eventID, alert)
        }

        // Shown only after the event row was inserted.
        DialogUtils.appDialog(
            requireActivity(),
            "",
            getString(R.string.calendar_event_added_title),
            true,
            null,
            R.color.green
        )
    }

    private fun addCalendarEventReminder(
        contentResolver: ContentResolver,
        eventId: Long,
        time: Long
    ) {
        try {
            val values = ContentValues()
            // Alert offsets are seconds, negated and turned into whole minutes: -3600 gives 60,
            // -90 gives 1, and 600 gives -10.
            values.put(CalendarContract.Reminders.MINUTES, -time / 60)
            values.put(CalendarContract.Reminders.EVENT_ID, eventId)
            // Zero is CalendarContract.Reminders.METHOD_DEFAULT.
            values.put(CalendarContract.Reminders.METHOD, 0)
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Implemented by the host activity; shareBy and buttonLocation are passed on from the share
     * enums' string fields.
     */
    interface ChannelV2InfoTabFragmentInterface {
        fun shareBannerClicked()
        fun shareButtonsClicked(shareBy: String, buttonLocation: String)
    }

    /**
     * Shown when the permission result is empty or has any denial; the settings button opens this
     * app's details page, where permissions can be enabled by hand.
     */
    private fun displayEnablePermissionManuallyDialog() {
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.permission_record_manual_description))
            .setOnDismissListener { permissionDialogVisible = false }
            .setPositiveButton(getString(R.string.common_settings)) { _, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", context!!.packageName, null)
                intent.data = uri
                context!!.startActivity(intent)
            }
            .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    companion object {
        private const val ARG_CHANNEL_ID = "channel_id"
        private const val ARG_CHANNEL_TITLE = "channel_title"
        private const val ARG_CHANNEL_DESC = "channel_desc"

        @JvmStatic
        fun newInstance(id: String, title: String, desc: String) =
            ChannelV2InfoTabFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CHANNEL_ID, id)
                    putString(ARG_CHANNEL_TITLE, title)
                    putString(ARG_CHANNEL_DESC, desc)
                }
            }
    }
}
