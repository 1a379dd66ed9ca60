/*
 * Shows a channel's voice notes as a list grouped by calendar day, and lets a logged-in user
 * record, replay and send a voice note, either on its own or as a reply to a swiped note.
 * onActivityCreated subscribes the injected presenter and requests details, configuration, replies
 * and the note list; results come back through the View callbacks such as
 * setVoiceNotesConfigurations and setVoiceNotesList. Touches on the draggable mic view drive
 * MyRecordClass. The recorder and the send flow report back through changeRecordingViews,
 * startProgressWithConfiguration and updateTimer, and currentState decides what a tap on the mic
 * does. A Handler re-fetches replies and notes every five minutes; onPause stops that loop and
 * releases the recorder, and onResume starts the loop again.
 */
package com.ralnoza.mea.voicerooms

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
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesAdapter
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Contract
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Presenter
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording.MyRecordClass
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording.RecordViewHolder
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBody
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNote
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNoteReply
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNotesConfiguration
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetails
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.RecordState
import com.ralnoza.mea.enums.ReplyToMessageMode
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockOptionsPopup
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.FragmentUtils
import com.ralnoza.mea.utils.HeaderItemDecoration
import com.ralnoza.mea.utils.SwipeController
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.widget.GlideApp
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Acts as the presenter's view, the list adapter's click listener, the recorder's RecordViewHolder
 * callback target, the touch and click listener for the mic area and its own controls, and the
 * listener for right swipes on list rows.
 */
