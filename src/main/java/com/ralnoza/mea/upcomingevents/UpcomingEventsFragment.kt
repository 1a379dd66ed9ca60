/*
 * Shows a paged list of upcoming events and lets a signed-in user turn a reminder on or off for
 * each one. Turning a reminder on also adds the event to the device calendar. Data from the view
 * model's LiveData flows through showUpcomingEvents into the adapter. The adapter's click
 * callbacks go back to the view model as reminder or event-info requests. When a reminder is being
 * turned on, the click stores it in activeEventInfo; a chain of notification and calendar
 * permission steps then reads it and ends in addToCalendar.
 */
package com.ralnoza.mea.upcomingevents

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.databinding.UpcomingEventsFragmentBinding
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.upcomingevents.adapters.UpcomingEventsAdapter
import com.ralnoza.mea.upcomingevents.models.UpcomingEventsData
import com.ralnoza.mea.upcomingevents.models.UpcomingReminder
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.CalendarUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import timber.log.Timber

class UpcomingEventsFragment : Fragment() {

    private lateinit var binding: UpcomingEventsFragmentBinding

    @Inject
    lateinit var viewModelAssistedFactory: UpcomingEventsViewModel.Factory
    private lateinit var viewModel: UpcomingEventsViewModel

    private lateinit var listAdapter: UpcomingEventsAdapter

    /**
     * Reminder of the row most recently clicked by a signed-in user, or null if that row had none;
     * startPermissionFlow does nothing while this is null.
     */
    private var activeEventInfo: UpcomingReminder? = null

    /**
     * Latest list delivered by the view model; the scroll listener uses the id of its last event
     * as the cursor for the next page.
     */
    private var listInfo: List<UpcomingEventsData> = emptyList()

    /**
     * Only ever set to true, so the notification settings prompt appears at most once per fragment
     * instance.
     */
    private var isSettingsShown = false

    /**
     * An empty result or any denied permission shows the manual-enable dialog; full grant
     * re-enters startPermissionFlow, which can then reach the calendar step.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (it.isEmpty() || it.containsValue(false)) {
            CalendarUtils.displayEnablePermissionManuallyDialog(
                requireContext()
            )
        } else {
            startPermissionFlow()
        }
    }

    /**
     * The result code is ignored: on return from notification settings the flow always continues.
     * Because isSettingsShown is already true, it goes on to the calendar permission even if
     * notifications are still off.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            startPermissionFlow()
        }

    /**
     * After a successful login, both lists are cleared and the adapter gets the new user before
     * the first page is fetched again. The argument 0 stands where the scroll listener passes the
     * last loaded event's id.
     */
    private var authenticationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.clearList()
                listAdapter.clearList()
                listAdapter.setAppUser(viewModel.fetchLocalUserInfo())
                viewModel.fetchUpcomingEvents(0)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.upcoming_events_fragment, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must happen before viewModelAssistedFactory is read just below; the cast
        // requires the hosting application to be MyApplication.
        val appComponent = (activity?.application as MyApplication).appComponent
        appComponent.inject(this)

        viewModel = ViewModelProvider(
            this,
            UpcomingEventsViewModel.provideFactory(
                viewModelAssistedFactory,
                AppSectionEnum.upcomingEvents
            )
        )[UpcomingEventsViewModel::class.java]

        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        // The adapter must exist before the observers are attached, because every observer
        // callback uses listAdapter.
        setUpListView()

        viewModel.upcomingEventsInfo.observe(viewLifecycleOwner) {
            showUpcomingEvents(it)
        }

        viewModel.onRemindInfo.observe(viewLifecycleOwner) {
            onRemindInfoReceived(it)
        }

        viewModel.onEventInfoUpdated.observe(viewLifecycleOwner) {
            onEventInfoUpdated(it)
        }

