/*
 * Shows a voice room's notes as a chat-style list and lets the user record, play back and send a
 * voice note, either as a new note or as a reply to a swiped note. The fragment acts as the view
 * for VoiceRoomPresenter. Lifecycle callbacks ask the presenter for the room details,
 * configuration, replies and note list, and the presenter answers through the set... methods,
 * which fill the header, the banner and the RecyclerView. Recording goes through MyRecordClass,
 * which reports back via changeRecordingViews, startProgressWithConfiguration and updateTimer; the
 * current RecordState decides which controls show and what the play/pause button does. The
 * configuration must arrive before any recording state change, and the app state before any click
 * or swipe, because both are read without null checks.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room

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
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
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

import com.ralnoza.mea.R
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.channeldetails_v2.ChannelDetailsFragmentV2
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording.MyRecordClass
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording.RecordViewHolder
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBody
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoom
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomConfiguration
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetails
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomQuestionData
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomReply
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.adapter.VoiceRoomNotesAdapter
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.swipe_controller.VoiceRoomSwipeController
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.RecordState
import com.ralnoza.mea.enums.ReplyToMessageMode
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.FragmentUtils
import com.ralnoza.mea.utils.HeaderItemDecoration
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.actionsheet.Interface.ActionSheetCallBack

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs

/**
 * Plays several roles at once: the presenter's view contract, the adapter's item-click listener,
 * the recorder's callback target (passed as this to MyRecordClass), the click listener for every
 * recording control, and the listener for the right-swipe helper.
 */