class VoiceRoomCelebrityVoiceChatsFragment : Fragment(), ChannelVoiceNotesV2Contract.View,
    ChannelVoiceNotesAdapter.onItemClickListener,
    RecordViewHolder, View.OnTouchListener, View.OnClickListener,
    SwipeController.RecyclerItemTouchHelperListener {


    /**
     * Request code passed by onTouch when it asks for RECORD_AUDIO.
     */
    private var RECORD_PERMISSION_REQUEST_CODE = 7
    private var AUDIO_PERMISSION = android.Manifest.permission.RECORD_AUDIO
    /**
     * Keeps the manual-permission dialog from stacking. It is set when the dialog is shown and
     * cleared when the dialog is dismissed.
     */
    private var permissionDialogVisible = false
    /**
     * Offset between the mic view's position and the raw finger position, taken on ACTION_DOWN.
     * ACTION_MOVE adds dX to rawX so the view keeps the same spot under the finger. dY is captured
     * but only x is applied.
     */
    var dX = 0.0f
    var dY = 0.0f

    /**
     * While logged in, this makes a swipe past 250 px stop the recording only once per gesture,
     * and ACTION_DOWN resets it. While logged out, onTouch toggles it on down and up so
     * userLoggedIn opens the login screen only once per gesture.
     */
    var stopTracking = false
    var touchPosition = 0.0f
    /**
     * The mic view's x at ACTION_DOWN. Swipe progress is measured from it, and the view snaps back
     * to it on release or cancel.
     */
    var firstTouchPoint = 0.0f
    /**
     * The x positions of the cancel and done labels, saved at ACTION_DOWN so the labels can be put
     * back after they follow the drag.
     */
    var orginalSwipeLeftPoint = 0.0f
    var orginalSwipeRightPoint = 0.0f

    /**
     * Must be set by setVoiceNotesReplies before setVoiceNotesList runs checkForReplies or the
     * new-reply banner is tapped, because reading a lateinit before assignment throws. The
     * banner's click handler casts it to MutableList to clear it, so the list delivered must be
     * mutable.
     */
    private lateinit var voiceNotesRepliesData: List<VoiceNoteReply>
    /**
     * Holds the flattened rows, date headers and notes. The adapter is built on this same list
     * object, and swipe positions index into it.
     */
    private val voiceDataList: MutableList<VoiceNote> = mutableListOf()

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment. It runs the periodic refresh runnable.
     */
    private val fetchDataHandler = Handler()

    /**
     * Duration in milliseconds for every YoYo fade and slide in this screen.
     */
    private val animationDuration = 700L

    @Inject
    lateinit var presenter: ChannelVoiceNotesV2Presenter

    /**
     * Rebuilt on each list delivery; stays null until the first list arrives.
     */
    private var adapter: ChannelVoiceNotesAdapter? = null
    /**
     * Index in voiceDataList of the note that the first reply points to, or -1 when no row
     * matches. Tapping the new-reply banner scrolls there.
     */
    private var scrollPosition: Int = 0

    /**
     * Animates the recording or playback progress bar. It is resumed in PLAYING, paused in
     * PAUSE_PLAYING and cancelled in NORMAL.
     */
    private var mAnimator: ValueAnimator? = null
    /**
     * Stays null until setVoiceNotesConfigurations runs. changeRecordingViews, record_again,
     * onSwiped and the RECORDING state dereference it with !!, so those paths need it set.
     */
    private var configuration: VoiceNotesConfiguration? = null
    /**
     * The mic area. Its touch listener (record by dragging) and click listener (play or pause) are
     * swapped by changeRecordingViews according to the state.
     */
    private lateinit var draggableView: View
    /**
     * Filled through setAppState after presenter.getAppState. onTouch reads it through
     * userLoggedIn, and sendVoiceMessage reads it through isSubscribed.
     */
    private lateinit var appState: GetAppState.ResponseValue

    /**
     * Matched in onActivityResult to reload the app state after a successful login.
     */
    private val LOGIN_REQUEST_CODE = 6

    private var channelID: String? = null
    private var channelTitle: String? = null
    /**
     * Created in setVoiceNotesConfigurations with the configured maximum duration. Until then
     * every ?. call on it from onTouch and onClick does nothing.
     */
    private var recordHandler: MyRecordClass? = null
    /**
     * First assigned by changeRecordingViews. onClick reads it only for the mic view, whose click
     * listener is set only in the playback states, after a state has been assigned.
     */
    private lateinit var currentState: RecordState
    /**
     * The note chosen by a swipe. It is cleared after a successful send or when the reply is
     * closed. It decides which send buttons appear in FINISH_RECORD and supplies
     * replyToMessageWithId.
     */
    private var replyToMessage: VoiceNote? = null

    /**
     * onActivityCreated has already posted one refresh loop. Removing all callbacks before calling
     * fetchVoiceNotesData keeps a single five-minute loop running instead of adding a second one
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        presenter.getAppState()
        channelID?.let {
            fetchDataHandler.removeCallbacksAndMessages(null)
            fetchVoiceNotesData(it)
        }
        adapter?.let {
            // Scrolls toward the end of the list, where the newest notes sit because the layout
            // stacks from the end.
            requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).smoothScrollToPosition(it.itemCount)
        }
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
    }

    companion object {

        /**
         * Creates a new instance of this fragment for the given channel id.
         */
        @JvmStatic
        fun newInstance(id: String): VoiceRoomCelebrityVoiceChatsFragment = VoiceRoomCelebrityVoiceChatsFragment().apply {
            // The id is stored under "channel_id", which onCreate reads back.
            arguments = Bundle().apply {
                putString("channel_id", id)
            }
        }

        /**
         * The view type that HeaderItemDecoration's predicate compares against the adapter's item
         * type to pick the sticky date rows.
         */
        private const val TYPE_HEADER = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, channelID stays null and the channelID!! calls in
        // onActivityCreated throw.
        arguments?.let {
            channelID = it.getString("channel_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection runs before inflation, so the presenter is set by onActivityCreated. If the
        // activity or appComponent is null, the presenter stays uninitialised.
        this.activity?.let {
            (it.application as MyApplication).appComponent?.inject(this)
        }
        return inflater.inflate(R.layout.fragment_voice_notes_chats_layout, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Starts with the touch listener for hold-to-record and no click listener.
        // changeRecordingViews swaps these once there is a recording to play.
        draggableView = requireView().findViewById(R.id.draggable_view)
        draggableView.setOnTouchListener(this)
        draggableView.setOnClickListener(null)



        requireView().findViewById<TextView>(R.id.record_again).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.report_block_options_btn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.reply_close_img).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.send_public).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.send_private).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.invite_button).setOnClickListener(this)

        // findViewById on the RecyclerView returns its first descendant with the viewForeground
        // id. That card's tag "0" unlocks the parent's swiping and any other tag locks it. The
        // listener returns false, so scrolling and row swipes still get the event.
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).setOnTouchListener { view, motionEvent ->
            view?.findViewById<CardView>(R.id.viewForeground)?.let {
                if (it.tag == "0") {
                    enableSwipe(true)
                } else {
                    enableSwipe(false)
                }
            }
            false
        }

        // Scrolls to the note the first reply points to, hides the banner and empties the stored
        // replies. checkForReplies then keeps the banner hidden until new replies are delivered.
        requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).smoothScrollToPosition(scrollPosition)
            requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).visibility = View.GONE
            (voiceNotesRepliesData as MutableList<VoiceNoteReply>).clear()
        }


        // The presenter is subscribed with this view before any request is made. The three
        // requests then run, the last one starting the refresh loop.
        presenter.subscribe(this)
        presenter.getVoiceNotesDetails(channelID!!)
        presenter.getVoiceNotesConfigurations(channelID!!)
        fetchVoiceNotesData(channelID!!)
    }


    /**
     * Every call posts a new self-repeating runnable. Callers that must not double the loop remove
     * the handler's callbacks first, as onResume does.
     */
    private fun fetchVoiceNotesData(channelId: String) {
        // Reload replies and the list now and then every five minutes
        fetchDataHandler.post(object : Runnable {
            override fun run() {
                presenter.getVoiceReplies(channelId)
                presenter.getVoiceNotesList(channelId)
                // 300000 ms is five minutes. The runnable reposts itself, so only
                // removeCallbacksAndMessages stops it.
                fetchDataHandler.postDelayed(this, 300000L)
            }
        })
    }

    /**
     * An empty list gives no rows; otherwise the first element seeds the first date header. Rows are
     * regrouped by calendar day. For notes sent on days A, A, B the list becomes: header A, note,
     * note, header B, note.
     */
    override fun setVoiceNotesList(voiceNotesList: List<VoiceNote>) {
        for (i in voiceNotesList.indices) {
            Log.w("test_response", voiceNotesList[i].sentDate.toString())
        }
        // Rebuilds the list in place, so the adapter created next sees the same list object.
        voiceDataList.clear()
        // Grouping compares the yyyyMMdd strings made by toDate, not timestamps. Two notes at
        // 09:00 and 23:00 on the same local day therefore share one header.
        var date = voiceNotesList.firstOrNull()?.sentDate?.toDate()
        if (voiceNotesList.isNotEmpty()) {
            voiceDataList.add(VoiceNote(sentDate = voiceNotesList.first().sentDate, isHeader = true))
        }
        for (i in voiceNotesList.indices) {
            // Row 0 is skipped because its header was added before the loop. A note with no
            // sentDate gives a null key, so a null after a dated note also opens a header.
            if (voiceNotesList[i].sentDate?.toDate() != date && i > 0) {
                date = voiceNotesList[i].sentDate?.toDate()
                voiceDataList.add(VoiceNote(sentDate = voiceNotesList[i].sentDate, isHeader = true))
            }
            voiceDataList.add(voiceNotesList[i])
        }
        // A new adapter is made on every delivery, which drops any playback state the old adapter
        // held.
        adapter = ChannelVoiceNotesAdapter(voiceDataList, this, requireContext(), requireActivity())

        val layoutManager = LinearLayoutManager(requireContext()).apply {
            // stackFromEnd fills the list from the bottom, so the newest notes stay anchored
            // there.
            stackFromEnd = true
        }
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).setHasFixedSize(true)
        // The decoration, swipe helper and scroll listener go on the list once; later lists reuse them.
        val firstSetup = requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).itemDecorationCount == 0
        // The predicate reads the adapter field when it is called, so the decoration added once
        // keeps using whichever adapter is current.
        if (firstSetup) requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).addItemDecoration(
            HeaderItemDecoration(
                requireView().findViewById<RecyclerView>(R.id.voiceNotesListView),
                false
            ) { position -> adapter?.getItemViewType(position) == TYPE_HEADER })
        // Jumps to the newest row after each refresh. With an empty list, lastIndex is -1.
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).scrollToPosition(voiceDataList.lastIndex)

        if (firstSetup) {
        // Only right swipes are enabled; completed swipes reach onSwiped through this listener.
        val itemTouchHelper = ItemTouchHelper(SwipeController(0, ItemTouchHelper.RIGHT, this))
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.voiceNotesListView))

        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // An activeItem above -999 marks a row with live controls. If the layout manager holds
            // no view for that position, because the row has scrolled out, the adapter's controls
            // are reset.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                adapter?.let { adapter ->
                    adapter.activeItem.let { activeItem ->
                        recyclerView.layoutManager?.let { layoutManager ->

                            if (activeItem > -999) {

                                if (layoutManager.findViewByPosition(activeItem)?.isShown == null) {
                                    adapter.resetControls()
                                }
                            }
                        }
                    }
                }
            }
        })
        }
        // Runs after the rows are rebuilt so the reply lookup searches the current list.
        checkForReplies()
    }

    /**
     * The recorder is only created here, so recording cannot start before the configuration
     * arrives. cost and maxDuration must be non-null or the !! throws.
     */
    override fun setVoiceNotesConfigurations(configuration: VoiceNotesConfiguration) {
        this.configuration = configuration
        // The banner is shown only when a promotional banner is configured; otherwise it keeps its
        // layout visibility.
        configuration.promotionalBanner?.let {
            requireView().findViewById<TextView>(R.id.bannerTitle).text = this.configuration?.promotionalBanner?.title
            requireView().findViewById<TextView>(R.id.bannerTagLine).text = this.configuration?.promotionalBanner?.tagline
            requireView().findViewById<View>(R.id.banner).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.point_cost).text = this.configuration?.cost!!.toString()
        recordHandler = MyRecordClass(this).apply {
            initialize(requireContext(), this@VoiceRoomCelebrityVoiceChatsFragment.configuration?.maxDuration!!)
        }
        // In reply-only mode, changeRecordingViews turns NORMAL into REPLY_ONLY.
        changeRecordingViews(RecordState.NORMAL)
        showMicLoading(false)
    }

    /**
     * Only stored here. checkForReplies reads it at the end of the next setVoiceNotesList.
     */
    override fun setVoiceNotesReplies(voiceNotesReplies: List<VoiceNoteReply>) {
        this.voiceNotesRepliesData = voiceNotesReplies
    }

    /**
     * Reloads only the note list, not the replies, so the banner is rechecked against the replies
     * already stored.
     */
    override fun refreshVoiceNotes() {
        channelID?.let {
            presenter.getVoiceNotesList(it)
        }
    }

    /**
     * Only the first reply counts. Ids are compared as strings: for a first reply with
     * replyVoiceNoteId "42" and row 7 having id 42, scrollPosition becomes 7 and the banner shows.
     * With no match, scrollPosition is -1 and the banner stays hidden.
     */
    private fun checkForReplies() {
        requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).visibility = View.GONE
        val voiceNoteId = voiceNotesRepliesData.firstOrNull()?.replyVoiceNoteId

        val replyNote = voiceDataList.firstOrNull { it.id.toString() == voiceNoteId }

        scrollPosition = voiceDataList.indexOfFirst { it.id.toString() == voiceNoteId }

        if (voiceNotesRepliesData.isNotEmpty() && replyNote != null) {
            requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).visibility = View.VISIBLE
        }
    }


    override fun hideProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun showErrorDialog(message: String) {
        DialogUtils.appDialog(requireActivity(), "", message, false, null, R.color.neon_red)
    }

    /**
     * Clears the reply target before resetting the controls, so the next recording starts without
     * a target, then reloads the list to show the sent note.
     */
    override fun messageSentSuccessfully() {
        replyToMessage = null
        changeRecordingViews(RecordState.NORMAL)
        refreshVoiceNotes()
    }

    override fun showMessageToast(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Opens the points purchase dialog tagged with the VoiceNotes screen name.
     */
    override fun showBuyPoints(message: String) {
        val dialog = BuyPointsDialog.newInstance(NavigationAppSectionEnum.VoiceNotes.screenName)
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }


    /**
     * Tapping a row locks the parent container's swiping.
     */
    override fun onItemViewClick(itemView: VoiceNote, position: Int) {
        enableSwipe(false)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial with no rationale to show, while no dialog is open, leads to the dialog that
        // points the user to app settings. The flag keeps repeated results from stacking dialogs.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                AUDIO_PERMISSION
            ) != PackageManager.PERMISSION_GRANTED
            && !ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                AUDIO_PERMISSION
            ) && !permissionDialogVisible
        ) {
            displayEnablePermissionManuallyDialog()
            permissionDialogVisible = true
        }
        // onTouch removed the mic's touch listener before requesting. Both this branch (denied,
        // API 23+) and the next one (granted) put it back so the user can try again.
        if (Build.VERSION.SDK_INT >= 23 &&
            ContextCompat.checkSelfPermission(requireActivity(),
                AUDIO_PERMISSION) == PackageManager.PERMISSION_DENIED) {
            draggableView.setOnTouchListener(this)
        }
        // permissions is checked before grantResults[0] is read, so an interrupted request with
        // empty arrays falls through.
        if (permissions.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            draggableView.setOnTouchListener(this)
        }
    }

    /**
     * Dismissing the dialog, by either button or otherwise, restores the touch listener and clears
     * permissionDialogVisible. The positive button opens this app's details page in system
     * settings.
     */
    private fun displayEnablePermissionManuallyDialog() {
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.permission_record_manual_description))
            .setOnDismissListener {
                draggableView.setOnTouchListener(this)
                permissionDialogVisible = false
            }
            .setPositiveButton(getString(R.string.common_settings)) { _, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri = Uri.fromParts("package", context!!.packageName, null)
                intent.data = uri
                context!!.startActivity(intent)
            }
            .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Always returns true, so the mic view consumes the whole gesture. Parent swiping is unlocked
     * only on ACTION_UP, so a drag on the mic never moves the parent container.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent?): Boolean {
        enableSwipe(motionEvent != null && motionEvent.actionMasked == MotionEvent.ACTION_UP)

        // userLoggedIn may launch the login screen as a side effect. The recording branch runs
        // only when the user is already logged in.
        if (userLoggedIn()) {
            // When the permission is missing, the touch listener is removed so the rest of the
            // gesture cannot fire more requests. onRequestPermissionsResult or the settings dialog
            // puts it back.
            if (FragmentUtils.checkPermissionByName(this, AUDIO_PERMISSION)) {

                when (motionEvent?.actionMasked) {
                    // Saves the mic's and labels' start positions and shows the dummy mic at alpha
                    // 0, so it can fade in as the user swipes, then starts recording.
                    MotionEvent.ACTION_DOWN -> {
                        stopTracking = false
                        orginalSwipeLeftPoint = requireView().findViewById<TextView>(R.id.left_cancel).x
                        orginalSwipeRightPoint = requireView().findViewById<TextView>(R.id.right_done).x
                        requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.dummy_mic_icon).alpha = 0.00f
                        firstTouchPoint = view.x
                        dX = view.x - motionEvent.rawX
                        dY = view.y - motionEvent.rawY
                        recordHandler?.startRecording()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        draggableView.animate()
                            .x(motionEvent.rawX + dX)
                            .setDuration(0)
                            .start()
                        // progress is positive for a drag to the left (cancel side) and negative
                        // for a drag to the right (done side). Alpha falls 1/300 per pixel: 150 px
                        // gives 0.5. Values outside 0..1 are replaced by 1.
                        val progress = firstTouchPoint - view.x
                        var alphaFloat = 1.00f - Math.abs(progress) / 300

                        if (alphaFloat > 1 || alphaFloat < 0) {
                            alphaFloat = 1.00f
                        }
                        requireView().findViewById<TextView>(R.id.left_cancel).alpha = alphaFloat
                        requireView().findViewById<TextView>(R.id.right_done).alpha = alphaFloat

                        // Past 250 px either way, recording stops once and the mic and labels snap
                        // back. Only a left swipe resets the state to NORMAL here; a right swipe
                        // does not change it in this handler.
                        if (Math.abs(progress) >= 250) {
                            if (!stopTracking) {
                                stopTracking = true
                                recordHandler?.stopRecording()
                                view.animate()
                                    .x(firstTouchPoint)
                                    .setDuration(0)
                                    .start()
                                requireView().findViewById<TextView>(R.id.left_cancel).animate()
                                    .x(orginalSwipeLeftPoint)
                                    .setDuration(0)
                                    .start()
                                requireView().findViewById<TextView>(R.id.right_done).animate()
                                    .x(orginalSwipeRightPoint)
                                    .setDuration(0)
                                    .start()
                                if (progress > 0) {
                                    changeRecordingViews(RecordState.NORMAL)
                                }
                            }
                        } else if (progress > 0) {
                            requireView().findViewById<TextView>(R.id.left_cancel).animate()
                                .x(requireView().findViewById<TextView>(R.id.left_cancel).getPivotX() - progress)
                                .setDuration(0)
                                .start()
                            requireView().findViewById<ImageView>(R.id.record_image).alpha = alphaFloat
                            requireView().findViewById<ProgressBar>(R.id.progress).alpha = alphaFloat
                            requireView().findViewById<ImageView>(R.id.dummy_mic_icon).alpha = 1.00f - alphaFloat
                        } else {//right
                            requireView().findViewById<TextView>(R.id.right_done).animate()
                                .x(requireView().findViewById<TextView>(R.id.right_done).getPivotX() - progress + view.width + requireView().findViewById<TextView>(R.id.right_done).width)
                                .setDuration(0)
                                .start()

                            requireView().findViewById<ImageView>(R.id.record_image).alpha = alphaFloat
                            requireView().findViewById<ProgressBar>(R.id.progress).alpha = alphaFloat
                            requireView().findViewById<ImageView>(R.id.dummy_mic_icon).alpha = 1.00f - alphaFloat

                        }
                    }

                    // Release always stops recording and restores positions, even if a threshold
                    // swipe already stopped it earlier in the gesture.
                    MotionEvent.ACTION_UP -> {
                        requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility = View.INVISIBLE
                        recordHandler?.stopRecording()
                        view.animate()
                            .x(firstTouchPoint)
                            .setDuration(0)
                            .start()
                        requireView().findViewById<TextView>(R.id.left_cancel).animate()
                            .x(orginalSwipeLeftPoint)
                            .setDuration(0)
                            .start()
                        requireView().findViewById<TextView>(R.id.right_done).animate()
                            .x(orginalSwipeRightPoint)
                            .setDuration(0)
                            .start()
                    }
                }
            } else {
                draggableView.setOnTouchListener(null)
                FragmentUtils.requestPermissionNyName(this, AUDIO_PERMISSION, RECORD_PERMISSION_REQUEST_CODE)
            }
        } else when (motionEvent?.actionMasked) {
                MotionEvent.ACTION_DOWN -> stopTracking = true
                MotionEvent.ACTION_UP -> stopTracking = false
            }
        return true
    }

    /**
     * Each branch compares the clicked id with the id of a view looked up from the root view.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            requireView().findViewById<ImageView>(R.id.reply_close_img).id -> {
                replyToMessage = null
                changeRecordingViews(RecordState.NORMAL)
            }

            requireView().findViewById<ImageView>(R.id.report_block_options_btn).id -> {
                showReportBlockOptionsView()
            }


            // Stops playback and fades out both send buttons. Reply-only mode goes back to
            // REPLY_TO; replyToMessage is not cleared here, so the same note stays the reply
            // target.
            requireView().findViewById<TextView>(R.id.record_again).id -> {
                recordHandler?.stopPlaying()
                YoYo.with(Techniques.FadeOutDown)
                    .duration(animationDuration)
                    .playOn(requireView().findViewById(R.id.send_public))
                YoYo.with(Techniques.FadeOutDown)
                    .duration(animationDuration)
                    .playOn(requireView().findViewById(R.id.send_private))
                if (configuration!!.mode == ReplyToMessageMode.REPLY_ONLY.mode) {
                    changeRecordingViews(RecordState.REPLY_TO)
                } else {
                    changeRecordingViews(RecordState.NORMAL)
                }
            }

            // Reached only in the playback states, where changeRecordingViews installs the click
            // listener. Any other state is ignored.
            draggableView.id -> {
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

            // The title falls back to an empty string when no promotional banner is configured.
            requireView().findViewById<CardView>(R.id.invite_button).id -> {
                val dialog = ShareDialog()
                dialog.arguments = Bundle().apply {
                    putString("appSection", "voiceNotes")
                    putString("id", channelID)
                    putString("title", configuration?.promotionalBanner?.title ?: "")
                }
                dialog.show(requireActivity().supportFragmentManager, dialog.tag)
            }
        }
    }

    /**
     * Resets the record image and progress alpha left from a swipe and hides all transient
     * controls before the state's own visibility rules run, so every state starts from the same
     * base.
     */
    override fun changeRecordingViews(state: RecordState) {
        currentState = state
        requireView().findViewById<ImageView>(R.id.record_image)?.apply {
            alpha = 1.00f
        }
        requireView().findViewById<ProgressBar>(R.id.progress)?.apply {
            alpha = 1.00f
        }

        // Needs configuration set. For example, NORMAL in reply-only mode is stored and drawn as
        // REPLY_ONLY, so the user must swipe a note before recording.
        if (currentState == RecordState.NORMAL && configuration!!.mode == ReplyToMessageMode.REPLY_ONLY.mode) {
            currentState = RecordState.REPLY_ONLY
        }

        requireView().findViewById<TextView>(R.id.right_done).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.record_again).visibility = View.INVISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE

        when (currentState) {
            // Back to idle: the mic takes touches again, the progress animator stops, the hint and
            // cost fade in, and the timer is cleared.
            RecordState.NORMAL -> {
                Log.w("recordingState", "NORMAL")
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_record_inactive_icn)

                draggableView.setOnTouchListener(this)
                draggableView.setOnClickListener(null)

                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.right_done).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.record_again).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.send_private).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.send_public).visibility = View.INVISIBLE

                mAnimator?.cancel()
                YoYo.with(Techniques.FadeInUp)
                    .duration(animationDuration)
                    .playOn(requireView().findViewById(R.id.hold_to_record))

                YoYo.with(Techniques.FadeInUp)
                    .duration(animationDuration)
                    .playOn(requireView().findViewById(R.id.point_cost))

                requireView().findViewById<TextView>(R.id.hold_to_record).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.point_cost).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.record_image).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.invite_button).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.draggable_view).visibility = View.VISIBLE

                touchPosition = 0.0f
                recordHandler?.clearTimer()
                requireView().findViewById<TextView>(R.id.timer).text = ""
            }

            // Hides the mic and its touch area and shows only the slide-to-reply hint. The mic
            // comes back when onSwiped switches to REPLY_TO.
            RecordState.REPLY_ONLY -> {
                Log.w("recordingState", "REPLY_ONLY")
                requireView().findViewById<TextView>(R.id.slide_right_to_reply).visibility = View.VISIBLE
                YoYo.with(Techniques.FadeInUp)
                    .duration(animationDuration)
                    .playOn(requireView().findViewById(R.id.slide_right_to_reply))

                requireView().findViewById<LinearLayout>(R.id.reply_to_container).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.record_image).visibility = View.INVISIBLE
                requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
                requireView().findViewById<View>(R.id.draggable_view).visibility = View.INVISIBLE

                recordHandler?.clearTimer()
                requireView().findViewById<TextView>(R.id.timer)?.text = ""

                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.send_public).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.send_private).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.record_again).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.timer).text = ""
            }

            // The cancel label always fades in. The done label fade and the fading out of the hint
            // and cost happen only in NORMAL reply mode.
            RecordState.RECORDING -> { //recording

                Log.w("recordingState", "RECORDING")

                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_focus)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_record_active_icn)

                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.right_done).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.timer)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.timer).setTextColor(ContextCompat.getColor(requireContext(), R.color.recording_color))

                YoYo.with(Techniques.FadeIn)
                    .duration(animationDuration)
                    .playOn(requireView().findViewById(R.id.left_cancel))
                if (configuration!!.mode == ReplyToMessageMode.NORMAL.mode) {
                    requireView().findViewById<TextView>(R.id.right_done).visibility = View.VISIBLE

                    YoYo.with(Techniques.FadeIn)
                        .duration(animationDuration)
                        .playOn(requireView().findViewById(R.id.right_done))

                    YoYo.with(Techniques.FadeOut)
                        .duration(animationDuration)
                        .playOn(requireView().findViewById(R.id.hold_to_record))

                    YoYo.with(Techniques.FadeOut)
                        .duration(animationDuration)
                        .playOn(requireView().findViewById(R.id.point_cost))
                }
            }

            // Shows the reply header and makes the mic recordable again. The header's icon and
            // text are filled by onSwiped after this call.
            RecordState.REPLY_TO -> {
                Log.w("recordingState", "REPLY_TO")

                requireView().findViewById<TextView>(R.id.slide_right_to_reply).visibility = View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.reply_to_container).visibility = View.VISIBLE
                YoYo.with(Techniques.FadeInUp)
                    .duration(animationDuration)
                    .playOn(requireView().findViewById(R.id.reply_to_container))

                requireView().findViewById<ImageView>(R.id.record_image).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
                requireView().findViewById<View>(R.id.draggable_view).visibility = View.VISIBLE

                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_record_inactive_icn)

                draggableView.setOnTouchListener(this)
                draggableView.setOnClickListener(null)
                requireView().findViewById<TextView>(R.id.send_public).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.send_private).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.timer)?.text = ""
            }

            // From here on, taps replace drags on the mic. The click branch in onClick then
            // toggles pause, resume or replay.
            RecordState.PLAYING -> { //playing
                Log.w("recordingState", "PLAYING")
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_pause_icn)
                draggableView.setOnTouchListener(null)
                draggableView.setOnClickListener(this)
                requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.record_again).visibility = View.VISIBLE

                mAnimator?.let {
                    it.resume()
                }
            }

            RecordState.PAUSE_PLAYING -> { //pause playing
                Log.w("recordingState", "PAUSE_PLAYING")
                requireView().findViewById<ImageView>(R.id.record_image).setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image).setImageResource(R.drawable.ic_play_voicenote_icn)

                draggableView.setOnTouchListener(null)
                draggableView.setOnClickListener(this)

                requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE


                // Pausing the animator keeps the progress bar in step with paused playback;
                // PLAYING resumes it.
                mAnimator?.let {
                    it.pause()
                }
            }

            RecordState.FINISH_PLAYING -> { //finish playing
                Log.w("recordingState", "FINISH_PLAYING")
                requireView().findViewById<ImageView>(R.id.record_image).setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image).setImageResource(R.drawable.ic_play_voicenote_icn)

                draggableView.setOnTouchListener(null)
                draggableView.setOnClickListener(this)

                requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.record_again).visibility = View.VISIBLE
            }

            // Shows the recorded length in the timer and offers sending. This needs recordHandler
            // to be set, since it is dereferenced with !!.
            RecordState.FINISH_RECORD -> { //finish record

                Log.w("recordingState", "FINISH_RECORD")
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setBackgroundResource(R.drawable.record_button_style_normal)
                requireView().findViewById<ImageView>(R.id.record_image)
                    .setImageResource(R.drawable.ic_play_voicenote_icn)

                draggableView.setOnTouchListener(null)
                draggableView.setOnClickListener(this)

                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.record_again).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.timer).setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_selected_icon_color))

                updateTimer(recordHandler!!.recordDuration.toLong())

                requireView().findViewById<TextView>(R.id.hold_to_record).visibility = View.INVISIBLE
                // Without a reply target both send options are offered
                requireView().findViewById<TextView>(R.id.send_public).visibility = if (replyToMessage != null && !replyToMessage?.isPublic!!) View.INVISIBLE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.send_private).visibility = if (replyToMessage != null && replyToMessage?.isPublic!!) View.INVISIBLE else View.VISIBLE

                // Only the buttons left visible get the slide-in animation.
                if (requireView().findViewById<TextView>(R.id.send_public).visibility == View.VISIBLE) {
                    YoYo.with(Techniques.SlideInUp)
                        .duration(animationDuration)
                        .playOn(requireView().findViewById(R.id.send_public))
                }

                if (requireView().findViewById<TextView>(R.id.send_private).visibility == View.VISIBLE) {
                    YoYo.with(Techniques.SlideInUp)
                        .duration(animationDuration)
                        .playOn(requireView().findViewById(R.id.send_private))
                }

                YoYo.with(Techniques.FadeInUp)
                    .duration(animationDuration)
                    .playOn(requireView().findViewById(R.id.record_again))

                requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.right_done).visibility = View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.reply_to_container).visibility = View.INVISIBLE
            }

            else -> {
            }

        }

    }

    /**
     * Swaps the progress drawable by mode and sets max to duration. A visible layout starts a new
     * animator from 0 to duration over duration milliseconds: 60000 fills the bar in 60 s.
     * Otherwise any running animator is cancelled and the bar is shown full.
     */
    override fun startProgressWithConfiguration(duration: Int, isRecording: Boolean, layoutVisible: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progress)?.apply {
            progressDrawable = requireContext().getDrawable(
                if (isRecording) {
                    R.drawable.voice_record_progress_active_recording
                } else {
                    R.drawable.voice_record_progress
                }
            )
        }

        requireView().findViewById<ProgressBar>(R.id.progress)?.apply {
            max = duration
        }

        if (layoutVisible) {
            mAnimator = ValueAnimator.ofInt(0, duration)
            mAnimator?.let {
                it.addUpdateListener { animation ->
                    requireView().findViewById<ProgressBar>(R.id.progress)?.apply {
                        progress = animation.animatedValue as Int
                    }
                }
            }
            mAnimator?.duration = Math.abs(duration.toLong())
            mAnimator?.start()
        } else {
            // This branch dereferences mAnimator with !!, so a call with layoutVisible true must
            // have created it first.
            if (mAnimator!!.isRunning) {
                mAnimator?.cancel()
            }
            requireView().findViewById<ProgressBar>(R.id.progress)?.apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<ProgressBar>(R.id.progress)?.apply {
                progress = duration
            }
        }
    }

    /**
     * Shows minutes within the hour and seconds within the minute; hours are dropped. For example,
     * 125000 ms gives " 2:05", and 3725000 ms (1 h 2 min 5 s) also gives " 2:05". A null duration
     * hides the timer.
     */
    override fun updateTimer(totalDuration: Long?) {
        if (totalDuration != null && requireView().findViewById<TextView>(R.id.timer) != null) {
            val formatted = String.format(
                "%2d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(totalDuration) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                totalDuration
                            )
                        ),
                TimeUnit.MILLISECONDS.toSeconds(totalDuration) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                totalDuration
                            )
                        )
            )
            requireView().findViewById<TextView>(R.id.timer)?.apply {
                text = formatted
            }
        } else {
            requireView().findViewById<TextView>(R.id.timer)?.apply {
                visibility = View.INVISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Called from onPause. It stops the refresh loop, releases the recorder and resets any playing
     * row; onResume starts the loop again.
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
     * sentDate is in seconds and is multiplied by 1000 for milliseconds. It is formatted in the
     * default time zone only to serve as a day key: 1000000000 gives "20010909" in UTC.
     */
    private fun Long.toDate(): String {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return sdf.format(this * 1000)
    }


    /**
     * notifyItemChanged redraws the swiped row in place instead of removing it. position indexes
     * voiceDataList directly, and in reply-only mode the swiped item's isPublic must be non-null.
     */
    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder?,
        direction: Int,
        position: Int
    ) {
        viewHolder?.let { viewHolder ->
            val adapterPosition = viewHolder.adapterPosition
            adapter?.notifyItemChanged(adapterPosition)
            val tempItem = voiceDataList[adapterPosition]
        }

        enableSwipe(true)

        val selectedItem = voiceDataList[position]
        // In NORMAL mode the UI resets but the swiped note still becomes the reply target, which
        // shapes the send buttons and the reply id. Reply-only mode also shows who is being
        // replied to and a public or private icon.
        if (configuration!!.mode == ReplyToMessageMode.NORMAL.mode) {
            changeRecordingViews(RecordState.NORMAL)
        } else if (configuration!!.mode == ReplyToMessageMode.REPLY_ONLY.mode) {
            changeRecordingViews(RecordState.REPLY_TO)
            requireView().findViewById<TextView>(R.id.reply_to_text).setCompoundDrawablesWithIntrinsicBounds(
                if (selectedItem.isPublic!!) R.drawable.ic_public_icon else R.drawable.ic_private_icon,
                0,
                0,
                0
            )

            requireView().findViewById<TextView>(R.id.reply_to_text).text =
                (getString(R.string.voicenote_replyto_title).format(selectedItem.senderName))
        }
        replyToMessage = voiceDataList[position]
    }

    /**
     * Publishes the lock state on the parent's static stream. Any parent other than
     * ChannelDetailsFragmentV2, including none, goes to HappeningDetailsV2MainFragment's stream.
     */
    override fun enableSwipe(isEnabled: Boolean) {
        when (parentFragment) {
            is ChannelDetailsFragmentV2 ->
                ChannelDetailsFragmentV2.locakSwippingListener.onNext(isEnabled)
            else ->
                HappeningDetailsV2MainFragment.locakSwippingListener.onNext(isEnabled)
        }
    }

    /**
     * channelID must parse as an Int or toInt throws. The body carries the encoded audio, the
     * "mp4" format, the visibility flag, the duration and, when a reply target exists, its id,
     * which must be non-null.
     */
    private fun sendVoiceMessage(isPublic: Boolean) {
        presenter.sendVoiceMessage(channelID!!.toInt(), SendVoiceNoteBody().apply {
            voiceNote = recordHandler?.encodeAudio()
            fileFormat = "mp4"
            this.isPublic = isPublic
            this.isPublic = isPublic
            duration = recordHandler?.recordDuration
            replyToMessage?.let {
                replyToMessageWithId = it.id!!
            }
        })

        // The event is tracked right after the presenter call, separate from
        // messageSentSuccessfully. The channel id falls back to 0 here when it cannot be parsed.
        AnalyticsManager.instance.track(
            Event.EVENT_VOICE_NOTE_SENT,
            AnalyticsParamUtils.voiceNoteSent(
                channelID?.toIntOrNull() ?: 0,
                isSubscribed(),
                isPublic,
                replyToMessage != null
            )
        )
    }

    /**
     * Counts as subscribed only when isPaid equals 1; a null user gives false.
     */
    private fun isSubscribed(): Boolean {
        return appState.user?.isPaid == 1
    }

    override fun showMicLoading(isLoading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.mic_loading)?.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Besides returning the login flag, this starts the login activity when the user is logged out
     * and no gesture is being tracked.
     */
    private fun userLoggedIn(): Boolean {
        if (!appState.isLoggedIn && !stopTracking) {
            startActivityForResult(Intent(activity, WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE)
        }
        return appState.isLoggedIn
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful login reloads the app state, so the next touch on the mic sees the user as
        // logged in.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getAppState()
        }
    }

    /**
     * Sends two screen analytics events, then fills the header, icon and points label. The back
     * icon finishes the whole activity.
     */
    override fun setVoiceNotesDetails(voiceRoomDetails: VoiceRoomDetails) {
        AnalyticsManager.instance.track(
            ScreenEvent.EVENT_CHANNEL_VOICE_NOTES_TAB_SCREEN,
            AnalyticsParamUtils.channelDetailsScreenParams(channelID, voiceRoomDetails.title)
        )
        AnalyticsManager.instance.track(
            ScreenEvent.VOICE_NOTES_SCREEN,
            AnalyticsParamUtils.voiceNotesScreenParams(
                voiceRoomDetails.title ?: "",
                voiceRoomDetails.id ?: 0
            )
        )
        requireView().findViewById<TextView>(R.id.headerTitle).text = voiceRoomDetails.title
        requireView().findViewById<TextView>(R.id.points_label).text = voiceRoomDetails.pointsLabel
        // The diamond appears only for a non-null, non-empty label; a null label falls to the
        // empty else branch.
        when (voiceRoomDetails.pointsLabel?.isEmpty()) {
            false -> requireView().findViewById<ImageView>(R.id.diamond).visibility = View.VISIBLE
            else -> {}
        }
        GlideApp.with(this).load(voiceRoomDetails.thumbnailImageURL).into(requireView().findViewById<ImageView>(R.id.channelIcon))

        requireView().findViewById<ImageView>(R.id.backIcon).apply {
            setOnClickListener {
                requireActivity().finish()
            }
        }

    }

    private fun showReportBlockOptionsView() {
        // The channel id falls back to 0 when missing or not numeric.
        ReportBlockOptionsPopup.newInstance(
            AppSectionEnum.voiceNotes,
            channelID?.toIntOrNull() ?: 0,
        ).show(requireActivity().supportFragmentManager, "ReportBlockUsersPopup")
    }

    override fun onItemClick(itemView: VoiceNote) {
    }

}
