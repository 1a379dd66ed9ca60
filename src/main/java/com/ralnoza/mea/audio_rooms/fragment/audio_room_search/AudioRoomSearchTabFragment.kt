/*
 * Shows one tab of audio-room search results inside an AudioRoomSearch parent. It loads rooms for
 * its tab id in pages of 25 through AudioRoomSearchViewModel and appends each page to
 * AudioRoomSearchTabAdapter as the user scrolls to the end. The page counter and the isLoading and
 * isLastPage flags are shared by the scroll listener, the data observer and the error observer,
 * which together keep one request in flight at a time. Filter changes come from the parent as
 * fragment results keyed by tab id and restart paging at page 0. Row actions (calendar reminder,
 * share, join) come back through the adapter listener, and the share and create actions first send
 * the user to login when the view model has no app state.
 */
package com.ralnoza.mea.audio_rooms.fragment.audio_room_search

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomSearchTabAdapter
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomDialog
import com.ralnoza.mea.audio_rooms.models.AudioRoomSchedule
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.utils.CalendarUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

class AudioRoomSearchTabFragment : Fragment(),
    AudioRoomSearchTabAdapter.AudioRoomSearchTabListener {

    companion object {
        const val TAG = "AudioRoomSearchTabFragment"
        /**
         * Page size sent with every fetch; a response with fewer items than this marks the end of
         * paging.
         */
        const val PAGE_ITEM_SIZE = 25
        fun newInstance(
            tabId: Int
        ): AudioRoomSearchTabFragment {
            val fragment = AudioRoomSearchTabFragment()
            val bundle = Bundle()
            // The key must match the one read in onViewCreated, which falls back to tab 0 when it
            // is missing.
            bundle.putInt("audio_room_tab_id",tabId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var categories: MutableList<String> = mutableListOf()
    private var searchQuery = ""
    /**
     * Zero-based index of the most recently requested page; it is raised before a load-more
     * request and lowered again if that request fails.
     */
    private var page = 0
    private var tabId = 0
    private lateinit var viewModel: AudioRoomSearchViewModel
    /**
     * Starts true so the scroll listener cannot request page 1 before the first page has arrived.
     */
    private var isLoading = true
    private var isLastPage = false

    //calendar related
    private var WRITE_CALENDAR_PERMISSION_CODE = 101
    /**
     * Set in addCalendarEvent before the permission request, because the permission callback reads
     * these fields rather than the call's arguments.
     */
    private lateinit var calendarSchedule: AudioRoomSchedule
    private lateinit var calendarTopic: String

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            // Handle Permission granted/rejected
            if (result.isNotEmpty() && !result.containsValue(false)) {
                addCalendarReminder(calendarSchedule, calendarTopic)
            } else {
                CalendarUtils.displayEnablePermissionManuallyDialog(requireContext())
            }
        }

    /**
     * Kept so the login result callback can reopen the share dialog for the same room.
     */
    private var sharedAudioRoomId = ""
    private var sharedAudioRoomTopic = ""

    private val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A missing result Intent gives null here, which never equals 7, so only a result
                // carrying the code set in openShareDialog reopens sharing.
                val requestCode = result.data?.getIntExtra("requestCode", 0)
                if (requestCode == 7) {
                    // forceDisplay skips the stored-user check, so returning from login cannot send
                    // the user back to login again.
                    openShareDialog(sharedAudioRoomId, sharedAudioRoomTopic, true)
                }
            }
        }
    }

    /**
     * Used only by the create button when there is no app state; a successful login closes the
     * parent dialog and opens the create dialog.
     */
    var authenticationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res: ActivityResult ->
            if (res.resultCode == Activity.RESULT_OK) {
                dismissDialog()
                CreateAudioRoomDialog().newInstance().show(
                    requireActivity().supportFragmentManager, CreateAudioRoomDialog().tag
                )
            }
        }


    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MyApplication).appComponent.inject(this)
        return inflater.inflate(
            R.layout.fragment_audio_room_search_tab_fragment,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabId = arguments?.getInt("audio_room_tab_id") ?: 0


        //init viewmodel with factory
        viewModel = ViewModelProvider(this, viewModelFactory)[AudioRoomSearchViewModel::class.java]

        //set the recyclerview list

        requireView().findViewById<RecyclerView>(R.id.audio_room_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The fragment is passed as the listener, so row actions in the adapter call
            // addCalendarEvent, shareAudioRoom and callAudioRoom here.
            adapter = AudioRoomSearchTabAdapter(requireContext(), this@AudioRoomSearchTabFragment)

            // Add the decoration to the RecyclerView
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                val dividerDrawable = ContextCompat.getDrawable(
                    requireContext(), R.drawable.audio_room_list_divider
                    // custom drawable
                )
                // If the drawable cannot be loaded, the decoration keeps its default divider.
                if (dividerDrawable != null) {
                    setDrawable(dividerDrawable)
                }
            }
            addItemDecoration(dividerItemDecoration)
        }

        //create audio room dialog
        view.findViewById<MaterialButton>(R.id.create_audio_room_btn).setOnClickListener {
            // When no user is stored, the login screen opens first. The create dialog then opens
            // only from authenticationLauncher on RESULT_OK.
            if (viewModel.getAppState() == null){
                val options =
                    ActivityOptionsCompat.makeCustomAnimation(
                        requireActivity(),
                        R.anim.slide_from_bottom, R.anim.no_animation
                    )
                authenticationLauncher.launch(
                    Intent(activity, WelcomeV2Activity::class.java),
                    options
                )
            } else {
                dismissDialog()
                CreateAudioRoomDialog().newInstance().show(
                    requireActivity().supportFragmentManager, CreateAudioRoomDialog().tag
                )
            }
        }

        //error message observer
        viewModel.showErrorMessage.observe(viewLifecycleOwner) { message ->
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            // This rolls back a failed load-more so the next scroll asks for the same page again.
            // For example, if the request for page 2 fails, page returns to 1 and the next scroll
            // to the end requests page 2 again. A failed first load stays at page 0.
            if (isLoading && page > 0) {
                page--
            }
            isLoading = false
            if (message.isNullOrEmpty()) {
                DialogUtils.appDialog(
                    requireActivity(), "", resources.getString(R.string.error_generic),
                    false, null, R.color.neon_red
                )
            } else {
                DialogUtils.appDialog(
                    requireActivity(),
                    "", message,
                    false, null,
                    R.color.neon_red
                )
            }
        }

        (this.parentFragment as? AudioRoomSearch)?.let {
            // Filters start from the parent's current selection; under any other parent they stay
            // as an empty list and an empty query.
            categories = it.selectedCategories
            searchQuery = it.searchQuery
        }

        // This is the first request for page 0. isLoading is already true from its initial value,
        // so scrolling cannot start a second request.
        viewModel.fetchAudioRoomSearchTabData(
            tabId,
            PAGE_ITEM_SIZE,
            page,
            categories,
            searchQuery
        )
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        viewModel.audioRoomSearchTabListData.observe(viewLifecycleOwner) { doubts ->
            doubts?.let {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.error_layout).visibility =
                    View.GONE
                isLoading = false
                // With 25 items paging continues, and with 10 it stops. A final page of exactly 25
                // leads to one more request, which returns 0 items and then sets isLastPage.
                if (it.size == 0 || it.size < PAGE_ITEM_SIZE) {
                    isLastPage = true
                }
                // A page-0 result replaces the list instead of appending to it, and an empty first
                // page shows the error layout.
                if (page == 0) {
                    (requireView().findViewById<RecyclerView>(R.id.audio_room_list).adapter as AudioRoomSearchTabAdapter)
                        .clearListData()
                    if (it.size == 0) {
                        requireView().findViewById<ConstraintLayout>(R.id.error_layout)
                            .visibility = View.VISIBLE
                    }
                }
                if (it.size > 0) {
                    (requireView().findViewById<RecyclerView>(R.id.audio_room_list).adapter as AudioRoomSearchTabAdapter)
                        .updateListData(it)
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.audio_room_list).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    if (!isLoading && !isLastPage) {

                        // This fires when the last item is visible. For example, 8 visible rows
                        // starting at position 17 with 25 items gives 25 >= 25, so page 1 is
                        // requested. The position is -1 when nothing is laid out, which the second
                        // check rejects.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                        ) {
                            // loadMoreItems sets isLoading, so later scroll events are ignored
                            // until the data or error observer clears it.
                            page++
                            loadMoreItems(page)
                        }
                    }
                }
            }
        )

        // The listener is registered on the parent's result manager under a per-tab key, so each
        // tab receives only the filter results sent for its own id.
        requireParentFragment().setFragmentResultListener("filterQuery$tabId") { _, bundle ->
            val val1Str = bundle.getSerializable("categories")
            categories = val1Str as MutableList<String>
            searchQuery = bundle.getString("searchQuery", "")
            (requireView().findViewById<RecyclerView>(R.id.audio_room_list).adapter as AudioRoomSearchTabAdapter)
                .clearListData()
            // Clearing isLastPage lets a new filter page past a point where the previous filter
            // had stopped.
            isLastPage = false
            page = 0
            loadMoreItems(page)
        }

    }

    private fun loadMoreItems(page: Int) {
        // The progress bar is shown only for the first page; later pages load without it.
        if (page == 0) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }
        isLoading = true
        viewModel.fetchAudioRoomSearchTabData(
            tabId,
            PAGE_ITEM_SIZE,
            page,
            categories,
            searchQuery
        )
    }

    /**
     * The fields are stored first for the permission callback. The lambda passed to CalendarUtils
     * performs the same insert directly.
     */
    override fun addCalendarEvent(schedule: AudioRoomSchedule, topic: String) {
        this.calendarSchedule = schedule
        this.calendarTopic = topic
        CalendarUtils.requestCalenderPermission(this, activityResultLauncher) {
            addCalendarReminder(schedule, topic)
        }
    }

    override fun shareAudioRoom(id: String, topic: String) {
        sharedAudioRoomId = id
        sharedAudioRoomTopic = topic
        // forceDisplay is false here, so a user without app state goes to login first.
        openShareDialog(id, topic)
    }
    private fun openShareDialog(audioRoomId: String, topic: String, forceDisplay: Boolean = false){
        // Login is required only when there is no app state and the call was not forced from the
        // login result.
        if (viewModel.getAppState() == null && !forceDisplay) {
            val options =
                ActivityOptionsCompat.makeCustomAnimation(
                    requireActivity(),
                    R.anim.slide_from_bottom, R.anim.no_animation
                )
            val intent = Intent(activity, WelcomeV2Activity::class.java)
            // This code is what loginResultLauncher checks for in the returned data.
            intent.putExtra("requestCode", 7)
            loginResultLauncher.launch(
                intent,
                options
            )
        } else {
            ShareDialog().apply {
                // Supply your parameters as arguments.
                val args = Bundle()
                // These argument keys are what the ShareDialog receives; the section name
                // identifies this screen.
                args.putString("appSection", "audioRoomSearchDrawer")
                args.putString("id", audioRoomId)
                args.putString("title", topic)
                arguments = args
                show(
                    requireActivity().supportFragmentManager,
                    ShareDialog().tag
                )
            }
        }
    }

    override fun callAudioRoom(hasJoinedRoomBefore: Boolean, audioRoomId: Int) {
        // The parent must be an AudioRoomSearch, otherwise this cast throws before the callback
        // runs.
        val parentFragment = requireParentFragment() as AudioRoomSearch
        parentFragment.callbackFromTabFragment(audioRoomId)
        dismissDialog()
    }

    //Helper methods
    private fun addCalendarReminder(schedule: AudioRoomSchedule?, topic: String) {
        // A null schedule or content resolver ends the call without inserting anything or showing
        // a dialog.
        schedule ?: return
        val cr = requireContext().contentResolver ?: return
        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise, so an unknown
        // zone still produces an event.
        val timeZone = TimeZone.getTimeZone(schedule.timeZone)
        val calendarInstance = Calendar.getInstance()
        calendarInstance.timeZone = timeZone

        val calId = CalendarUtils.getDefaultCalendarId(context)
        //create the event's content values
        val values = ContentValues()
        values.put(CalendarContract.Events.CALENDAR_ID, calId)
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
        values.put(CalendarContract.Events.ALL_DAY, false)
        // Schedule dates are in seconds and the provider expects milliseconds, so 1,700,000,000 s
        // becomes 1,700,000,000,000 ms. Setting the calendar's time zone does not change these
        // epoch values; the zone reaches the provider only through EVENT_TIMEZONE.
        calendarInstance.timeInMillis = schedule.liveDate * 1000
        values.put(CalendarContract.Events.DTSTART, calendarInstance.timeInMillis)
        calendarInstance.timeInMillis = schedule.scheduledTerminationDate * 1000
        values.put(CalendarContract.Events.DTEND, calendarInstance.timeInMillis)
        values.put(CalendarContract.Events.TITLE, topic)

        // If the insert returns no URI, no reminder is added and no success dialog is shown.
        val event = cr.insert(CalendarContract.Events.CONTENT_URI, values) ?: return
        // The new event's row id is read from the last path segment of the returned URI and links
        // the reminder to the event.
        addCalendarEventReminder(cr, java.lang.Long.parseLong(event.lastPathSegment ?: "1"))
        DialogUtils.appDialog(
            requireActivity(), "", getString(R.string.calendar_event_added_title),
            true, null, R.color.green
        )
    }

    private fun addCalendarEventReminder(contentResolver: ContentResolver, id: Long) {
        try {
            val values = ContentValues()
            // The reminder fires 15 minutes before the event start, using the calendar's default
            // alert method.
            values.put(CalendarContract.Reminders.MINUTES, 15)
            values.put(CalendarContract.Reminders.EVENT_ID, id)
            values.put(
                CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_DEFAULT
            )

            // Any exception here is only printed, so the event remains and addCalendarReminder
            // still shows its success dialog.
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * This does nothing when the parent is not an AudioRoomSearch.
     */
    private fun dismissDialog() {
        //dismiss the parent dialog
        (this.parentFragment as? AudioRoomSearch)?.dismiss()
    }
}
