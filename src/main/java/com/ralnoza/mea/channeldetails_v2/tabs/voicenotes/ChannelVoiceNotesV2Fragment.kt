/*
 * Shows a channel's voice notes as a list grouped by day, and hosts a hold-to-record mic for
 * sending new notes. The presenter pushes data into the view callbacks: the configuration, the
 * notes list and the replies. The notes list gains an inserted header row for each new day, and a
 * Handler polls again every five minutes between onResume and onPause. Touches on the draggable
 * mic start and stop MyRecordClass, and the overridden view callbacks (changeRecordingViews,
 * startProgressWithConfiguration, updateTimer) redraw the mic area. currentState then decides what
 * a click on the mic does. The configuration has to arrive before any state change, because
 * changeRecordingViews, onClick and onSwiped read it with !!; a row swiped right becomes the reply
 * target attached to the next send.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.channeldetails_v2.ChannelDetailsFragmentV2
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording.MyRecordClass
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording.RecordViewHolder
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBody
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNote
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNoteReply
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesConfiguration
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetails
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.RecordState
import com.ralnoza.mea.enums.ReplyToMessageMode
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.FragmentUtils
import com.ralnoza.mea.utils.HeaderItemDecoration
import com.ralnoza.mea.utils.SwipeController
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs

class ChannelVoiceNotesV2Fragment : Fragment(), ChannelVoiceNotesV2Contract.View,
    ChannelVoiceNotesAdapter.onItemClickListener, RecordViewHolder,
    View.OnTouchListener, View.OnClickListener, SwipeController.RecyclerItemTouchHelperListener {
    /**
     * Request code passed when onTouch asks for AUDIO_PERMISSION.
     */
    private var RECORD_PERMISSION_REQUEST_CODE = 7
    private var AUDIO_PERMISSION: String = (Manifest.permission.RECORD_AUDIO)
    /**
     * Drives the polling loop started by fetchVoiceNotesData. removeCallbacksAndMessages(null) in
     * onResume and in clearResources drops every pending run, so at most one loop is queued after
     * onResume.
     */
    private val fetchDataHandler = Handler()
    /**
     * Replies pushed by setVoiceNotesReplies. Only the first element's replyVoiceNoteId is used,
     * to pick the note that the "new reply" banner scrolls to. The list is emptied when the banner
     * is tapped.
     */
    private var voiceNotesRepliesData: MutableList<VoiceNoteReply> = ArrayList()
    /**
     * Duration in milliseconds shared by every YoYo animation in this fragment.
     */
    private val animationDuration = (700).toLong()
    /**
     * Backing list of the adapter. It holds the presenter's notes, with a header row inserted
     * before the first note of each day, and setVoiceNotesList rebuilds it from scratch.
     */
    private val voiceDataList: MutableList<VoiceNote> = ArrayList()
    /**
     * Assigned only from the "channel_title" argument in onCreate. onResume reads it for
     * analytics, so a fragment built without that argument throws there.
     */
    private lateinit var channelTitle: String
    /**
     * Index in voiceDataList of the note answered by the first reply, or -1 when checkForReplies
     * finds no match. The banner tap scrolls here.
     */
    private var scrollPosition: Int = 0
    /**
     * X position of left_cancel captured on ACTION_DOWN, so the label can snap back when a drag
     * ends or passes the limit.
     */
    var orginalSwipeLeftPoint: Float = 0.toFloat()
    /**
     * X position of right_done captured on ACTION_DOWN, for the same snap-back as the left label.
     */
    var orginalSwipeRightPoint: Float = 0.toFloat()
    /**
     * Row chosen by a right swipe. Its id goes into the sent body, and its isPublic picks which
     * send button stays visible. Cleared after a successful send or when the reply is closed.
     */
    private var replyToMessage: VoiceNote? = null
    /**
     * The mic control. changeRecordingViews switches it between a touch listener (for recording)
     * and a click listener (for playback), depending on the state.
     */
    private var draggableView: View? = null
    /**
     * Created only in setVoiceNotesConfigurations. Until then the null-safe calls make touches and
     * clicks do nothing to recording or playback.
     */
    private var recordHandler: MyRecordClass? = null
    @Inject
    lateinit var presenter: ChannelVoiceNotesV2Presenter
    private var channelID: String? = null
    /**
     * Set once a drag passes 250 px, so stopRecording and the snap-back run only once per gesture.
     * When the user is logged out, it is set on ACTION_DOWN and cleared on ACTION_UP, so
     * userLoggedIn launches the login screen only once per gesture.
     */
    var stopTracking = false
    /**
     * Set by setAppState. userLoggedIn and isSubscribed read it, so the presenter must deliver it
     * before the first touch on the mic or the first send.
     */
    private lateinit var appState: GetAppState.ResponseValue
    private val LOGIN_REQUEST_CODE: Int = 6
    /**
     * Pushed by the presenter. Its mode decides between free recording and reply-only flows; cost
     * and maxDuration are read with !!.
     */
    private var configuration: VoiceNotesConfiguration? = null
    /**
     * State last applied by changeRecordingViews, after a NORMAL to REPLY_ONLY remap. A click on
     * the mic branches on it.
     */
    private lateinit var currentState: RecordState
    /**
     * Horizontal offset between the mic and the raw finger position at ACTION_DOWN. Adding it to
     * each move's rawX keeps the mic under the finger.
     */
    var dX = 0f
    /**
     * Vertical offset captured on ACTION_DOWN. Dragging only moves the mic along x.
     */
    var dY = 0f
    /**
     * X of the mic at ACTION_DOWN. Drag distance is measured from here, and the mic returns here
     * after each gesture.
     */
    var firstTouchPoint: Float = 0f
    /**
     * Replaced with a new instance each time setVoiceNotesList runs.
     */
    private var adapter: ChannelVoiceNotesAdapter? = null
    /**
     * Progress animator created by startProgressWithConfiguration. PLAYING resumes it,
     * PAUSE_PLAYING pauses it and NORMAL cancels it.
     */
    private var mAnimator: ValueAnimator? = null
    var touchPosition: Float = 0f
    /**
     * Keeps a second settings dialog from opening while one is showing. The dialog's dismiss
     * listener clears it.
     */
    private var permissionDialogVisible = false
    /**
     * The RecyclerView that already has the header decoration, the swipe helper and the scroll
     * listener. Comparing against the current view adds them once per view instead of once per
     * refresh, and a recreated view gets them again.
     */
    private var decoratedListView: RecyclerView? = null


    override fun onResume() {
        super.onResume()
        // Asks for the login state again each time the tab returns, so a login finished elsewhere
        // is picked up.
        presenter.getAppState()
        // Cancels the pending poll before starting a new one, so only one polling loop runs at a
        // time.
        fetchDataHandler.removeCallbacksAndMessages(null)
        // A missing channel id skips polling.
        channelID?.let { fetchVoiceNotesData(it) }

        // Scrolls to the end of the list when an adapter already exists from an earlier load.
        adapter?.let {
            val itemCount = it.itemCount
            requireView().findViewById<RecyclerView>(R.id.voiceNotesListView)
                .smoothScrollToPosition(itemCount)
        }
        (parentFragment as? ChannelDetailsFragmentV2)?.collapseToolbar()

        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_CHANNEL_VOICE_NOTES_TAB_SCREEN,
            AnalyticsParamUtils.channelDetailsScreenParams(channelID, channelTitle)
        )
    }


    override fun setAppState(state: GetAppState.ResponseValue) {
        appState = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the keys written by newInstance. An absent key leaves channelID null and
        // channelTitle unassigned.
        arguments?.let {
            it.getString("channel_id")?.let {
                channelID = (it)
            }
            it.getString("channel_title")?.let {
                channelTitle = (it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        (activity?.application as MyApplication?)?.appComponent?.inject(this)
        // Subscribing first lets the presenter's answers to the next two requests reach this view.
        presenter.subscribe(this)
        // channelID!! throws if the "channel_id" argument was absent. The callbacks this triggers
        // use requireView(), so they need to arrive after this method returns the inflated layout.
        presenter.getVoiceNotesConfigurations(channelID!!)
        // Starts the first polling loop. onResume later cancels it and starts a replacement.
        fetchVoiceNotesData(channelID!!)
        return inflater.inflate(
            R.layout.fragment_channel_v2_voice_notes_tab, container, false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The mic starts in NORMAL behaviour: touch records, and the click listener stays empty
        // until a playback state sets it.
        draggableView = requireView().findViewById<View>(R.id.draggable_view)
        draggableView!!.setOnTouchListener(this)
        draggableView!!.setOnClickListener(null)
        requireView().findViewById<TextView>(R.id.record_again).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.reply_close_img).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.send_public).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.send_private).setOnClickListener(this)
        // The view passed in is the RecyclerView itself, so findViewById returns the first
        // viewForeground card among its descendants. A card whose tag equals TagFor.Tag_0 lets the
        // parent pager swipe; any other tag blocks it.
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView)
            .setOnTouchListener { view, _ ->
                view?.let {
                    it.findViewById<CardView>(R.id.viewForeground)?.let {
                        if (it.tag == TagFor.Tag_0) {
                            enableSwipe(true)
                        } else {
                            enableSwipe(false)
                        }
                    }
                }
                // Returning false leaves scrolling and item swiping to the RecyclerView.
                false
            }
        // The banner tap scrolls to the replied-to note and hides the banner. It also empties the
        // replies, so checkForReplies keeps the banner hidden until the next poll delivers replies
        // again.
        requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay)
            .setOnClickListener {
                requireView().findViewById<RecyclerView>(R.id.voiceNotesListView)
                    .smoothScrollToPosition(scrollPosition)
                requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay)
                    .visibility = View.GONE
                voiceNotesRepliesData.clear()
            }

    }

    override fun setVoiceNotesList(voiceNotesList: List<VoiceNote>) {
        for (i in voiceNotesList.indices) {
        }
        // Cleared first, because each poll delivers the full list, not a delta.
        voiceDataList.clear()
        // An empty list gives no rows. Otherwise the first header always uses the first note's
        // date.
        var lastDate = voiceNotesList.firstOrNull()?.sentDate?.let { toDate(it) }
        // A header row is a VoiceNote that carries only the first note's sentDate, and true in the
        // last position.
        if (voiceNotesList.isNotEmpty()) voiceDataList.add(
            VoiceNote(
                null,
                null,
                null,
                null,
                voiceNotesList.first().sentDate,
                null,
                null,
                null,
                "",
                null,
                "",
                null,
                true
            )
        )
        // Example: notes dated A, A, B become header A, note 0, note 1, header B, note 2. The i >
        // 0 test keeps a second header from appearing before note 0.
        for (i in voiceNotesList.indices) {
            // Days are compared as "yyyyMMdd" strings from toDate, so notes seconds apart across
            // local midnight still get separate headers.
            if (voiceNotesList[i].sentDate?.let { toDate(it) } != lastDate && i > 0) {
                lastDate = voiceNotesList[i].sentDate?.let { toDate(it) }
                voiceDataList.add(
                    VoiceNote(
                        null,
                        null,
                        null,
                        null,
                        voiceNotesList[i].sentDate,
                        null,
                        null,
                        null,
                        "",
                        null,
                        "",
                        null,
                        true
                    )
                )
            }
            voiceDataList.add(voiceNotesList[i])
        }


        // A new adapter on every update drops any playback state held by the old one.
        adapter =
            ChannelVoiceNotesAdapter(voiceDataList, this, requireContext(), requireActivity())
        val layoutManager = LinearLayoutManager(requireContext())
        // Anchors the rows to the bottom, so a short list sits next to the recorder and the newest
        // notes show first.
        layoutManager.stackFromEnd = true
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).setHasFixedSize(true)
        // Identity check (!==) against the last decorated view. It is true on the first load and
        // after the view is recreated, and false on later polls.
        val firstSetup =
            decoratedListView !== requireView().findViewById<RecyclerView>(R.id.voiceNotesListView)
        decoratedListView = requireView().findViewById<RecyclerView>(R.id.voiceNotesListView)
        if (firstSetup) {
            // Sticky headers: a position counts as a header when the adapter reports TYPE_HEADER
            // for it.
            requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).addItemDecoration(
                HeaderItemDecoration(
                    requireView().findViewById<RecyclerView>(R.id.voiceNotesListView), false
                ) { position -> adapter?.getItemViewType(position) == TYPE_HEADER }
            )
        }
        // Jumps without animation to the last row after each rebuild.
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView)
            .scrollToPosition(voiceDataList.lastIndex)
        if (firstSetup) {
            // The drag flags are ItemTouchHelper.ACTION_STATE_IDLE (no drag), and the swipe
            // direction is RIGHT only; onSwiped below handles the result.
            val itemTouchHelperCallback =
                SwipeController(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.RIGHT, this)
            val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
            itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.voiceNotesListView))

            requireView().findViewById<RecyclerView>(R.id.voiceNotesListView)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // When the scroll state changes and the adapter has an active item (above
                    // -999), findViewByPosition returns null once that row is no longer laid out.
                    // Example: a note playing at position 3 that is scrolled away gets null, so
                    // its controls are reset.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        adapter?.let {
                            val activeItem = it.activeItem
                            if (activeItem > -999) {
                                val view = recyclerView.layoutManager?.findViewByPosition(activeItem)

                                if (view?.isShown == null) {
                                    adapter?.resetControls()
                                }
                            }
                        }
                    }
                })
        }
        // voiceNotesRepliesData stays empty until setVoiceNotesReplies has run.
        checkForReplies()

    }

    override fun setVoiceNotesConfigurations(configuration: VoiceNotesConfiguration) {
        this.configuration = configuration
        // The banner stays hidden unless the configuration includes a promotional banner.
        configuration.promotionalBanner?.let {
            requireView().findViewById<TextView>(R.id.bannerTitle).text = it.title
            requireView().findViewById<TextView>(R.id.bannerTagLine).text = it.tagline
            requireView().findViewById<View>(R.id.banner).visibility =
                View.VISIBLE
        }
        // cost!! throws when the configuration carries no cost.
        requireView().findViewById<TextView>(R.id.point_cost).text =
            this.configuration?.cost!!.toString()
        // A new recorder per configuration, limited to maxDuration, which must be present.
        recordHandler = MyRecordClass(this).apply { initialize(requireContext(), configuration.maxDuration!!) }
        // In reply-only mode, NORMAL is remapped to REPLY_ONLY, which hides the mic until a row is
        // swiped.
        changeRecordingViews(RecordState.NORMAL)
        // Hides the mic loading spinner once the recorder exists.
        showMicLoading(false)
    }

    override fun setVoiceNotesReplies(voiceNotesReplies: List<VoiceNoteReply>) {
        // Stored only. The banner is updated by the next setVoiceNotesList, which calls
        // checkForReplies.
        voiceNotesRepliesData = voiceNotesReplies.toMutableList()
    }

    override fun refreshVoiceNotes() {
        channelID?.let {
            // Reloads only the notes; replies wait for the next poll.
            presenter.getVoiceNotesList(it)
        }
    }

    private fun checkForReplies() {
        requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).visibility = View.GONE
        // A null result (no replies) matches no note, so the banner stays hidden.
        val firstReply = voiceNotesRepliesData.firstOrNull()?.replyVoiceNoteId
        // Ids are compared as strings. A header row's null id becomes "null" and never equals a
        // real reply id.
        val lastMessageToReply = voiceDataList.firstOrNull { it.id.toString() == firstReply }
        // Example: the first reply's replyVoiceNoteId "42" matches the note with id 42 at index 5,
        // so scrollPosition is 5 and the banner shows. With no match it is -1 and the banner stays
        // hidden.
        scrollPosition = voiceDataList.indexOfFirst { it.id.toString() == firstReply }
        if (voiceNotesRepliesData.isNotEmpty() && lastMessageToReply != null) {
            requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).visibility =
                View.VISIBLE
        }
    }

    override fun hideProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun showErrorDialog(message: String) {
        // Shown with an empty title, the message and a neon red accent.
        DialogUtils.appDialog(
            requireActivity(),
            "",
            message,
            false, null, R.color.neon_red
        )
    }

    override fun messageSentSuccessfully() {
        replyToMessage = null
        changeRecordingViews(RecordState.NORMAL)
        refreshVoiceNotes()
    }

    override fun showMessageToast(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
    }

    override fun showBuyPoints(message: String) {
        // The dialog is opened for the voice notes section, so purchases are attributed to this
        // screen.
        val dialog = BuyPointsDialog.newInstance(
            NavigationAppSectionEnum.ChannelVoiceNotes.screenName
        )
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }

    override fun onItemViewClick(itemView: VoiceNote, position: Int) {
        // Tapping a row stops the parent pager from swiping.
        enableSwipe(false)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Result is returned when the record audio permission is granted/denied
        // requestPermission result is NOT positive
        if (ContextCompat.checkSelfPermission(
                requireActivity(), AUDIO_PERMISSION
            ) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), AUDIO_PERMISSION
            ) && !permissionDialogVisible
        ) {
            //Check if user has chosen [Don't ask again] option

            displayEnablePermissionManuallyDialog()
            permissionDialogVisible = true
        }

        // onTouch removed the mic's touch listener before asking. Putting it back here means the
        // next touch asks again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(), AUDIO_PERMISSION
                ) == -1
            ) {
                // Permission to record audio is denied
                draggableView!!.setOnTouchListener(this)
            }
        }

        // requestPermission result is positive
        if (permissions.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            draggableView!!.setOnTouchListener(this)
        }
    }


    //Opens settings to enable permissions of the app
    private fun displayEnablePermissionManuallyDialog() {
        val builder =
            AlertDialog.Builder(context).setMessage(getString(R.string.permission_record_manual_description))
                .setOnDismissListener {
                    // Dismissing the dialog, by either button or by cancelling it, restores touch
                    // recording and allows the dialog to open again.
                    draggableView!!.setOnTouchListener(this)
                    permissionDialogVisible = false
                }.setPositiveButton(
                    getString(R.string.common_settings)
                ) { _, _ ->
                    val intent = Intent()
                    // Opens this app's own details page in system settings, built from its package
                    // name.
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", context!!.packageName, null)
                    intent.data = uri
                    context!!.startActivity(intent)
                }.setNegativeButton(
                    getString(R.string.common_cancel)
                ) { dialog, _ ->
                    dialog.dismiss()
                }
        builder.create().show()

    }


    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        // Blocks parent swiping for the whole gesture and frees it on ACTION_UP. A null event
        // counts as not-up.
        enableSwipe(event != null && event.actionMasked == MotionEvent.ACTION_UP)
        // May launch the login screen; see userLoggedIn.
        if (userLoggedIn()) {
            if (FragmentUtils.checkPermissionByName(this, AUDIO_PERMISSION)) {
                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        stopTracking = false
                        // Positions saved before any label moves, so later snap-backs return to
                        // the resting layout.
                        orginalSwipeLeftPoint = requireView().findViewById<TextView>(R.id.left_cancel).x
                        orginalSwipeRightPoint = requireView().findViewById<TextView>(R.id.right_done).x

                        requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility = View.VISIBLE
                        // The placeholder mic becomes visible but fully transparent; dragging
                        // fades it in.
                        requireView().findViewById<ImageView>(R.id.dummy_mic_icon).alpha = 0f
                        firstTouchPoint = view.x
                        dX = view.x - event.rawX
                        dY = view.y - event.rawY
                        // Recording starts on press.
                        recordHandler?.startRecording()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Zero-duration animation moves the mic horizontally with the finger.
                        draggableView!!.animate().x(event.rawX + dX).setDuration(0).start()

                        // Distance dragged from the first touch point, measured once per move
                        val distance = firstTouchPoint - view.x
                        // The fade follows distance: 150 px gives 1 - 150/300 = 0.5, and 60 px
                        // gives 0.8.
                        var alphatest =
                            1f - abs(distance) / 300

                        if (alphatest > 1) {
                            alphatest = 1f
                        }
                        if (alphatest < 0) {
                            alphatest = 1f
                        }
                        requireView().findViewById<TextView>(R.id.left_cancel).alpha = alphatest
                        requireView().findViewById<TextView>(R.id.right_done).alpha = alphatest

                        // Within 250 px the labels and the fade track the finger. Beyond that, the
                        // gesture ends the recording.
                        if (abs(distance) < 250) {
                            // Left drag: the cancel label follows, the record image and progress
                            // fade, and the placeholder mic fades in. Example: 100 px gives 0.667
                            // and 0.333.
                            if (distance > 0) {
                                requireView().findViewById<TextView>(R.id.left_cancel).animate()
                                    .x(requireView().findViewById<TextView>(R.id.left_cancel).pivotX - (firstTouchPoint - view.x))
                                    .setDuration(0).start()
                                requireView().findViewById<ImageView>(R.id.record_image).alpha = alphatest
                                requireView().findViewById<ProgressBar>(R.id.progress).alpha = alphatest
                                requireView().findViewById<ImageView>(R.id.dummy_mic_icon).alpha = 1f-alphatest
                            } else {
                                // Right drag: the done label is placed from the mic's and the
                                // label's widths, so it moves with the finger.
                                requireView().findViewById<TextView>(R.id.right_done).animate()
                                    .x(
                                        requireView().findViewById<TextView>(R.id.right_done).pivotX -
                                                ((firstTouchPoint - view.x) - view.width - requireView().findViewById<TextView>(
                                            R.id.right_done
                                        ).width)
                                    )
                                    .setDuration(0).start()
                                requireView().findViewById<ImageView>(R.id.record_image).alpha = alphatest
                                requireView().findViewById<ProgressBar>(R.id.progress).alpha = alphatest
                                requireView().findViewById<ImageView>(R.id.dummy_mic_icon).alpha = 1f-alphatest
                            }
                        } else {
                            // Runs once per gesture: stops recording and snaps the mic and both
                            // labels back.
                            if (!stopTracking) {
                                stopTracking = true
                                recordHandler?.stopRecording()
                                view.animate().x(firstTouchPoint).setDuration(0).start()
                                requireView().findViewById<TextView>(R.id.left_cancel).animate().x(orginalSwipeLeftPoint).setDuration(0).start()
                                requireView().findViewById<TextView>(R.id.right_done).animate().x(orginalSwipeRightPoint).setDuration(0).start()
                                // Only a leftward drag forces NORMAL; a rightward one changes no
                                // state here.
                                if (distance > 0) {
                                    changeRecordingViews(RecordState.NORMAL)
                                }
                            }

                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // Release: hides the placeholder mic, stops recording and snaps the views
                        // back to their start positions.
                        requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility= View.INVISIBLE
                        recordHandler?.stopRecording()
                        view.animate().x(firstTouchPoint).setDuration(0).start()
                        requireView().findViewById<TextView>(R.id.left_cancel).animate().x(orginalSwipeLeftPoint).setDuration(0).start()
                        requireView().findViewById<TextView>(R.id.right_done).animate().x(orginalSwipeRightPoint).setDuration(0).start()
                    }
                }
            } else {
                //Don't track movement when permissions are not allowed
                draggableView!!.setOnTouchListener(null)

                FragmentUtils.requestPermissionNyName(this, AUDIO_PERMISSION, RECORD_PERMISSION_REQUEST_CODE)
            }
        } else {

            // Logged out: these flags limit userLoggedIn to one login launch per press and
            // release.
            when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    stopTracking = true
                }
                MotionEvent.ACTION_UP -> {
                    stopTracking = false
                }
            }
        }

        // Consumes every event, so the mic receives the rest of the gesture.
        return true
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            // Ids are resolved from the current view on each click. Closing the reply clears the
            // target and returns to NORMAL, which becomes REPLY_ONLY in reply-only mode.
            requireView().findViewById<ImageView>(R.id.reply_close_img).id -> {
                replyToMessage = null
                changeRecordingViews(RecordState.NORMAL)

            }
            // Re-record: stops playback and fades out both send buttons. Reply-only mode goes back
            // to REPLY_TO, which keeps replyToMessage; otherwise NORMAL.
            requireView().findViewById<TextView>(R.id.record_again).id -> {
                recordHandler?.stopPlaying()
                YoYo.with(Techniques.FadeOutDown).duration(animationDuration)
                    .playOn(requireView().findViewById<TextView>(R.id.send_public))
                YoYo.with(Techniques.FadeOutDown).duration(animationDuration)
                    .playOn(requireView().findViewById<TextView>(R.id.send_private))
                if (configuration!!.mode == ReplyToMessageMode.REPLY_ONLY.mode) {
                    changeRecordingViews(RecordState.REPLY_TO)
                } else {
                    changeRecordingViews(RecordState.NORMAL)
                }
            }
            draggableView!!.id -> {
                // The mic's click only acts in playback states: finished recording or finished
                // playback starts playing, playing pauses and paused resumes.
                when (currentState) {
                    RecordState.FINISH_RECORD -> {
                        recordHandler?.startPlaying()
                    }
                    RecordState.PLAYING -> {
                        recordHandler?.pauseNow()

                    }
                    RecordState.PAUSE_PLAYING -> {
                        recordHandler?.resumeNow()
                    }
                    RecordState.FINISH_PLAYING -> {
                        recordHandler?.startPlaying()
                    }

                    else -> {

                    }
                }

            }
            requireView().findViewById<TextView>(R.id.send_public).id -> {
                sendVoiceMessage(true)
            }
            requireView().findViewById<TextView>(R.id.send_private).id -> {
                sendVoiceMessage(false)
            }
        }
    }

    override fun changeRecordingViews(state: RecordState) {

        // currentState is stored before the remap, so the remap below overwrites it.
        currentState = state

        // Restores the alpha that dragging lowered.
        requireView().findViewById<ImageView>(R.id.record_image)?.alpha = 1f
        requireView().findViewById<ProgressBar>(R.id.progress)?.alpha = 1f

        // Example: NORMAL in reply-only mode becomes REPLY_ONLY; RECORDING and the other states
        // pass through unchanged.
        if (currentState == RecordState.NORMAL &&
            configuration!!.mode == ReplyToMessageMode.REPLY_ONLY.mode
        ) {
            currentState = RecordState.REPLY_ONLY
        }
        // Hidden before each state; the branches below show what they need.
        requireView().findViewById<TextView>(R.id.right_done).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility = View.INVISIBLE

        requireView().findViewById<TextView>(R.id.record_again).visibility = View.INVISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
        when (currentState) {
            RecordState.FINISH_RECORD -> {
                Log.w("recordingState", "FINISH_RECORD")
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_play_voicenote_icn)
                // Touch recording is switched off and a click plays the clip back.
                draggableView!!.setOnTouchListener(null)
                draggableView!!.setOnClickListener(this)
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.record_again).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.timer).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tab_selected_icon_color
                    )
                )
                // Shows the recorded length. This needs recordHandler to exist.
                updateTimer(recordHandler!!.recordDuration.toLong())
                requireView().findViewById<TextView>(R.id.hold_to_record).visibility =
                    View.INVISIBLE

                // Replying to a private note shows only the private send button, replying to a
                // public one only the public button, and with no reply target both show.
                requireView().findViewById<TextView>(R.id.send_public).visibility =
                    if (replyToMessage != null && !replyToMessage?.isPublic!!) View.INVISIBLE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.send_private).visibility =
                    if (replyToMessage != null && replyToMessage?.isPublic!!) View.INVISIBLE else View.VISIBLE
                if (requireView().findViewById<TextView>(R.id.send_public).visibility == View.VISIBLE) {
                    YoYo.with(Techniques.SlideInUp).duration(animationDuration)
                        .playOn(requireView().findViewById<TextView>(R.id.send_public))
                }
                if (requireView().findViewById<TextView>(R.id.send_private).visibility == View.VISIBLE) {
                    YoYo.with(Techniques.SlideInUp).duration(animationDuration)
                        .playOn(requireView().findViewById<TextView>(R.id.send_private))
                }
                YoYo.with(Techniques.FadeInUp).duration(animationDuration)
                    .playOn(requireView().findViewById<TextView>(R.id.record_again))

                requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.right_done).visibility = View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.reply_to_container).visibility =
                    View.INVISIBLE
            }
            RecordState.PLAYING -> {
                Log.w("recordingState", "PLAYING")
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_pause_icn)
                draggableView!!.setOnTouchListener(null)
                draggableView!!.setOnClickListener(this)
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.record_again).visibility = View.VISIBLE
                // Continues the bar from where PAUSE_PLAYING left it.
                if (mAnimator != null) {
                    mAnimator!!.resume()
                }
            }
            RecordState.PAUSE_PLAYING -> {
                Log.w("recordingState", "PAUSE_PLAYING")
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_play_voicenote_icn)
                draggableView!!.setOnTouchListener(null)
                draggableView!!.setOnClickListener(this)
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                if (mAnimator != null) {
                    mAnimator!!.pause()
                }
            }
            RecordState.FINISH_PLAYING -> {
                Log.w("recordingState", "FINISH_PLAYING")
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_play_voicenote_icn)
                draggableView!!.setOnTouchListener(null)
                draggableView!!.setOnClickListener(this)
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.record_again).visibility = View.VISIBLE

            }
            RecordState.NORMAL -> {
                Log.w("recordingState", "NORMAL")
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_record_inactive_icn)
                // Back to touch-to-record, with no click handler.
                draggableView!!.setOnTouchListener(this)
                draggableView!!.setOnClickListener(null)
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.right_done).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.record_again).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.send_private).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.send_public).visibility = View.INVISIBLE
                if (mAnimator != null) {
                    // Stops any running progress and clears the timer text.
                    mAnimator!!.cancel()
                }
                requireView().findViewById<TextView>(R.id.hold_to_record).visibility = View.VISIBLE

                requireView().findViewById<TextView>(R.id.point_cost).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.record_image).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.draggable_view).visibility = View.VISIBLE

                YoYo.with(Techniques.FadeInUp).duration(animationDuration)
                    .playOn(requireView().findViewById<TextView>(R.id.hold_to_record))
                YoYo.with(Techniques.FadeInUp).duration(animationDuration)
                    .playOn(requireView().findViewById<TextView>(R.id.point_cost))
                touchPosition = 0f
                recordHandler?.clearTimer()
                requireView().findViewById<TextView>(R.id.timer).text = ""
            }
            // The touch listener is left in place, so the current drag keeps reaching onTouch.
            RecordState.RECORDING -> {
                Log.w("recordingState", "RECORDING")


                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_focus)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_record_active_icn)
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.right_done).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility = View.VISIBLE

                requireView().findViewById<TextView>(R.id.timer)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.timer).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.recording_color
                    )
                )
                YoYo.with(Techniques.FadeIn).duration(animationDuration)
                    .playOn(requireView().findViewById<TextView>(R.id.left_cancel))
                // Only NORMAL mode fades in the done label and fades out the hint and cost.
                if (configuration!!.mode == ReplyToMessageMode.NORMAL.mode) {

                    requireView().findViewById<TextView>(R.id.right_done).visibility = View.VISIBLE
                    YoYo.with(Techniques.FadeIn).duration(animationDuration)
                        .playOn(requireView().findViewById<TextView>(R.id.right_done))
                    YoYo.with(Techniques.FadeOut).duration(animationDuration)
                        .playOn(requireView().findViewById<TextView>(R.id.hold_to_record))
                    YoYo.with(Techniques.FadeOut).duration(animationDuration)
                        .playOn(requireView().findViewById<TextView>(R.id.point_cost))
                }
            }
            // Hides the mic and its touch area, so nothing can be recorded until a row is swiped.
            RecordState.REPLY_ONLY -> {
                Log.w("recordingState", "REPLY_ONLY")
                requireView().findViewById<TextView>(R.id.slide_right_to_reply).visibility =
                    View.VISIBLE
                YoYo.with(Techniques.FadeInUp).duration(animationDuration)
                    .playOn(requireView().findViewById<TextView>(R.id.slide_right_to_reply))
                requireView().findViewById<LinearLayout>(R.id.reply_to_container).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.record_image).visibility =
                    View.INVISIBLE
                requireView().findViewById<View>(R.id.draggable_view).visibility = View.INVISIBLE
                recordHandler?.clearTimer()
                requireView().findViewById<TextView>(R.id.timer)?.text = ""
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.send_public).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.send_private).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.record_again).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.timer).text = ""
            }
            // A swipe in reply-only mode lands here: it shows the reply header and re-enables
            // touch recording.
            RecordState.REPLY_TO -> {
                Log.w("recordingState", "REPLY_TO")
                requireView().findViewById<TextView>(R.id.slide_right_to_reply).visibility =
                    View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.reply_to_container).visibility =
                    View.VISIBLE
                YoYo.with(Techniques.FadeInUp).duration(animationDuration)
                    .playOn(requireView().findViewById<LinearLayout>(R.id.reply_to_container))
                requireView().findViewById<ImageView>(R.id.record_image).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.draggable_view).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_record_inactive_icn)

                draggableView!!.setOnTouchListener(this)
                draggableView!!.setOnClickListener(null)
                requireView().findViewById<TextView>(R.id.send_public).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.send_private).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.timer)?.text = ""

            }
            else -> {
            }
        }
    }

    override fun startProgressWithConfiguration(
        duration: Int,
        recording: Boolean,
        startAnimation: Boolean
    ) {

        // Uses the recording style while recording and the playback style otherwise.
        requireView().findViewById<ProgressBar>(R.id.progress)?.progressDrawable =
            requireContext().getDrawable(if (recording) R.drawable.voice_record_progress_active_recording else R.drawable.voice_record_progress)
        // The animator runs from 0 to duration over duration ms, so progress equals elapsed ms.
        // Example: 60000 gives a one-minute bar at 30000 halfway through.
        requireView().findViewById<ProgressBar>(R.id.progress)?.max = duration

        // startAnimation true always replaces mAnimator with a new animator.
        if (startAnimation) {
            mAnimator = ValueAnimator.ofInt(0, duration)
            if (mAnimator != null) {

                mAnimator!!.addUpdateListener { animation ->
                    requireView().findViewById<ProgressBar>(R.id.progress)?.progress = animation.animatedValue as Int
                }

            }
            mAnimator?.duration = abs(duration.toLong())
            mAnimator?.start()
        } else {
            // This branch needs an animator from an earlier call with startAnimation true. It
            // fills the bar to duration.
            if (mAnimator!!.isRunning) {
                mAnimator!!.cancel()
            }
            requireView().findViewById<ProgressBar>(R.id.progress)?.visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress)?.progress = duration

        }
    }


    override fun updateTimer(time: Long?) {
        if (time != null && requireView().findViewById<TextView>(R.id.timer) != null) {
            // Hours are dropped. Example: 75000 ms gives minutes 1 and seconds 15, shown as "
            // 1:15", and 3725000 ms shows " 2:05". %2d pads single-digit minutes with a space.
            var curTime = String.format(
                "%2d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        time
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        time
                    )
                )
            )
            requireView().findViewById<TextView>(R.id.timer)?.text = curTime
        } else {
            // A null time hides the timer instead of clearing it.
            requireView().findViewById<TextView>(R.id.timer)?.visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs on every pause: stops polling, releases the recorder and resets the adapter's playback
     * controls.
     */
    private fun clearResources() {
        fetchDataHandler.removeCallbacksAndMessages(null)
        recordHandler?.releaseRecorder()
        adapter?.resetControls()
    }


    override fun onPause() {
        super.onPause()
        clearResources()
    }

    /**
     * Formats a timestamp given in seconds as "yyyyMMdd".
     */
    private fun toDate(timestamp: Long): String {
        // Seconds are multiplied by 1000 for Date, and the result uses the device's default time
        // zone. The strings serve only for same-day comparison in setVoiceNotesList.
        return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(timestamp * 1000))
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int) {
        val mAdapter = adapter
        if (viewHolder != null) {
            // Redrawing the swiped row puts it back in place instead of removing it.
            mAdapter?.notifyItemChanged(viewHolder.adapterPosition)
            val peakPost: VoiceNote = voiceDataList[viewHolder.adapterPosition]
        }
        // Frees the parent's swiping once the swipe has finished.
        enableSwipe(true)


        // Uses the position argument, not the holder, to choose the row.
        val currentMessage = voiceDataList[position]
        // NORMAL mode just resets the recorder. Reply-only mode shows the reply header with a
        // public or private icon and the sender's name.
        if (configuration!!.mode == ReplyToMessageMode.NORMAL.mode) {
            changeRecordingViews(RecordState.NORMAL)

        } else if (configuration!!.mode == ReplyToMessageMode.REPLY_ONLY.mode) {
            changeRecordingViews(RecordState.REPLY_TO)
            requireView().findViewById<TextView>(R.id.reply_to_text)
                .setCompoundDrawablesWithIntrinsicBounds(
                    if (currentMessage.isPublic!!) R.drawable.ic_public_icon else R.drawable.ic_private_icon,
                    0,
                    0,
                    0
                )
            requireView().findViewById<TextView>(R.id.reply_to_text).text =
                String.format(
                    requireContext().getString(R.string.voicenote_replyto_title),
                    currentMessage.senderName
                )
        }
        // Set in both modes, so the next send replies to this row either way.
        replyToMessage = voiceDataList[position]
    }

    override fun enableSwipe(swipe: Boolean) {
        // Swipe permission is published to the parent type's locakSwippingListener:
        // ChannelDetailsFragmentV2 when that is the parent, HappeningDetailsV2MainFragment
        // otherwise.
        if (parentFragment is ChannelDetailsFragmentV2) ChannelDetailsFragmentV2.locakSwippingListener.onNext(
            swipe
        )
        else HappeningDetailsV2MainFragment.locakSwippingListener.onNext(swipe)
    }


    /**
     * Fetches notes and replies immediately, then every 300000 ms (5 min). clearResources stops
     * the loop in onPause, and onResume starts it again.
     */
    private fun fetchVoiceNotesData(channelId: String) {
        val runnableCode = object : Runnable {
            override fun run() {
                presenter.getVoiceNotesList(channelId)
                presenter.getVoiceReplies(channelId)
                // Each run schedules the next one, so the loop ends only when the handler's
                // callbacks are removed.
                fetchDataHandler.postDelayed(this,
                    (5 * 60 * 1000).toLong()
                )
            }
        }
        fetchDataHandler.post(runnableCode)
    }

    private fun sendVoiceMessage(isPublic: Boolean) {
        val newVoiceNote = SendVoiceNoteBody()
        // The recorder's encodeAudio result becomes the payload, sent with a fixed "mp4" format.
        newVoiceNote.voiceNote = recordHandler?.encodeAudio()
        newVoiceNote.fileFormat = "mp4"
        newVoiceNote.isPublic = (isPublic)
        newVoiceNote.isPublic = isPublic
        newVoiceNote.duration = recordHandler?.recordDuration
        replyToMessage?.let {
            // A reply target without an id throws here.
            newVoiceNote.replyToMessageWithId = it.id!!
        }
        // channelID!!.toInt() throws for a missing or non-numeric id. The analytics call below
        // falls back to 0 instead.
        presenter.sendVoiceMessage(channelID!!.toInt(), newVoiceNote)
        // Tracked as soon as the request is issued; the send's outcome arrives later through
        // messageSentSuccessfully or the error callbacks.
        AnalyticsManager.getInstance().track(
            Event.EVENT_VOICE_NOTE_SENT,
            AnalyticsParamUtils.voiceNoteSent(
                channelID?.toIntOrNull() ?: 0,
                isSubscribed(),
                isPublic,
                replyToMessage != null
            )
        )
    }

    override fun showMicLoading(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.mic_loading)?.visibility =
            if (show) View.VISIBLE else View.INVISIBLE
    }

    private fun userLoggedIn(): Boolean {
        // Launches login only while stopTracking is false. Returns the stored state, which stays
        // false until onActivityResult refreshes it.
        if (!appState.isLoggedIn && !stopTracking) {
            startActivityForResult(
                Intent(activity, WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE
            )
        }

        return appState.isLoggedIn
    }

    private fun isSubscribed(): Boolean {
        val user = appState.user
        // True only when isPaid() returns 1; a null user or null flag counts as not subscribed.
        return user?.isPaid() != null && user.isPaid() == 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful login reloads the app state; a cancelled one leaves the user logged
        // out.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.getAppState()
            }
        }
    }

    private object TagFor {
        /**
         * Card tag that the list's touch listener compares against.
         */
        const val Tag_0 = "0"
    }

    companion object {
        /**
         * The view type HeaderItemDecoration treats as a sticky header.
         */
        private const val TYPE_HEADER = 0


        @JvmStatic
        fun newInstance(id: String, title: String) =
            ChannelVoiceNotesV2Fragment().apply {
                arguments = Bundle().apply {
                    putString("channel_id", id)
                    putString("channel_title", title)
                }
            }
    }

    override fun setVoiceNotesDetails(voiceRoomDetails: VoiceRoomDetails) {
    }

    override fun onItemClick(itemView: VoiceNote) {
    }
}