class VoiceRoomNotesFragment : Fragment(), VoiceRoomContract.View,
    VoiceRoomNotesAdapter.onItemClickListener, RecordViewHolder, View.OnClickListener,
    VoiceRoomSwipeController.RecyclerItemTouchHelperListener {

    /**
     * Request code used when asking for RECORD_AUDIO; onRequestPermissionsResult does not branch
     * on it, so it handles every permission result alike.
     */
    private var RECORD_PERMISSION_REQUEST_CODE = 7
    private var AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO

    @Inject
    lateinit var presenter: VoiceRoomPresenter
    /**
     * Replies from the last setVoiceRoomReplies call. It is lateinit, and checkForReplies (called
     * from setVoiceRoomList) reads it, so replies must be set before the first list arrives.
     */
    private lateinit var voiceNotesRepliesData: MutableList<VoiceRoomReply>
    /**
     * Row in voiceDataList of the note that the first reply answers. It is set by checkForReplies
     * and used when the new-note banner is tapped, and it is -1 when that note is not in the list.
     */
    private var scrollPosition = 0

    /**
     * Drives the progress bar during recording or playback. startProgressWithConfiguration creates
     * it, and changeRecordingViews pauses, resumes or cancels it.
     */
    private var mAnimator: ValueAnimator? = null
    private var voiceRoomId: String? = null
    /**
     * Last state set by changeRecordingViews. It is lateinit, so the play/pause click,
     * startProgressWithConfiguration and updateTimer need that method to have run once;
     * setVoiceRoomConfigurations makes this first call.
     */
    private lateinit var currentState: RecordState
    /**
     * Rows handed to the adapter: the notes in order, with a header row inserted before each new
     * calendar day. setVoiceRoomList rebuilds it, and onSwiped indexes it by adapter position.
     */
    private val voiceDataList: MutableList<VoiceRoom> = mutableListOf()
    private var adapter: VoiceRoomNotesAdapter? = null
    private var recordHandler: MyRecordClass? = null
    /**
     * Keeps the manual-permission dialog from stacking: it is set when the dialog shows and
     * cleared when it is dismissed.
     */
    private var permissionDialogVisible = false
    /**
     * Note the next recording replies to. A swipe sets it; delete and a successful send clear it;
     * sendVoiceMessage reads it.
     */
    private var replyToMessage: VoiceRoom? = null
    private var configuration: VoiceRoomConfiguration? = null
    /**
     * Runs the periodic fetch loop; the no-argument Handler binds to the looper of the thread that
     * creates the fragment.
     */
    private val fetchDataHandler = Handler()
    private val LOGIN_REQUEST_CODE = 6
    /**
     * Login state delivered by the presenter through setAppState after onResume asks for it;
     * userLoggedIn reads it.
     */
    private lateinit var appState: GetAppState.ResponseValue
    companion object {
        /**
         * View type that the adapter reports for date-header rows; the header decoration's
         * predicate compares against it.
         */
        private const val TYPE_HEADER = 0

        @JvmStatic
        fun newInstance(id: String): VoiceRoomNotesFragment {
            val fragment = VoiceRoomNotesFragment().apply {
                arguments = Bundle().apply {
                    putString("channel_id", id)
                }
            }
            return fragment
        }
    }

    /**
     * Asks for the app state again, restarts the fetch loop and, if a list already exists, scrolls
     * toward its last row so the newest notes show.
     */
    override fun onResume() {
        super.onResume()
        presenter.getAppState()
        // Removing pending runs before posting keeps one fetch loop. On first display
        // onActivityCreated and onResume run in the same main-thread pass, so the run posted by
        // onActivityCreated is normally removed here before it executes, and only the run posted
        // below proceeds.
        fetchDataHandler.removeCallbacksAndMessages(null)
        voiceRoomId?.let { fetchVoiceNotesData(it) }
        adapter?.let {
            val pos = it.itemCount
            requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).smoothScrollToPosition(pos)
        }
    }
    /**
     * Called by the presenter; userLoggedIn reads the stored value on every click and swipe.
     */
    override fun setAppState(state: GetAppState.ResponseValue) {
        appState = state
    }


    //////////////////////////////////////////////////////////////////////////
    //  base setup
    //////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null channel_id replaces voiceRoomId.
        arguments?.let {
            it.getString("channel_id")?.let { id -> voiceRoomId = id }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as? MyApplication)?.appComponent?.inject(this)
        return inflater.inflate(R.layout.fragment_voice_room_notes_layout, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All recording controls and the invite button share onClick, which dispatches on the view
        // id.
        requireView().findViewById<ImageView>(R.id.mic_icon).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.stop_recording_view).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.play_pause_view).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.delete_view).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.send_view).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.invite_button).setOnClickListener(this)
        // Tapping the new-note banner scrolls to the answered note, hides the banner and clears
        // the stored replies. checkForReplies can therefore show the banner again only after a
        // fresh reply list is set.
        requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).smoothScrollToPosition(scrollPosition)
            requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).visibility = View.GONE
            voiceNotesRepliesData.clear()
        }
        // Subscribing first gives the presenter this view to answer to before the three requests
        // go out.
        presenter.subscribe(this)
        // Details fill the header, the configuration sets up the recorder and cost, and the fetch
        // starts the replies-then-list loop.
        presenter.getVoiceRoomDetails(voiceRoomId!!)
        presenter.getVoiceRoomConfigurations(voiceRoomId!!)
        fetchVoiceNotesData(voiceRoomId!!)
    }

    //////////////////////////////////////////////////////////////////////////
    //  view mvp methods
    //////////////////////////////////////////////////////////////////////////

    override fun setVoiceRoomList(voiceNotesList: List<VoiceRoom>) {
        // Builds voiceDataList by putting a header row before the first note and before every note
        // whose day key (see toDate) differs from the previous note's, then installs a fresh
        // adapter. Example: notes on days A, A, B give the rows header A, note, note, header B,
        // note. first() throws on an empty list, so at least one note has to be passed.
        val layoutManager: LinearLayoutManager

        voiceNotesList.onEach {}

        voiceDataList.clear()
        var lastDate: String? = null
        // lastDate starts at the first note's day, so the note at index 0 does not get a second
        // header.
        lastDate = voiceNotesList.first()?.sentDate?.toDate()

        voiceDataList.add(
            VoiceRoom(
                sentDate = voiceNotesList.first().sentDate,
                isHeader = true,
            )
        )

        voiceNotesList.onEachIndexed { index, item ->
            val currentDate = item.sentDate?.toDate()
            // index > 0 skips the first note, whose header is already in place. Kotlin's equals on
            // nullable strings treats two nulls as equal, so a note without sentDate gets a header
            // only when the previous note had a date.
            if (!currentDate.equals(lastDate) && index > 0) {
                lastDate = item.sentDate?.toDate()
                voiceDataList.add(
                    VoiceRoom(
                        isHeader = true,
                        sentDate = item.sentDate
                    )
                )
            }
            voiceDataList.add(item)

        }
        // A new adapter replaces the old one on every refresh; the scroll listener reads the
        // adapter field, so it always follows the current one.
        adapter =
            VoiceRoomNotesAdapter(voiceDataList, this, requireContext(), this.requireActivity())
        layoutManager = LinearLayoutManager(requireContext())
        // stackFromEnd anchors short lists to the bottom, the way a chat is shown.
        layoutManager.stackFromEnd = true
        // The RecyclerView outlives list refreshes, so an empty decoration count marks the first
        // call. The decoration, the swipe helper and the scroll listener are added only then, so
        // the five-minute refreshes do not stack duplicates.
        val firstSetup = requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).itemDecorationCount == 0
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).apply {
            this.layoutManager = layoutManager
            adapter = this@VoiceRoomNotesFragment.adapter
            setHasFixedSize(true)
            if (firstSetup) addItemDecoration(HeaderItemDecoration(this, false) { it -> this@VoiceRoomNotesFragment.adapter?.getItemViewType(it) == TYPE_HEADER })
        }
        // Jumps to the newest row after each refresh.
        requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).scrollToPosition(voiceDataList.lastIndex)
        //SWIPE RIGHT TO REPLY TO A VOICE NOTE
        if (firstSetup) {
            // No drag directions and right swipes only; onSwiped handles each swipe.
            val swipeController = VoiceRoomSwipeController(0, ItemTouchHelper.RIGHT, this)
            val itemTouchHelper = ItemTouchHelper(swipeController)
            itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.voiceNotesListView))
        }

        //SCROLL LISTENER TO RESET CONTROLS AFTER SCROLL AWAY OUT OF SIGHT
        if (firstSetup) requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // For an active row above -999, findViewByPosition returns null once that row is
                // no longer laid out. isShown is then null, and the adapter's playback controls
                // are reset.
                adapter?.activeItem?.let {
                    if (it > -999) {
                        val lastVisibleItemView = recyclerView.layoutManager?.findViewByPosition(it)
                        if (lastVisibleItemView?.isShown == null) {
                            adapter?.resetControls()
                        }
                    }
                }
            }
        })

        //CHECK IF REPLIES EXIST
        checkForReplies()
    }

    /**
     * Stores the configuration, shows the banner when there is one, shows the cost, and creates a
     * recorder limited to maxDuration. cost and maxDuration must be present, because both are read
     * with non-null assertions.
     */
    override fun setVoiceRoomConfigurations(configuration: VoiceRoomConfiguration) {
        this.configuration = configuration
        configuration.promotionalBanner?.run {
            requireView().findViewById<TextView>(R.id.bannerTitle).text = this@VoiceRoomNotesFragment.configuration?.promotionalBanner?.title
            requireView().findViewById<TextView>(R.id.bannerTagLine).text = this@VoiceRoomNotesFragment.configuration?.promotionalBanner?.tagline
            requireView().findViewById<View>(R.id.banner).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.points_lbl).text = this@VoiceRoomNotesFragment.configuration?.cost!!.toString()
        // The recorder reports state, progress and time back through this fragment's
        // RecordViewHolder methods.
        recordHandler = MyRecordClass(this@VoiceRoomNotesFragment)
        recordHandler?.initialize(requireContext(), configuration?.maxDuration!!)
        // changeRecordingViews reads the configuration, so this call must come after the
        // configuration is stored; in reply-only mode it turns NORMAL into REPLY_ONLY.
        changeRecordingViews(RecordState.NORMAL)
    }

    override fun setVoiceRoomReplies(voiceNotesReplies: List<VoiceRoomReply>) {
        // Copied into a mutable list so the banner click can clear it.
        voiceNotesRepliesData = voiceNotesReplies.toMutableList()
    }

    /**
     * Reloads only the list and not the replies, so the following checkForReplies works on the
     * replies already stored.
     */
    override fun refreshVoiceNotes() {
        voiceRoomId?.let {
            presenter.getVoiceRoomList(it)
        }
    }
    /**
     * Only the first reply is checked. The banner shows when its replyVoiceNoteId equals a row's
     * id compared as strings. Example: a reply with replyVoiceNoteId "42" and a note with id 42 at
     * row 7 show the banner and set scrollPosition to 7.
     */
    private fun checkForReplies() {
        requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).visibility = View.GONE
        voiceNotesRepliesData.firstOrNull()?.run {
            val existingReplyMessage = voiceDataList.find { it.id.toString() == this.replyVoiceNoteId }
            scrollPosition = voiceDataList.indexOfFirst { it.id.toString() == this.replyVoiceNoteId }
            // size > 0 always holds once firstOrNull has found a reply, so the match alone
            // decides.
            if (voiceNotesRepliesData.size > 0 && existingReplyMessage != null) {
                requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).visibility = View.VISIBLE
            }
        }
    }

    override fun hideProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun showErrorDialog(message: String) {
        DialogUtils.appDialog(requireActivity(), "", message, false, null, R.color.neon_red)
    }

    override fun setVoiceRoomDetails(voiceRoomDetails: VoiceRoomDetails) {
        // The screen event fires only once details arrive, so it can carry the room title.
        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_CHANNEL_VOICE_NOTES_TAB_SCREEN, AnalyticsParamUtils.channelDetailsScreenParams(voiceRoomId, voiceRoomDetails.title))

        requireView().findViewById<TextView>(R.id.headerTitle).text = voiceRoomDetails.title
        requireView().findViewById<TextView>(R.id.points_label).text = voiceRoomDetails.pointsLabel
        GlideApp.with(this@VoiceRoomNotesFragment).load(voiceRoomDetails.thumbnailImageURL).into(requireView().findViewById<ImageView>(R.id.channelIcon))
        // Back finishes the whole activity, not just this fragment.
        requireView().findViewById<ImageView>(R.id.backIcon).setOnClickListener { requireActivity().finish() }
    }

    /**
     * After a send, clears the reply target, resets the controls (which also clears the timer) and
     * reloads the list.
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
     * The message is not shown; only the buy-points dialog opens, tagged with the voice room
     * section's screen name.
     */
    override fun showBuyPoints(message: String) {
        val newDialog = BuyPointsDialog.newInstance(NavigationAppSectionEnum.VoiceRoom.screenName)
        newDialog.show(requireActivity().supportFragmentManager, newDialog.tag)
    }
    override fun showMicLoading(show: Boolean) {

    }


    //////////////////////////////////////////////////////////////////////////
    //  recycle view item click
    //////////////////////////////////////////////////////////////////////////
    override fun onItemClick(itemView: VoiceRoom) {
    }

    /**
     * Sends false to the parent's locakSwippingListener; onSwiped later sends true.
     */
    override fun onItemViewClick(itemView: VoiceRoom, position: Int) {
        enableSwipe(false)
    }

    //////////////////////////////////////////////////////////////////////////
    //  request permission and send actions
    //////////////////////////////////////////////////////////////////////////
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The settings dialog shows once at a time when RECORD_AUDIO is still denied and the
        // system offers no rationale, which after a request means it will not prompt again.
        if (ContextCompat.checkSelfPermission(requireActivity(), AUDIO_PERMISSION) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), AUDIO_PERMISSION) && !permissionDialogVisible) {
            displayEnablePermissionManuallyDialog()
            permissionDialogVisible = true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(requireActivity(), AUDIO_PERMISSION)
        }
        if (permissions.isNotEmpty()) {
            grantResults[0]
        }
    }

    private fun displayEnablePermissionManuallyDialog() {
        // The positive button opens this app's system details page, where the permission can be
        // granted by hand.
        AlertDialog.Builder(getContext())
            .setMessage(getString(R.string.permission_record_manual_description))
            .setOnDismissListener {
                permissionDialogVisible = false
            }
            .setPositiveButton(getString(R.string.common_settings)) { _, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package scheme with the app's package name targets this app's details page.
                val uri = Uri.fromParts("package", getContext()!!.packageName, null)
                intent.data = uri
                getContext()!!.startActivity(intent)
            }
            .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }


    /**
     * Every click first passes the login check, which opens login when needed, and then the audio
     * permission check, which requests the permission when it is missing. Only after both does the
     * view id choose the action, and the invite button goes through the same gates.
     */
    override fun onClick(v: View?) {
        if(userLoggedIn()) {
            if (FragmentUtils.checkPermissionByName(this, AUDIO_PERMISSION)) {
                when (v?.id) {
                    requireView().findViewById<ImageView>(R.id.mic_icon).id -> recordHandler?.startRecording()
                    requireView().findViewById<RelativeLayout>(R.id.stop_recording_view).id -> recordHandler?.stopRecording()
                    // Play/pause depends on currentState: PLAYING pauses, PAUSE_PLAYING resumes,
                    // and any other state starts playback.
                    requireView().findViewById<RelativeLayout>(R.id.play_pause_view).id -> when (currentState) {
                        RecordState.PLAYING -> recordHandler?.pauseNow()
                        RecordState.PAUSE_PLAYING -> recordHandler?.resumeNow()
                        else -> recordHandler?.startPlaying()
                    }
                    requireView().findViewById<RelativeLayout>(R.id.delete_view).id -> {
                        // Delete drops the reply target and returns the controls to NORMAL, which
                        // also clears the timer.
                        replyToMessage = null
                        changeRecordingViews(RecordState.NORMAL)
                    }
                    requireView().findViewById<RelativeLayout>(R.id.send_view).id -> sendVoiceNote()
                    requireView().findViewById<CardView>(R.id.invite_button).id -> {
                        ShareDialog().apply {
                            arguments = Bundle().apply {
                                putString("appSection", "voiceRoom")
                                // voiceRoomId must be set here; the banner title falls back to an
                                // empty string.
                                putString("id", this@VoiceRoomNotesFragment.voiceRoomId!!)
                                putString("title", this@VoiceRoomNotesFragment.configuration?.promotionalBanner?.title ?: "")
                            }
                            show(this@VoiceRoomNotesFragment.requireActivity().supportFragmentManager, tag)
                        }
                    }
                }
            } else {
                FragmentUtils.requestPermissionNyName(this, AUDIO_PERMISSION, RECORD_PERMISSION_REQUEST_CODE)
            }
        }
    }

    /**
     * Stores the state, then switches the controls. NORMAL becomes REPLY_ONLY when the
     * configuration's mode equals REPLY_ONLY's mode, and REPLY_ONLY falls to the empty else
     * branch, so in that mode the NORMAL layout changes are not applied.
     */
    override fun changeRecordingViews(state: RecordState) {
        currentState = state
        if (currentState == RecordState.NORMAL) {
            if (configuration!!.mode == ReplyToMessageMode.REPLY_ONLY.mode) {
                currentState = RecordState.REPLY_ONLY
            }
        }
        when (currentState) {
            RecordState.PLAYING -> {
                Log.w("recordingState", "PLAYING")
                requireView().findViewById<ImageView>(R.id.current_status_icon).setImageResource(R.drawable.ic_pause_ic)
                // Resume and pause act on the animator from the last
                // startProgressWithConfiguration call; when there is none, nothing happens.
                mAnimator?.resume()
            }
            RecordState.PAUSE_PLAYING -> {
                Log.w("recordingState", "PAUSE_PLAYING")
                requireView().findViewById<ImageView>(R.id.current_status_icon).setImageResource(R.drawable.ic_playback_ic)
                mAnimator?.pause()
            }
            RecordState.NORMAL -> {
                requireView().findViewById<View>(R.id.normal_state_layout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.recording_state_layout).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.playing_state_layout).visibility = View.INVISIBLE
                // Stops the progress animation, and clearTimer together with the empty text resets
                // the recording timer.
                mAnimator?.cancel()
                recordHandler?.clearTimer()
                requireView().findViewById<TextView>(R.id.timer).text = ""
            }
            RecordState.RECORDING -> {
                Log.w("recordingState", "RECORDING")
                requireView().findViewById<View>(R.id.normal_state_layout).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.recording_state_layout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.playing_state_layout).visibility = View.INVISIBLE
            }
            RecordState.FINISH_RECORD -> {
                Log.w("recordingState", "FINISH_RECORD")
                requireView().findViewById<ImageView>(R.id.current_status_icon).setImageResource(R.drawable.ic_playback_ic)
                requireView().findViewById<View>(R.id.normal_state_layout).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.recording_state_layout).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.playing_state_layout).visibility = View.VISIBLE
                // Shows the recorded length in playing_timer, because updateTimer picks its text
                // view by currentState, which is no longer RECORDING here. The recorder must
                // exist.
                updateTimer(recordHandler!!.recordDuration.toLong())
            }
            RecordState.FINISH_PLAYING -> {
                Log.w("recordingState", "FINISH_PLAYING")
                requireView().findViewById<ImageView>(R.id.current_status_icon).setImageResource(R.drawable.ic_playback_ic)
                requireView().findViewById<ProgressBar>(R.id.playing_progressBarHorizontal).progress = 0
            }
            else -> {}
        }
    }

    /**
     * Uses the recording bar while RECORDING and the playback bar otherwise, and sets its max to
     * duration. It then either animates the bar from 0 to duration over duration milliseconds or,
     * when startAnimation is false, stops any animation and fills the bar at once. Example: 60000
     * animates from 0 to 60000 over one minute.
     */
    override fun startProgressWithConfiguration(duration: Int, recording: Boolean, startAnimation: Boolean) {
        var progressBar: ProgressBar? = null
        progressBar = if (currentState == RecordState.RECORDING) {
            requireView().findViewById<ProgressBar>(R.id.progressBarHorizontal)
        } else {
            requireView().findViewById<ProgressBar>(R.id.playing_progressBarHorizontal)
        }
        progressBar?.max = duration
        progressBar.progress = 0
        if (startAnimation) {
            mAnimator = ValueAnimator.ofInt(0, duration)
            mAnimator?.addUpdateListener { animation ->
                progressBar?.progress = (animation.animatedValue as Int)
            }
            // abs keeps the animator duration non-negative, which ValueAnimator requires.
            mAnimator?.duration = abs(duration.toLong())
            mAnimator?.start()
        } else {
            // This branch needs mAnimator from an earlier animated call, because isRunning is read
            // with a non-null assertion.
            if (mAnimator?.isRunning!!) {
                mAnimator?.cancel()
            }
            progressBar?.visibility = View.VISIBLE
            progressBar?.progress = duration
        }
    }

    /**
     * Formats milliseconds as minutes within the hour and seconds within the minute; minutes are
     * space-padded to width 2 and seconds zero-padded. Example: 125000 ms gives " 2:05", and
     * 3725000 ms (1 h 2 min 5 s) also gives " 2:05" because the hours are dropped. A null time
     * hides the chosen text view.
     */
    override fun updateTimer(time: Long?) {
        var timerTextView: TextView? = null
        // RECORDING writes to timer; every other state writes to playing_timer.
        timerTextView = if (currentState == RecordState.RECORDING) {
            requireView().findViewById<TextView>(R.id.timer)
        } else {
            requireView().findViewById<TextView>(R.id.playing_timer)
        }
        if (time != null && timerTextView != null) {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(time) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time))
            val seconds = TimeUnit.MILLISECONDS.toSeconds(time) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
            val formattedTime = String.format("%2d:%02d", minutes, seconds)
            timerTextView.text = formattedTime
        } else {
            timerTextView?.visibility = View.INVISIBLE
        }
    }

    //////////////////////////////////////////////////////////////////////////
    //  LIFE CYCLE
    //////////////////////////////////////////////////////////////////////////
    override fun onPause() {
        // Leaving the screen stops the fetch loop, releases the recorder and resets row playback;
        // onResume starts the loop again.
        super.onPause()
        clearResources()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the view from the presenter; onPause has already stopped the fetch loop.
        presenter.unsubscribe()
    }

    //////////////////////////////////////////////////////////////////////////
    //  UTILITIES
    //////////////////////////////////////////////////////////////////////////
    private fun clearResources() {
        fetchDataHandler.removeCallbacksAndMessages(null)
        recordHandler?.releaseRecorder()
        adapter?.resetControls()
    }

    /**
     * sentDate is in seconds, so it is multiplied by 1000 to get milliseconds. The yyyyMMdd
     * string, in the device's default time zone, is the day key used for header grouping; two
     * notes ten minutes apart on either side of local midnight get different keys and a header
     * between them.
     */
    private fun Long.toDate() : String {
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return format.format(this * 1000)
    }

    //////////////////////////////////////////////////////////////////////////
    //  SWIPE TO RIGHT METHODS
    //////////////////////////////////////////////////////////////////////////

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int) {
        // Redraws the swiped row so it returns to place instead of staying swiped away.
        if (viewHolder is RecyclerView.ViewHolder) {
            val adapterPos = viewHolder.adapterPosition
            adapter?.notifyItemChanged(adapterPos)
            val item = voiceDataList[adapterPos]
        }
        // Sends true to the parent's locakSwippingListener, the reverse of onItemViewClick.
        enableSwipe(true)
        val item = voiceDataList[position]
        // A swipe starts recording at once as a reply to the row at position, after the same login
        // and permission gates the mic button uses.
        if (userLoggedIn()) {
            if (FragmentUtils.checkPermissionByName(this, AUDIO_PERMISSION)) {
                recordHandler?.startRecording()
                replyToMessage = voiceDataList[position]
            } else {
                FragmentUtils.requestPermissionNyName(this, AUDIO_PERMISSION, RECORD_PERMISSION_REQUEST_CODE)
            }
        }
    }

    override fun enableSwipe(swipe: Boolean) {
        // Any parent other than ChannelDetailsFragmentV2 goes to HappeningDetailsV2MainFragment's
        // listener, so one of those two is expected as the parent.
        if (this.parentFragment is ChannelDetailsFragmentV2) {
            ChannelDetailsFragmentV2.locakSwippingListener.onNext(swipe)
        } else {
            HappeningDetailsV2MainFragment.locakSwippingListener.onNext(swipe)
        }
    }

    override fun hideQuestionButton() {

    }

    private fun fetchVoiceNotesData(channelId: String) {
        // Replies are requested before the list on each run. The first run is posted immediately,
        // then it repeats every 300000 ms (5 minutes). onPause removes it, and
        // onActivityCreated and onResume post it.
        val fetchDataRunnable = object : Runnable {
            override fun run() {
                presenter.getVoiceRoomReplies(channelId)
                presenter.getVoiceRoomList(channelId)
                fetchDataHandler.postDelayed(this, 300000L)
            }
        }
        fetchDataHandler.post(fetchDataRunnable)
    }

    /**
     * Builds the body from the recorder's encoded audio and duration, labelled mp4 and marked
     * public or private, adds the reply target's id when one is set, and sends it with the room id
     * parsed as an Int. The room id must be numeric. Success comes back through
     * messageSentSuccessfully.
     */
    private fun sendVoiceMessage(publicMode: Boolean) {
        val body = SendVoiceRoomBody()
        body.voiceNote = recordHandler?.encodeAudio()
        body.fileFormat = "mp4"
        body.isPublic = publicMode
        body.duration = recordHandler?.recordDuration
        if (replyToMessage != null) {
            // The reply target must carry an id at this point.
            body.replyToMessageWithId = replyToMessage!!.id!!
        }
        this.voiceRoomId!!.toInt().let { vri ->
            presenter.sendVoiceRoomMessage(vri, body)
        }
    }

    override fun setVoiceRoomQuestionData(voiceRoomQuestionData: VoiceRoomQuestions?) {
    }
    override fun setVoiceRoomQuestions(voiceRoomQuestionData: VoiceRoomQuestionData) {
    }

    /**
     * Opens login when needed but returns the state as it is now, so the action that triggered the
     * check is not carried out after login; onActivityResult refreshes appState for the next try.
     */
    private fun userLoggedIn(): Boolean {
        if (!appState.isLoggedIn) {
            startActivityForResult(Intent(getActivity(), WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE)
        }
        return appState.isLoggedIn
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login fetches the app state again; setAppState then updates appState
        // for the next click.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getAppState()
        }
    }

    /**
     * Offers private and public sending in an action sheet. Positions 0 and 1 map to private and
     * public, so items and icons must keep this order.
     */
    private fun sendVoiceNote() {
        val items = ArrayList<String>()
        val icons = ArrayList<Int>()
        items.add(getString(R.string.voicenote_sendprivate_title))
        items.add(getString(R.string.voicenote_sendpublic_title))

        icons.add(R.drawable.ic_private_ic)
        icons.add(R.drawable.ic_public_ic)
        DialogUtils.sendVoiceMessageSheet(activity,items,icons, object :ActionSheetCallBack{
            override fun data(data: String, position: Int) {
                when(position){
                    0 -> sendVoiceMessage(false)
                    1 -> sendVoiceMessage(true)
                }
            }
        })
    }
}