        viewModel.showErrorMessage.observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }

        // Pull-to-refresh resets both the view model's and the adapter's lists, then reloads the
        // first page; showUpcomingEvents turns the spinner off.
        binding.swiperefresh.setOnRefreshListener {
            binding.swiperefresh.isRefreshing = true
            viewModel.clearList()
            listAdapter.clearList()
            viewModel.fetchUpcomingEvents(0)
        }

        binding.backBtn.setOnClickListener {
            requireActivity().finish()
        }

        // The shimmer placeholder keeps running until showUpcomingEvents handles page 0.
        binding.eventsLowFiView.startShimmer()
    }

    /**
     * position is the adapter row whose reminder request failed; that row's reminder status is
     * reset after the non-cancelable error dialog is shown.
     */
    private fun showErrorMessage(position: Int) {
        DialogUtils.appDialog(
            activity = requireActivity(),
            title = "",
            message = resources.getString(R.string.error_generic),
            isSuccess = false,
            rippleColor = R.color.neon_red,
        ).setCancelable(false)
        listAdapter.resetReminderStatus(position)
    }

    private fun onEventInfoUpdated(info: UpcomingEventsData) {
        listAdapter.updateEventInfo(info, info.event.position)
    }

    private fun onRemindInfoReceived(info: UpcomingEventsData) {
        binding.upcomingListView.findViewHolderForItemId(info.event.id.toLong())
        // The adapter row is only updated when the reminder carries a reminderSet value; the row
        // is found by the event's own position field.
        info.reminder?.reminderSet?.let {
            listAdapter.setReminderStatus(it, info.event.position)
        }
    }

    private fun setUpListView() {
        // The click callback sends a signed-out user to login with a slide-up animation. For a
        // signed-in user it snapshots the reminder and, when the reminder is being turned on,
        // starts the permission flow before asking the view model to toggle it. Analytics is
        // tracked for any row with a reminder, signed in or not.
        listAdapter = UpcomingEventsAdapter(
            viewModel.fetchLocalUserInfo(),
            { info, position ->
                if (viewModel.fetchLocalUserInfo() == null) {
                    val animation = ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.slide_from_bottom, R.anim.no_animation)
                    authenticationLauncher.launch(Intent(activity, WelcomeV2Activity::class.java), animation)
                } else {
                    activeEventInfo = info.reminder?.copy()
                    showLoader(info)
                    info.reminder?.let {
                        // reminderSet false means this click turns the reminder on, which is the
                        // only case that needs calendar and notification access.
                        if (!it.reminderSet) {
                            startPermissionFlow()
                        }
                    }
                    info.reminder?.let {
                        // The request passes the opposite of the current state, so true asks to
                        // set the reminder and false asks to remove it.
                        viewModel.requestReminder(info.event.id, !it.reminderSet, position)
                    }
                }

                info.reminder?.let {
                    AnalyticsManager.getInstance().track(
                        Event.EVENT_UPCOMING_EVENTS_REMINDER_BUTTON_CLICKED,
                        AnalyticsParamUtils.upcomingEventsReminderButtonClicked(NavigationAppSectionEnum.UpcomingEvents.screenName, info.event.title, info.event.id, !it.reminderSet)
                    )
                }
            }, { id, position ->
                viewModel.fetchEventInfo(id, position)
            }
        ).apply {
            setHasStableIds(true)
        }

        binding.upcomingListView.apply {
            adapter = listAdapter
            setHasFixedSize(true)
            // Loads the next page when nothing is loading, more pages exist and the last item is
            // visible. For example, 5 visible children from position 15 out of 20 items gives 20
            // >= 20, which triggers. The firstVisibleItemPosition check excludes the -1 returned
            // when no item is laid out.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    if (viewModel.isLoading.value == false) {
                        if (viewModel.canLoadMore.value == true && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                            viewModel.incrementPage()
                            viewModel.fetchUpcomingEvents(listInfo[listInfo.size - 1].event.id)
                            // The loading flag is raised right away, so further scroll events
                            // cannot start a second fetch for the same page.
                            viewModel.setLoadingState(true)
                            addLoader()
                        }
                    }
                }
            })
        }
    }

    private fun startPermissionFlow() {
        activeEventInfo?.let { reminder ->
            reminder.reminderSet
            // Notifications are checked first, and the settings prompt is shown only once. After
            // that, any call goes straight to the calendar permission request.
            if (!isNotificationEnabled(requireContext()) && !isSettingsShown) {
                isSettingsShown = true
                openSettings()
            } else {
                // CalendarUtils decides when to run the lambda. When permission is asked for,
                // activityResultLauncher's callback re-enters this method after a full grant.
                CalendarUtils.requestCalenderPermission(this, activityResultLauncher) {
                    addToCalendar(activeEventInfo)
                }
            }
        }
    }

    private fun addLoader() {
        listAdapter.addLoader()
    }

    private fun openSettings() {
        // The positive button opens this app's notification settings through startForResult.
        // Cancel continues the flow directly, which then moves on to the calendar step because
        // isSettingsShown is already true.
        AlertDialog.Builder(requireContext())
            .setTitle(null)
            .setMessage(R.string.upcomingevents_pushnotification_permission_prompt)
            .setPositiveButton(R.string.common_settings) { _, _ ->
                val intent =
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                startForResult.launch(intent)
            }
            .setNegativeButton(R.string.common_cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
                startPermissionFlow()
            }
            .show()
    }

    private fun showLoader(item: UpcomingEventsData) {

    }

    private fun showUpcomingEvents(info: List<UpcomingEventsData>) {

        val pageNumber = viewModel.pageNumber.value
        // Page 0 is the first load: the placeholder is hidden and either the empty-state view or
        // the list is shown. Later pages only replace the adapter data.
        if (pageNumber == 0) {
            binding.eventsLowFiView.stopShimmer()
            binding.eventsLowFiView.visibility = View.GONE
            if (info.isEmpty()) {
                binding.noEventsContainer.visibility = View.VISIBLE
                binding.swiperefresh.visibility = View.GONE
            } else {
                binding.noEventsContainer.visibility = View.GONE
                binding.swiperefresh.visibility = View.VISIBLE
            }
        }
        listInfo = info
        binding.swiperefresh.isRefreshing = false
        listAdapter.updateInfo(info)
    }

    private fun isNotificationEnabled(context: Context): Boolean {
        val manager: NotificationManagerCompat = NotificationManagerCompat.from(context.applicationContext)
        return manager.areNotificationsEnabled()
    }

    /**
     * Writes the reminder as a calendar event, then adds one calendar reminder per alert. A null
     * reminder or a missing context returns silently, and any exception is logged instead of
     * thrown.
     */
    private fun addToCalendar(reminder: UpcomingReminder?) {
        try {
            if (reminder == null) {
                return
            }
            val cr: ContentResolver = context?.contentResolver ?: return
            val timeZone = TimeZone.getTimeZone("GMT+04:00")
            val calendar: Calendar = Calendar.getInstance()
            // The Calendar object only carries epoch milliseconds, and setting its zone does not
            // shift them; the zone is stored separately as EVENT_TIMEZONE.
            calendar.timeZone = timeZone

            val id = CalendarUtils.getDefaultCalendarId(context)

            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, id)
                put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
                put(CalendarContract.Events.ALL_DAY, false)
                // startTime and endTime are multiplied by 1000, so they are taken as epoch
                // seconds: 90 becomes 90000 ms.
                calendar.timeInMillis = reminder.startTime * 1000
                put(CalendarContract.Events.DTSTART, calendar.timeInMillis)
                calendar.timeInMillis = reminder.endTime * 1000
                put(CalendarContract.Events.DTEND, calendar.timeInMillis)
                put(CalendarContract.Events.TITLE, reminder.title)
                put(CalendarContract.Events.DESCRIPTION, reminder.description)
            }

            val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values)

            // get calendar event id
            val eventId: Long? = uri?.lastPathSegment?.toLongOrNull()
            if (eventId != null) {
                reminder.alerts.forEach { time ->
                    addCalendarEventReminder(cr, eventId, time.toLong())
                }
                DialogUtils.appDialog(
                    activity = requireActivity(),
                    title = "",
                    message = getString(R.string.calendar_event_added_title),
                    isSuccess = true,
                    rippleColor = R.color.green,
                )
            } else {
                Timber.e("addToCalendar: failed to add!")
            }
        } catch (e: Exception) {
            Timber.e(e, "addToCalendar: failed to add!")
        }
    }

    private fun addCalendarEventReminder(
        cr: ContentResolver,
        eventId: Long,
        time: Long
    ) {
        try {
            val values = ContentValues().apply {
                // MINUTES counts minutes before the event start, and the alert value is negated
                // and divided by 60. An alert of -900 gives 15, and integer division drops any
                // remainder, so -90 gives 1.
                put(CalendarContract.Reminders.MINUTES, -time / 60)
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_DEFAULT)
            }
            // Each alert is inserted separately, and failures are only printed, so one bad alert
            // does not stop the rest.
            cr.insert(CalendarContract.Reminders.CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Stores the section id under "app_section_id"; the view model in onViewCreated is built
         * with AppSectionEnum.upcomingEvents rather than this argument.
         */
        fun newInstance(sectionId: String): UpcomingEventsFragment {
            val fragment = UpcomingEventsFragment()
            fragment.arguments = Bundle().apply {
                putString("app_section_id", sectionId)
            }
            return fragment
        }
    }
}
