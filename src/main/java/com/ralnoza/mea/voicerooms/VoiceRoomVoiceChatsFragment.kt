/*
 * Shows one voice room's notes as a chat list and runs a hold-and-drag control that records, plays
 * back and sends voice notes. The presenter loads the details, configuration, questions, replies
 * and notes, and hands each result back through the set… callbacks. setVoiceRoomConfigurations
 * creates the recorder and must run before any other changeRecordingViews call, because that
 * method force-unwraps configuration. A touch on the draggable view starts recording, and
 * changeRecordingViews keeps currentState and the visible controls in step. sendVoiceMessage reads
 * the shared replyToMessage and isReplyToQuestion state. fetchDataHandler schedules the later
 * refetches, and onDestroy clears them.
 */
package com.ralnoza.mea.voicerooms

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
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
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording.MyRecordClass
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording.RecordViewHolder
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions
import com.ralnoza.mea.data.model.channel_v2.voice_room.ReplyInformation
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBody
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoom
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomConfiguration
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomDetails
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomQuestionData
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoomReply
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomContract
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomPresenter
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.PrivacyOptions
import com.ralnoza.mea.enums.RecordState
import com.ralnoza.mea.enums.ReplyToMessageMode
import com.ralnoza.mea.enums.VoiceRoomReplyTypeEnum
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockOptionsPopup
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.FragmentUtils
import com.ralnoza.mea.utils.HeaderItemDecoration
import com.ralnoza.mea.voicerooms.adapter.VoiceRoomNotesAdapterV2
import com.ralnoza.mea.voicerooms.controller.VoiceRoomSwipeV2Controller
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.actionsheet.Interface.ActionSheetCallBack
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The fragment is its own touch, click, swipe and adapter listener, so the single onClick below
 * dispatches on the id of every view that registers this fragment.
 */
class VoiceRoomVoiceChatsFragment : Fragment(), VoiceRoomContract.View, VoiceRoomNotesAdapterV2.onItemClickListener,
  RecordViewHolder,
  View.OnTouchListener, View.OnClickListener, VoiceRoomSwipeV2Controller.RecyclerItemTouchHelperListener {

  /**
   * Offset between the view's x and the finger's raw x at ACTION_DOWN; each ACTION_MOVE adds it
   * back so the view keeps the point where it was grabbed.
   */
  var dX: Float = 0f
  var dY: Float = 0f
  /**
   * x of the draggable view at ACTION_DOWN; it is both the rest position the view snaps back to
   * and the reference for the drag distance.
   */
  var firstTouchPoint: Float = 0f
  /**
   * x positions of the cancel and done labels saved at ACTION_DOWN, so every path that ends a
   * gesture can put the labels back.
   */
  var orginalSwipeLeftPoint: Float = 0f
  var orginalSwipeRightPoint: Float = 0f
  var touchPosition: Float = 0f
  /**
   * Has two uses. For a logged-in user it turns true once a slide passes the threshold, so
   * stopRecording runs only once per gesture. For a logged-out user it is true between down and
   * up, so userLoggedIn opens the login screen only once per gesture.
   */
  var stopTracking: Boolean = false

  /**
   * Written only by changeRecordingViews. onClick reads it for the draggable view, and that click
   * listener is only attached inside changeRecordingViews, after this has been set.
   */
  private lateinit var currentState: RecordState

  /**
   * Replaced with a new instance on every setVoiceRoomList call; the header decoration and the
   * scroll listener read this field, so they always see the latest adapter.
   */
  private var adapter: VoiceRoomNotesAdapterV2? = null
  private var channelID: String? = null
  /**
   * Local seen/unseen record for the current question. It comes from setVoiceRoomQuestionData or
   * is created in setVoiceRoomQuestions with the flag false; toggling the bubble copies it with
   * the flag true.
   */
  private var voiceRoomQuestionInfo: VoiceRoomQuestions? = null
  private var voiceRoomQuestionTitle: String? = ""
  private var channelTitle: String? = null
  private var draggableView: View? = null
  private lateinit var appState: GetAppState.ResponseValue
  /**
   * Latest question from the server; its title fills the answering label and its id goes into
   * replyInformation when answering.
   */
  private var voiceRoomQuestion: VoiceRoomQuestionData? = null;
  /**
   * Drives the progress bar during recording or playback; changeRecordingViews pauses, resumes or
   * cancels it by state.
   */
  private var mAnimator: ValueAnimator? = null
  /**
   * Rows shown by the adapter, including header rows, so adapter and swipe positions index
   * directly into this list.
   */
  private val voiceDataList: MutableList<VoiceRoom> = mutableListOf()
  private var configuration: VoiceRoomConfiguration? = null

  /**
   * Passed when asking for the microphone permission; onRequestPermissionsResult handles any
   * result without checking this code.
   */
  private var RECORD_PERMISSION_REQUEST_CODE = 7
  private var AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO
  /**
   * A Handler built without a looper binds to the looper of the thread that creates the fragment.
   * It runs the delayed refetches and the next-question polling, and all of them are removed in
   * onDestroy.
   */
  private val fetchDataHandler = Handler()
  private var recordHandler: MyRecordClass? = null
  /**
   * Note the user swiped to answer. Set in onSwiped and cleared by the close button or after a
   * successful send.
   */
  private var replyToMessage: VoiceRoom? = null;
  private val animationDuration: Long = 700
  /**
   * Index in voiceDataList of the note that the first reply answers, with header rows counted;
   * indexOfFirst gives -1 when that note is not loaded.
   */
  private var scrollPosition: Int = 0
  private var voiceNotesRepliesData: List<VoiceRoomReply>? = null;
  /**
   * Stops the manual-permission dialog from stacking when several permission results arrive while
   * it is open.
   */
  private var permissionDialogVisible: Boolean = false
  /**
   * Set when the answer button is tapped, so the next send is linked to the current question
   * unless a note reply is pending.
   */
  private var isReplyToQuestion: Boolean = false

  @Inject
  lateinit var presenter: VoiceRoomPresenter

  /**
   * App state is refreshed on every resume, so a login that happened elsewhere takes effect. The
   * list is scrolled toward its end only when an adapter already exists; on the first resume
   * before the notes arrive nothing scrolls.
   */
  override fun onResume() {
    super.onResume()
    presenter.getAppState()

    adapter?.let {
      val newItemsPosition: Int = it.itemCount
      requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).smoothScrollToPosition(newItemsPosition)
    }
  }

  /**
   * userLoggedIn and isSubscribed read this lateinit value, so both depend on the presenter having
   * delivered it.
   */
  override fun setAppState(state: GetAppState.ResponseValue) {
    this.appState = state
  }


  /**
   * channelID comes only from the arguments set by newInstance, and most presenter calls below
   * force-unwrap it.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      channelID = it.getString("channel_id")
    }
  }

  /**
   * TYPE_HEADER is compared with the adapter's view type to decide which rows the header
   * decoration keeps pinned.
   */
  companion object {
    private const val TYPE_HEADER = 0

    @JvmStatic
    fun newInstance(
      id: String,
    ) =
      VoiceRoomVoiceChatsFragment().apply {
        // The id is stored under the same "channel_id" key that onCreate reads back.
        arguments = Bundle().apply {
          putString("channel_id", id)
        }
      }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    (activity?.application as MyApplication?)?.appComponent?.inject(this)
    return inflater.inflate(R.layout.fragment_voice_room_chats_layout, container, false)
  }

  @RequiresApi(Build.VERSION_CODES.M)
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    draggableView = requireView().findViewById(R.id.draggable_view)
    // The view starts in record mode: touches drive recording and taps do nothing until a playback
    // state attaches the click listener.
    draggableView!!.setOnTouchListener(this)
    draggableView!!.setOnClickListener(null)

    requireView().findViewById<TextView>(R.id.record_again).setOnClickListener(this)
    requireView().findViewById<ImageView>(R.id.reply_close_img).setOnClickListener(this)
    requireView().findViewById<ImageView>(R.id.report_block_options_btn).setOnClickListener(this)
    requireView().findViewById<TextView>(R.id.send_public).setOnClickListener(this)
    requireView().findViewById<CardView>(R.id.invite_button).setOnClickListener(this)
    requireView().findViewById<ConstraintLayout>(R.id.answer_layout)?.setOnClickListener(this)
    requireView().findViewById<TextView>(R.id.send_public).setTextSize(15F);
    requireView().findViewById<TextView>(R.id.send_public).setPadding(40, 25, 40, 25)
    requireView().findViewById<TextView>(R.id.send_public).text = getString(R.string.lbl_send)

    // Runs before the list handles the touch and returns false, so scrolling and swiping work as
    // usual. The tag of the first viewForeground card found decides the enableSwipe argument.
    requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).setOnTouchListener { view, _ ->
      view?.findViewById<CardView>(R.id.viewForeground)?.let {
        if (it.tag == "0") {
          enableSwipe(true)
        } else {
          enableSwipe(false)
        }
      }
      false
    }

    // The new-reply banner scrolls to the answered note, hides itself and clears the stored
    // replies, so a later list refresh does not show the banner again.
    requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).setOnClickListener {
      requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).smoothScrollToPosition(scrollPosition)
      requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).visibility = View.GONE
      (voiceNotesRepliesData!! as MutableList<VoiceRoomReply>).clear()
    }
    // The view is subscribed before any request starts, so every presenter callback has a target.
    presenter.subscribe(this)

    presenter.getVoiceRoomDetails(channelID!!)
    presenter.getVoiceRoomConfigurations(channelID!!)
    presenter.getVoiceRoomQuestions(channelID!!)
    // The stored question state is loaded in a coroutine and only when the channel id parses as an
    // Int; otherwise it is skipped.
    channelID?.toIntOrNull()?.let {
      try {
        GlobalScope.launch {
          presenter.fetchVoiceRoomQuestionData(it)
        }
      } catch (exception: Exception) {

      }
    }

    presenter.getVoiceRoomReplies(channelID!!)
    presenter.getVoiceRoomList(channelID!!)
    // Schedules one refetch of replies and notes, 300000 ms (five minutes) later; it is not
    // scheduled again afterwards.
    fetchVoiceNotesData(channelID!!)

    // The bubble is toggled on its current visibility, and the analytics flag is true when it
    // opens. Either way the question is marked seen, both through the presenter and in the local
    // copy.
    requireView().findViewById<ImageView>(R.id.questionIcon).setOnClickListener {
      if ((requireView().findViewById(R.id.questionaireLayout) as ConstraintLayout).visibility == View.VISIBLE) {
        handleQuestionBubbleVisibility(View.GONE)
        AnalyticsManager.instance.track(Event.EVENT_VOICEROOM_QUESTION_TOGGLE_CLICKED, AnalyticsParamUtils.voiceRoomQuestionToggleClick(channelID?.toIntOrNull() ?: 0, false))
      } else {
        handleQuestionBubbleVisibility(View.VISIBLE)
        AnalyticsManager.instance.track(Event.EVENT_VOICEROOM_QUESTION_TOGGLE_CLICKED, AnalyticsParamUtils.voiceRoomQuestionToggleClick(channelID?.toIntOrNull() ?: 0, true))
      }
      channelID?.toIntOrNull()?.let {
        presenter.updateVoiceRoomQuestions(it)
      }
      voiceRoomQuestionInfo?.let {
        voiceRoomQuestionInfo = VoiceRoomQuestions(it.voiceRoomId, it.questionId, true)
      }

    }


  }

  /**
   * translationY is an absolute value, so the bubble settles at +10 px when shown and at -10 px
   * when hidden, over 100 ms with overshoot. On show the view is made visible before the slide
   * starts; on hide it becomes GONE right after the slide starts.
   */
  private fun handleQuestionBubbleVisibility(visibility: Int) {
    if (visibility == View.VISIBLE) {
      (requireView().findViewById(R.id.questionaireLayout) as ConstraintLayout).visibility = visibility
      val slideDown = ObjectAnimator.ofFloat((requireView().findViewById(R.id.questionaireLayout) as ConstraintLayout), "translationY", 10f)
      slideDown.interpolator = OvershootInterpolator()
      slideDown.duration = 100
      slideDown.start()
    } else {
      val slideUp = ObjectAnimator.ofFloat((requireView().findViewById(R.id.questionaireLayout) as ConstraintLayout), "translationY", -10f)
      slideUp.interpolator = OvershootInterpolator()
      slideUp.duration = 100
      slideUp.start()
      (requireView().findViewById(R.id.questionaireLayout) as ConstraintLayout).visibility = visibility
    }
  }

  /**
   * Rebuilds the flat list shown by the adapter, with a header row before each new calendar day
   * (yyyyMMdd in the default time zone). Notes on days A, A, B become [header A, a1, a2, header B,
   * b1]. An empty list gives no rows.
   */
  override fun setVoiceRoomList(voiceNotesList: List<VoiceRoom>) {
    // previousDate starts as the first note's day key, so at index 0 the loop adds no second
    // header; the i > 0 check keeps that rule as well.
    var previousDate = voiceNotesList.firstOrNull()?.sentDate?.toDate()
    voiceDataList.clear()
    if (voiceNotesList.isNotEmpty()) voiceDataList.add(VoiceRoom(sentDate = voiceNotesList.first().sentDate, isHeader = true))
    for (i in voiceNotesList.indices) {
      if (voiceNotesList[i].sentDate?.toDate() != previousDate && i > 0) {
        previousDate = voiceNotesList[i].sentDate?.toDate()
        voiceDataList.add(VoiceRoom(sentDate = voiceNotesList[i].sentDate, isHeader = true))
      }
      voiceDataList.add(voiceNotesList[i])
    }
    // A new adapter is built over the shared voiceDataList each time, and the RecyclerView is
    // pointed at it again.
    adapter = VoiceRoomNotesAdapterV2(voiceDataList, this@VoiceRoomVoiceChatsFragment, requireContext(), requireActivity())
    val linearLayoutManager = LinearLayoutManager(requireContext())
    // stackFromEnd fills the list from the bottom, so a short chat sits just above the record
    // controls.
    linearLayoutManager.stackFromEnd = true;
    requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).layoutManager = linearLayoutManager
    requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).adapter = adapter
    requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).setHasFixedSize(true)
    // The decoration count is 0 only on the first call. The decoration, the swipe helper and the
    // scroll listener are therefore added once; later calls only swap the adapter.
    val firstSetup = requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).itemDecorationCount == 0
    if (firstSetup) requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).addItemDecoration(
      HeaderItemDecoration(requireView().findViewById(R.id.voiceNotesListView), false) {
        adapter?.getItemViewType(it) == TYPE_HEADER
      }
    )
    // Jumps to the last row, the newest note, after each rebuild.
    requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).scrollToPosition(voiceDataList.size - 1)

    if (firstSetup) {
    // Only right swipes are enabled, and there are no drag directions; onSwiped turns a right
    // swipe into a reply.
    val itemTouchHelperCallback: ItemTouchHelper.SimpleCallback = VoiceRoomSwipeV2Controller(0, ItemTouchHelper.RIGHT, this@VoiceRoomVoiceChatsFragment)
    val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
    itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.voiceNotesListView))
    requireView().findViewById<RecyclerView>(R.id.voiceNotesListView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        adapter?.let {
          val activeItem = it.activeItem
          // Only values above -999 are treated as a position. findViewByPosition returns null for
          // a row that is not attached, so isShown is null and the controls are reset when the
          // active row scrolls away.
          if (activeItem > -999) {
            val view = recyclerView.layoutManager?.findViewByPosition(activeItem)
            val isShown = view?.isShown
            if (isShown == null) {
              adapter?.resetControls()
            }
          }
        }
      }
    })
    }
    // The replies and the list arrive through separate callbacks, so the banner check runs here
    // only when the replies came first.
    if (voiceNotesRepliesData != null) {
      checkForReplies()
    }
  }

  override fun setVoiceRoomConfigurations(configuration: VoiceRoomConfiguration) {
    this.configuration = configuration
    // The banner is shown only when the configuration carries one; otherwise it keeps its layout
    // visibility.
    if (this.configuration?.promotionalBanner != null) {
      requireView().findViewById<TextView>(R.id.bannerTitle).text = this.configuration?.promotionalBanner?.title
      requireView().findViewById<TextView>(R.id.bannerTagLine).text = this.configuration?.promotionalBanner?.tagline
      requireView().findViewById<View>(R.id.banner).visibility = View.VISIBLE
    }

    // The recorder exists from this point on, with its limit taken from maxDuration. Both
    // configuration and maxDuration are force-unwrapped here.
    recordHandler = MyRecordClass(this@VoiceRoomVoiceChatsFragment)
    recordHandler?.initialize(requireContext(), this.configuration!!.maxDuration!!)
    // NORMAL becomes REPLY_ONLY inside changeRecordingViews when the room is in reply-only mode.
    changeRecordingViews(RecordState.NORMAL)
    showMicLoading(false)

  }

  override fun setVoiceRoomReplies(voiceNotesReplies: List<VoiceRoomReply>) {
    // Only stored here; checkForReplies acts on it when the next list arrives.
    voiceNotesRepliesData = voiceNotesReplies
  }


  override fun refreshVoiceNotes() {
    channelID?.let {
      presenter.getVoiceRoomList(it)
    }
  }

  /**
   * Example: the first reply has replyVoiceNoteId "42", and the note with id 42 sits at index 7 of
   * voiceDataList with headers counted. scrollPosition becomes 7 and the banner appears. If no
   * loaded note matches, the banner stays hidden.
   */
  private fun checkForReplies() {
    requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).visibility = View.GONE
    val replyMessageId = voiceNotesRepliesData?.firstOrNull()?.replyVoiceNoteId
    val voiceModel: VoiceRoom? = voiceDataList.firstOrNull { it.id.toString() == replyMessageId }
    scrollPosition = voiceDataList.indexOfFirst {
      it.id.toString() == replyMessageId
    }
    if ((voiceNotesRepliesData?.size ?: 0) > 0 && voiceModel != null) requireView().findViewById<ConstraintLayout>(R.id.newVoiceNoteLay).visibility = View.VISIBLE

  }

  override fun hideProgressBar() {
    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
  }

  override fun showErrorDialog(message: String) {
    // The dialog has an empty title and the neon red accent.
    DialogUtils.appDialog(requireActivity() as Activity, "", message, false, null, R.color.neon_red)

  }

  private fun fetchVoiceNotesData(channelId: String) {
    // The refetch runs on fetchDataHandler, so onDestroy cancels it if the fragment goes away
    // before it fires.
    fetchDataHandler.postDelayed({
      presenter.getVoiceRoomReplies(channelId)
      presenter.getVoiceRoomList(channelId)
    }, 300000)
  }

  override fun setVoiceRoomDetails(voiceRoomDetails: VoiceRoomDetails) {
    // Two screen events are sent for each details result, one keyed by channel and title and one
    // by title and room id, using "" and 0 when those are missing.
    AnalyticsManager.instance.track(ScreenEvent.EVENT_CHANNEL_VOICE_NOTES_TAB_SCREEN,
      AnalyticsParamUtils.channelDetailsScreenParams(channelID, voiceRoomDetails.title));
    AnalyticsManager.instance.track(ScreenEvent.VOICE_ROOM_SCREEN, AnalyticsParamUtils.voiceRoomScreenParams(voiceRoomDetails.title ?: "", voiceRoomDetails.id ?: 0));
    requireView().findViewById<TextView>(R.id.headerTitle).text = voiceRoomDetails.title
    requireView().findViewById<TextView>(R.id.points_label).text = voiceRoomDetails.pointsLabel
    // The diamond shows only for a non-empty points label; it is never hidden here.
    if (!voiceRoomDetails.pointsLabel.isNullOrEmpty()) requireView().findViewById<ImageView>(R.id.diamond).visibility = View.VISIBLE
    GlideApp.with(this)
      .load(voiceRoomDetails.thumbnailImageURL)
      .into(requireView().findViewById<ImageView>(R.id.channelIcon))
    // Back closes the whole hosting activity, not just this fragment.
    requireView().findViewById<ImageView>(R.id.backIcon).setOnClickListener {
      requireActivity().finish()
    }

  }

  override fun setVoiceRoomQuestions(voiceRoomQuestionData: VoiceRoomQuestionData) {
    // The question icon is shown whenever a question arrives; hideQuestionButton is the only path
    // here that hides it again.
    requireView().findViewById<ImageView>(R.id.questionIcon).visibility = View.VISIBLE
    voiceRoomQuestion = voiceRoomQuestionData
    (requireView().findViewById(R.id.questionTag) as MaterialButton?)?.text = voiceRoomQuestionData.tag;
    (requireView().findViewById(R.id.questionTag) as MaterialButton?)?.tag = voiceRoomQuestionData.id;
    (requireView().findViewById(R.id.questionTitle) as TextView?)?.text = voiceRoomQuestionData.title;
    (requireView().findViewById(R.id.questionDescription) as TextView?)?.text = voiceRoomQuestionData.description;
    // This title feeds the answer-click analytics in onClick.
    voiceRoomQuestionTitle = voiceRoomQuestionData.title;
    val channelIdNumber = channelID?.toIntOrNull()
    // The stored record belongs to another question. The bubble is shown for the new one and it is
    // saved as unseen, and voiceRoomQuestionInfo takes the new value.
    if (voiceRoomQuestionInfo != null && voiceRoomQuestionInfo?.questionId != voiceRoomQuestionData.id) {
      handleQuestionBubbleVisibility(View.VISIBLE)
      channelIdNumber?.let { _channelID ->
        val unseenQuestion = VoiceRoomQuestions(_channelID, voiceRoomQuestionData.id, false)
        voiceRoomQuestionInfo = unseenQuestion
        presenter.saveVoiceRoomQuestions(unseenQuestion)
      }
    }
    // No stored record yet means the question is new to this user. The bubble opens and an unseen
    // record is saved. When the channel id is not numeric the record stays null, so the bubble
    // opens again on every fetch.
    if (voiceRoomQuestionInfo == null) {
      handleQuestionBubbleVisibility(View.VISIBLE)
      channelIdNumber?.let { _channelID ->
        voiceRoomQuestionInfo = VoiceRoomQuestions(_channelID, voiceRoomQuestionData.id, false)
        presenter.saveVoiceRoomQuestions(
          VoiceRoomQuestions(_channelID, voiceRoomQuestionData.id, false)
        )
      }
    }
    // nextQuestion is in seconds: 90 becomes 90000 ms. The refetch calls this method again, so
    // polling continues as long as the server supplies nextQuestion.
    voiceRoomQuestionData.nextQuestion?.let {
      val delayTime = it * 1000L
      fetchDataHandler.postDelayed({
        presenter.getVoiceRoomQuestions(channelID!!)
      }, delayTime)
    }
  }

  override fun setVoiceRoomQuestionData(voiceRoomQuestionData: VoiceRoomQuestions?) {
    // A null result is ignored, so the local record is kept.
    if (voiceRoomQuestionData != null) {
      voiceRoomQuestionInfo = voiceRoomQuestionData
    }
  }

  override fun hideQuestionButton() {
    requireView().findViewById<ImageView>(R.id.questionIcon).visibility = View.GONE
  }

  /**
   * The reply target is cleared before the view reset, so the next recording is not linked to the
   * old note; the list is then refetched to show the sent note.
   */
  override fun messageSentSuccessfully() {
    replyToMessage = null
    changeRecordingViews(RecordState.NORMAL)
    refreshVoiceNotes()
  }

  override fun showMessageToast(message: String) {
    Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
  }

  override fun showBuyPoints(message: String) {
    // The dialog is opened for the voice-room screen name; the message argument is not shown.
    val dialog: BuyPointsDialog = BuyPointsDialog.newInstance(NavigationAppSectionEnum.VoiceRoom.screenName)
    dialog.show(requireActivity().supportFragmentManager, dialog.tag)
  }

  override fun onItemViewClick(itemView: VoiceRoom, position: Int) {
    // A tap on a list row turns swiping off for that gesture.
    enableSwipe(false)

  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Denied with no rationale to show means the system will not ask again, so the user is sent to
    // app settings; the flag stops the dialog from opening twice.
    if (ContextCompat.checkSelfPermission(requireActivity(), AUDIO_PERMISSION) != PackageManager.PERMISSION_GRANTED &&
      !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), AUDIO_PERMISSION) && !permissionDialogVisible
    ) {
      displayEnablePermissionManuallyDialog()
      permissionDialogVisible = true
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Checking the same again for new Android
      if (ContextCompat.checkSelfPermission(requireActivity(), AUDIO_PERMISSION) == PackageManager.PERMISSION_DENIED) {
        // onTouch removes the touch listener before it requests the permission, so each outcome
        // here reattaches it.
        draggableView!!.setOnTouchListener(this)
      }

    }
    // grantResults[0] is read only when the permissions array is not empty.
    if (permissions.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      draggableView!!.setOnTouchListener(this)
    }
  }

  private fun displayEnablePermissionManuallyDialog() {
    // Positive opens the app's own details page in system settings. Dismissing the dialog by any
    // route reattaches the record listener and clears the visibility flag.
    android.app.AlertDialog.Builder(context)
      .setMessage(getString(R.string.permission_record_manual_description))
      .setOnDismissListener {
        draggableView!!.setOnTouchListener(this@VoiceRoomVoiceChatsFragment)
        permissionDialogVisible = false
      }
      .setPositiveButton(getString(R.string.common_settings)) { _, _ ->
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        requireContext().startActivity(intent)
      }
      .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ ->
        dialog.dismiss()
      }
      .create()
      .show()
  }

  @RequiresApi(Build.VERSION_CODES.N)
  override fun onTouch(view: View, event: MotionEvent?): Boolean {
    // actionMasked 1 is ACTION_UP, so swiping is turned on only when the finger lifts.
    enableSwipe(event?.actionMasked == 1)
    // The check has side effects: for a logged-out user it may launch the login screen, and then
    // none of the recording code runs.
    if (userLoggedIn()) {
      if (FragmentUtils.checkPermissionByName(this@VoiceRoomVoiceChatsFragment, AUDIO_PERMISSION)) {
        when (event?.actionMasked) {
          // The label positions and the view's rest x are saved before recording starts, and the
          // fake mic icon is placed but transparent until the drag fades it in.
          MotionEvent.ACTION_DOWN -> {
            stopTracking = false
            orginalSwipeLeftPoint = requireView().findViewById<TextView>(R.id.left_cancel).x
            orginalSwipeRightPoint = requireView().findViewById<TextView>(R.id.right_done).x
            requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.dummy_mic_icon).alpha = 0f
            firstTouchPoint = view.x
            dX = (view.x - event!!.rawX)
            dY = (view.y - event.rawY)
            recordHandler?.startRecording()
          }

          MotionEvent.ACTION_MOVE -> {
            // A zero-length animation moves the view at once to follow the finger.
            draggableView!!.animate().x(event!!.rawX + dX).setDuration(0).start()
            // diff is positive for a drag to the left (cancel) and negative for a drag to the
            // right (done).
            val diff = firstTouchPoint - view.x
            // Fade is 1 - |diff|/300: a 150 px drag gives 0.5. Past 300 px the value is negative
            // and resets to 1, but the 250 px threshold below acts first.
            var opacityValue: Float = 1f - Math.abs(diff) / 300
            if (opacityValue > 1f || opacityValue < 0f)
              opacityValue = 1f
            requireView().findViewById<TextView>(R.id.left_cancel).setAlpha(opacityValue)
            requireView().findViewById<TextView>(R.id.right_done).setAlpha(opacityValue)
            // Past 250 px the gesture ends once: recording stops and the view and labels snap
            // back. A left slide also resets to NORMAL, which cancels; after a right slide the
            // state is not changed here.
            if (Math.abs(diff) >= 250) {
              if (!stopTracking) {
                stopTracking = true
                recordHandler?.stopRecording()
                view.animate().x(firstTouchPoint).setDuration(0).start()
                requireView().findViewById<TextView>(R.id.left_cancel).animate()?.x(orginalSwipeLeftPoint)?.setDuration(0)?.start()
                requireView().findViewById<TextView>(R.id.right_done).animate()?.x(orginalSwipeRightPoint)?.setDuration(0)?.start()
                if (diff > 0) {
                  changeRecordingViews(RecordState.NORMAL)
                }
              }
            } else {
              // Under the threshold the label on the dragged side follows the finger, and the mic
              // image and progress fade while the fake mic icon fades in.
              if (diff > 0) {
                requireView().findViewById<TextView>(R.id.left_cancel).animate()?.x(requireView().findViewById<TextView>(R.id.left_cancel).pivotX - (firstTouchPoint - view.x))?.setDuration(0)?.start()
                requireView().findViewById<ImageView>(R.id.record_image).alpha = opacityValue
                requireView().findViewById<ProgressBar>(R.id.progress).alpha = opacityValue
                requireView().findViewById<ImageView>(R.id.dummy_mic_icon).alpha = 1f - opacityValue
              } else {
                requireView().findViewById<TextView>(R.id.right_done).animate()?.x(requireView().findViewById<TextView>(R.id.right_done).pivotX - (firstTouchPoint - view.x) + view.width + requireView().findViewById<TextView>(R.id.right_done).width)?.setDuration(0)?.start()
                requireView().findViewById<ImageView>(R.id.record_image).alpha = opacityValue
                requireView().findViewById<ProgressBar>(R.id.progress).alpha = opacityValue
                requireView().findViewById<ImageView>(R.id.dummy_mic_icon).alpha = 1f - opacityValue
              }
            }
          }

          // Lifting the finger always stops recording and restores the view and labels, whether or
          // not the threshold was crossed.
          MotionEvent.ACTION_UP -> {
            requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility = View.INVISIBLE
            recordHandler?.stopRecording()
            view.animate().x(firstTouchPoint).setDuration(0).start()
            requireView().findViewById<TextView>(R.id.left_cancel).animate()?.x(orginalSwipeLeftPoint)?.setDuration(0)?.start()
            requireView().findViewById<TextView>(R.id.right_done).animate()?.x(orginalSwipeRightPoint)?.setDuration(0)?.start()
          }
        }

      } else {
        // The listener is removed so further events in this gesture do not repeat the request;
        // onRequestPermissionsResult puts it back.
        draggableView!!.setOnTouchListener(null)
        FragmentUtils.requestPermissionNyName(this@VoiceRoomVoiceChatsFragment, AUDIO_PERMISSION, RECORD_PERMISSION_REQUEST_CODE)
      }
    } else {
      when (event?.actionMasked) {
        MotionEvent.ACTION_DOWN -> stopTracking = true
        MotionEvent.ACTION_UP -> stopTracking = false
      }
    }
    // Every event is consumed, so the view's click listener does not fire while this listener is
    // attached; the playback states remove it for that reason.
    return true
  }

  override fun onClick(v: View?) {
    // Each branch compares the clicked id with a view looked up by its R.id, which works the same
    // as comparing with the R.id constant.
    when (v?.id) {
      requireView().findViewById<ImageView>(R.id.reply_close_img).id -> {
        replyToMessage = null
        changeRecordingViews(RecordState.NORMAL)
      }
      requireView().findViewById<ImageView>(R.id.report_block_options_btn).id -> {
        showReportBlockOptionsView()
      }
      requireView().findViewById<TextView>(R.id.record_again).id -> {
        recordHandler?.stopPlaying()
        YoYo.with(Techniques.FadeOutDown).duration(animationDuration).playOn(requireView().findViewById<TextView>(R.id.send_public))
        // Record-again discards the take. In reply-only mode the user stays in reply mode for the
        // same target; otherwise the control returns to NORMAL.
        if (configuration!!.mode == ReplyToMessageMode.REPLY_ONLY.mode) {
          changeRecordingViews(RecordState.REPLY_TO)
        } else {
          changeRecordingViews(RecordState.NORMAL)
        }
      }
      draggableView!!.id -> {
        // Tapping the control steps playback on currentState: play after recording or after
        // finishing, pause while playing, resume when paused. Other states ignore the tap.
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
        // More than one option asks the user. Exactly one option sends public only if it equals
        // "public". An empty list makes firstOrNull null, and that falls back to public, as does a
        // null list.
        if (configuration?.sendMessagePrivacyOptions != null) {
          if (configuration!!.sendMessagePrivacyOptions!!.size > 1) {
            showVoiceNotePrivacyOptionDialog()
          } else {
            sendVoiceMessage(configuration!!.sendMessagePrivacyOptions?.firstOrNull()?.equals("public") ?: true)
          }
        } else {
          sendVoiceMessage(true)
        }
      }
      requireView().findViewById<CardView>(R.id.invite_button).id -> {
        // The share dialog gets the section, the channel id and the banner title ("" when there is
        // no banner).
        val shareDialog = ShareDialog()
        val bundle = Bundle()
        bundle.putString("appSection", "voiceRoom")
        bundle.putString("id", channelID)
        bundle.putString("title", configuration?.promotionalBanner?.title ?: "")
        shareDialog.arguments = bundle
        shareDialog.show(requireActivity().supportFragmentManager, shareDialog.tag)
      }
      requireView().findViewById<ConstraintLayout>(R.id.answer_layout).id -> {
        // performClick runs the question icon's toggle, which flips the bubble and marks the
        // question seen, before the reply label and the REPLY_TO state are set.
        isReplyToQuestion = true
        requireView().findViewById<ImageView>(R.id.questionIcon).performClick();
        requireView().findViewById<TextView>(R.id.reply_to_text).text = String.format(requireContext().getString(R.string.voiceroom_answeringto_title), voiceRoomQuestion?.title)
        changeRecordingViews(RecordState.REPLY_TO)
        AnalyticsManager.instance.track(Event.EVENT_VOICEROOM_QUESTION_ANSWER_CLICKED, AnalyticsParamUtils.voiceRoomQuestionAnswerClick(channelID?.toIntOrNull() ?: 0, voiceRoomQuestionTitle ?: ""))
      }
    }
  }

  private fun showVoiceNotePrivacyOptionDialog() {
    val itemsList = mutableListOf<String>()
    val itemsIcon: MutableList<Int> = mutableListOf()

    itemsList.add(getString(R.string.voicenote_sendprivate_title))
    itemsList.add(getString(R.string.voicenote_sendpublic_title))

    itemsIcon.add(R.drawable.ic_private_ic)
    itemsIcon.add(R.drawable.ic_public_ic)
    // The labels and icons are added in the same order, so position 0 is private and position 1 is
    // public in the callback.
    DialogUtils.sendVoiceMessageSheet(
      activity, itemsList, itemsIcon, object : ActionSheetCallBack {
      override fun data(data: String, position: Int) {
        when (position) {
          0 -> sendVoiceMessage(false)
          1 -> sendVoiceMessage(true)
        }
      }
    })
  }

  override fun changeRecordingViews(state: RecordState) {
    currentState = state
    // The drag fades the mic image and progress, so their alpha is restored on every state change.
    requireView().findViewById<ImageView>(R.id.record_image)?.alpha = 1f
    requireView().findViewById<ProgressBar>(R.id.progress)?.alpha = 1f
    // NORMAL is turned into REPLY_ONLY in reply-only rooms, so in those rooms currentState never
    // holds NORMAL.
    if (currentState == RecordState.NORMAL) {
      if (configuration!!.mode == ReplyToMessageMode.REPLY_ONLY.mode) {
        currentState = RecordState.REPLY_ONLY
      }
    }
    // Shared controls are hidden first, and each branch then shows only what its state needs.
    requireView().findViewById<TextView>(R.id.right_done).visibility = View.INVISIBLE
    requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.INVISIBLE
    requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility = View.INVISIBLE
    requireView().findViewById<TextView>(R.id.record_again).visibility = View.INVISIBLE
    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
    when (currentState) {
      RecordState.FINISH_RECORD -> {
        Log.w("recordingState", "FINISH_RECORD")
        requireView().findViewById<ImageView>(R.id.record_image).setBackgroundResource(R.drawable.record_button_style_normal)
        requireView().findViewById<ImageView>(R.id.record_image).setImageResource(R.drawable.ic_play_voicenote_icn)
        // After a recording the touch listener is removed and the click listener attached, so taps
        // play the take instead of starting a new one.
        draggableView!!.setOnTouchListener(null)
        requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
        draggableView!!.setOnClickListener(this@VoiceRoomVoiceChatsFragment)
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.record_again).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.timer).setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_selected_icon_color))
        // The timer shows the length of the finished recording; this requires recordHandler to
        // exist.
        updateTimer(recordHandler!!.recordDuration.toLong())
        requireView().findViewById<TextView>(R.id.hold_to_record).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.send_public).visibility = View.VISIBLE
        if (requireView().findViewById<TextView>(R.id.send_public).visibility == View.VISIBLE) YoYo.with(Techniques.SlideInUp).duration(animationDuration).playOn(requireView().findViewById<TextView>(R.id.send_public))
        YoYo.with(Techniques.FadeInUp).duration(animationDuration).playOn(requireView().findViewById<TextView>(R.id.record_again))
        requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.right_done).visibility = View.INVISIBLE
        // The reply banner is hidden here only when no question is loaded.
        if (voiceRoomQuestion == null)
          requireView().findViewById<LinearLayout>(R.id.reply_to_container).visibility = View.INVISIBLE
      }
      RecordState.PLAYING -> {
        Log.w("recordingState", "PLAYING")
        requireView().findViewById<ImageView>(R.id.record_image).setBackgroundResource(R.drawable.record_button_style_normal)
        requireView().findViewById<ImageView>(R.id.record_image).setImageResource(R.drawable.ic_pause_icn)
        requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
        draggableView!!.setOnTouchListener(null)
        draggableView!!.setOnClickListener(this@VoiceRoomVoiceChatsFragment)
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.record_again).visibility = View.VISIBLE
        // Playback resumes the same progress animator that pause stopped.
        mAnimator?.resume()
      }

      RecordState.PAUSE_PLAYING -> {
        Log.w("recordingState", "PAUSE_PLAYING")
        requireView().findViewById<ImageView>(R.id.record_image).setBackgroundResource(R.drawable.record_button_style_normal)
        requireView().findViewById<ImageView>(R.id.record_image).setImageResource(R.drawable.ic_play_voicenote_icn)
        draggableView!!.setOnTouchListener(null)
        requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
        draggableView!!.setOnClickListener(this@VoiceRoomVoiceChatsFragment)
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        mAnimator?.pause()
      }

      RecordState.FINISH_PLAYING -> {
        Log.w("recordingState", "FINISH_PLAYING")
        requireView().findViewById<ImageView>(R.id.record_image).setBackgroundResource(R.drawable.record_button_style_normal)
        requireView().findViewById<ImageView>(R.id.record_image).setImageResource(R.drawable.ic_play_voicenote_icn)
        draggableView!!.setOnTouchListener(null)
        draggableView!!.setOnClickListener(this@VoiceRoomVoiceChatsFragment)
        requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.record_again).visibility = View.VISIBLE
      }

      RecordState.NORMAL -> {
        Log.w("recordingState", "NORMAL")
        requireView().findViewById<ImageView>(R.id.record_image).setBackgroundResource(R.drawable.record_button_style_normal)
        requireView().findViewById<ImageView>(R.id.record_image).setImageResource(R.drawable.ic_record_inactive_icn)
        requireView().findViewById<LinearLayout>(R.id.reply_to_container).visibility = View.INVISIBLE
        // Back in record mode, touches drive recording again and taps do nothing.
        draggableView!!.setOnTouchListener(this)
        draggableView!!.setOnClickListener(null)
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
        requireView().findViewById<CardView>(R.id.invite_button).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.right_done).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.record_again).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.send_public).visibility = View.INVISIBLE
        // The progress animation is cancelled and the recorder's timer cleared, so the next take
        // starts at zero.
        mAnimator?.cancel()
        requireView().findViewById<TextView>(R.id.hold_to_record).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.record_image).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.draggable_view).visibility = View.VISIBLE
        YoYo.with(Techniques.FadeInUp).duration(animationDuration).playOn(requireView().findViewById<TextView>(R.id.hold_to_record))
        touchPosition = 0f
        recordHandler?.clearTimer()
        requireView().findViewById<TextView>(R.id.timer).text = ""
      }

      RecordState.RECORDING -> {
        Log.w("recordingState", "RECORDING")
        requireView().findViewById<ImageView>(R.id.record_image).setBackgroundResource(R.drawable.record_button_style_focus)
        requireView().findViewById<ImageView>(R.id.record_image).setImageResource(R.drawable.ic_record_active_icn)
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.left_cancel).visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.right_done).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.dummy_mic_icon).visibility = View.VISIBLE
        requireView().findViewById<TextView?>(R.id.timer)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.timer).setTextColor(ContextCompat.getColor(requireContext(), R.color.recording_color))
        YoYo.with(Techniques.FadeIn).duration(animationDuration).playOn(requireView().findViewById<TextView>(R.id.left_cancel))
        // Only normal-mode rooms show the done label and fade out the hold hint while recording.
        if (configuration!!.mode == ReplyToMessageMode.NORMAL.mode) {
          requireView().findViewById<TextView>(R.id.right_done).visibility = View.VISIBLE
          YoYo.with(Techniques.FadeIn).duration(animationDuration).playOn(requireView().findViewById<TextView>(R.id.right_done))
          YoYo.with(Techniques.FadeOut).duration(animationDuration).playOn(requireView().findViewById<TextView>(R.id.hold_to_record))

        }
      }

      RecordState.REPLY_ONLY -> {
        Log.w("recordingState", "REPLY_ONLY")
        requireView().findViewById<TextView>(R.id.slide_right_to_reply).visibility = View.VISIBLE
        YoYo.with(Techniques.FadeInUp).duration(animationDuration).playOn(requireView().findViewById<TextView>(R.id.slide_right_to_reply))
        requireView().findViewById<LinearLayout>(R.id.reply_to_container).visibility = View.INVISIBLE
        // The mic and draggable view are hidden, so in a reply-only room recording starts only
        // after a swipe on a note moves the state to REPLY_TO.
        requireView().findViewById<ImageView>(R.id.record_image).visibility = View.INVISIBLE
        requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
        requireView().findViewById<View>(R.id.draggable_view).visibility = View.INVISIBLE
        recordHandler?.clearTimer()
        requireView().findViewById<TextView?>(R.id.timer)?.text = ""
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.send_public).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.record_again).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.timer).text = ""
      }

      RecordState.REPLY_TO -> {
        Log.w("recordingState", "REPLY_TO")
        requireView().findViewById<TextView>(R.id.slide_right_to_reply).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.reply_to_container).visibility = View.VISIBLE
        YoYo.with(Techniques.FadeInUp).duration(animationDuration).playOn(requireView().findViewById<LinearLayout>(R.id.reply_to_container))
        requireView().findViewById<ImageView>(R.id.record_image).visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.invite_button).visibility = View.GONE
        requireView().findViewById<View>(R.id.draggable_view).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.record_image).setBackgroundResource(R.drawable.record_button_style_normal)
        requireView().findViewById<ImageView>(R.id.record_image).setImageResource(R.drawable.ic_record_inactive_icn)
        // Reply mode is record mode with the reply banner shown: touches record and taps do
        // nothing.
        draggableView!!.setOnTouchListener(this)
        draggableView!!.setOnClickListener(null)
        requireView().findViewById<TextView>(R.id.send_public).visibility = View.INVISIBLE
        requireView().findViewById<TextView?>(R.id.timer)?.text = ""
      }

      else -> {
      }
    }


  }


  override fun startProgressWithConfiguration(duration: Int, recording: Boolean, startAnimation: Boolean) {
    // The bar switches drawables for recording versus playback, and its maximum is the duration.
    requireView().findViewById<ProgressBar?>(R.id.progress)?.progressDrawable = requireContext().getDrawable(
      if (recording)
        R.drawable.voice_record_progress_active_recording
      else
        R.drawable.voice_record_progress
    )
    requireView().findViewById<ProgressBar?>(R.id.progress)?.max = duration
    // ValueAnimator.ofInt(0, duration) runs over duration ms, so the bar advances one unit per
    // millisecond. abs keeps setDuration from getting a negative value, which it rejects.
    if (startAnimation) {
      mAnimator = ValueAnimator.ofInt(0, duration).apply {
        addUpdateListener { animation ->
          requireView().findViewById<ProgressBar?>(R.id.progress)?.progress = animation.getAnimatedValue() as Int
        }
        this.setDuration(abs(duration.toLong()))
        start()
      }
    } else {
      // This branch expects mAnimator to have been created by an earlier call with startAnimation
      // true. It stops any running animation and shows the bar full.
      val running = mAnimator?.isRunning!!
      if (running) mAnimator?.cancel()
      requireView().findViewById<ProgressBar?>(R.id.progress)?.visibility = View.VISIBLE
      requireView().findViewById<ProgressBar?>(R.id.progress)?.progress = duration

    }

  }

  override fun updateTimer(time: Long?) {
    if (time != null && requireView().findViewById<TextView>(R.id.timer) != null) {
      // Minutes and seconds are each taken modulo the larger unit: 125000 ms gives minutes 2 - 0 =
      // 2 and seconds 125 - 120 = 5, shown as " 2:05" because %2d pads with a space.
      val text = String.format(
        "%2d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
        TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
      )
      requireView().findViewById<TextView?>(R.id.timer)?.text = text
    } else {
      // A null time hides the timer rather than clearing its text.
      requireView().findViewById<TextView?>(R.id.timer)?.visibility = View.INVISIBLE
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Unsubscribing with the view means presenter results that arrive after this do not reach the
    // fragment.
    presenter.unsubscribe()
  }

  override fun onDestroy() {
    super.onDestroy()

    // Passing null removes every pending refetch and question poll on this handler.
    fetchDataHandler.removeCallbacksAndMessages(null)
    clearResources()
  }

  /**
   * Runs on every pause as well as on destroy, so the recorder is released and the list controls
   * reset whenever the fragment leaves the foreground.
   */
  private fun clearResources() {
    recordHandler?.releaseRecorder()
    adapter?.resetControls()
  }

  override fun onPause() {
    super.onPause()
    clearResources()
  }


  override fun enableSwipe(enable: Boolean) {
  }

  override fun onItemClick(itemView: VoiceRoom) {
  }

  // Formats a timestamp given in seconds as a day key, used to group notes under date headers
  private fun Long.toDate(): String {
    val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    // The value is in seconds and SimpleDateFormat.format takes milliseconds, hence the
    // multiplication by 1000. The key uses the default time zone, so two notes one hour apart on
    // the same local day share a header.
    return formatter.format(this * 1000)
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int) {

    viewHolder?.let {
      val itemPosition = it.adapterPosition
      // The swiped row is redrawn in place, because ItemTouchHelper would otherwise leave it
      // swiped off screen.
      adapter?.notifyItemChanged(itemPosition)
      val item = voiceDataList[itemPosition]
    }
    enableSwipe(true)
    // position indexes voiceDataList with header rows counted, matching the adapter's positions.
    val voiceRoomNoteData = voiceDataList[position]
    // Both modes set the same reply label and move to REPLY_TO; another mode value leaves the view
    // unchanged but still stores the target.
    if (configuration!!.mode == ReplyToMessageMode.NORMAL.mode) {
      requireView().findViewById<TextView>(R.id.reply_to_text).text = String.format(requireContext().getString(R.string.voicenote_replyto_title), voiceRoomNoteData.senderName)
      changeRecordingViews(RecordState.REPLY_TO)
    } else if (configuration!!.mode == ReplyToMessageMode.REPLY_ONLY.mode) {
      requireView().findViewById<TextView>(R.id.reply_to_text).text = String.format(requireContext().getString(R.string.voicenote_replyto_title), voiceRoomNoteData.senderName)
      changeRecordingViews(RecordState.REPLY_TO)
    }
    replyToMessage = voiceDataList[position]
  }


  private fun sendVoiceMessage(isPublic: Boolean) {
    // The recorder's encoded audio is sent as mp4, with its recorded duration and the chosen
    // privacy type.
    val request = SendVoiceRoomBody()
    request.voiceNote = recordHandler?.encodeAudio()
    request.fileFormat = "mp4"
    request.privacyOption = (if (isPublic) PrivacyOptions.Public else PrivacyOptions.Private).type
    // A reply to a note wins over a question answer. The question flag is cleared only when a
    // question is loaded, so it stays set otherwise.
    if (replyToMessage != null) {
      request.replyInformation = ReplyInformation(VoiceRoomReplyTypeEnum.User.sectionType, replyToMessage?.id ?: 0)
    } else if (isReplyToQuestion) {
      if (voiceRoomQuestion != null) {
        request.replyInformation = ReplyInformation("replyToQuestion", voiceRoomQuestion!!.id)
        isReplyToQuestion = false
      }
    }
    if (replyToMessage != null)
      request.replyToMessageWithId = replyToMessage!!.id!!
    request.duration = recordHandler?.recordDuration
    // channelID is force-unwrapped and parsed with toInt, so the send depends on a numeric channel
    // id.
    presenter.sendVoiceRoomMessage(channelID!!.toInt(), request)
    // replyToMessage is still set at this point, because only messageSentSuccessfully clears it;
    // the analytics flag therefore reflects the reply.
    AnalyticsManager.instance.track(Event.EVENT_VOICE_NOTE_SENT, AnalyticsParamUtils.voiceNoteSent(channelID?.toIntOrNull() ?: 0, isSubscribed(), isPublic, replyToMessage != null));
  }

  private fun isSubscribed(): Boolean {
    // A user whose isPaid equals 1 counts as subscribed; a missing user does not.
    return appState.user?.isPaid == 1
  }


  override fun showMicLoading(show: Boolean) {
    if (show) {
      requireView().findViewById<ProgressBar>(R.id.mic_loading)?.visibility = View.VISIBLE

    } else {
      requireView().findViewById<ProgressBar>(R.id.mic_loading)?.visibility = View.INVISIBLE
    }
  }

  /**
   * Matched in onActivityResult to know that the login screen has returned.
   */
  private val LOGIN_REQUEST_CODE: Int = 6

  private fun userLoggedIn(): Boolean {
    // The login screen opens only when logged out and not already opened in this gesture; the
    // result still reports the current login state.
    if (!appState.isLoggedIn && !stopTracking) {
      val intent = Intent(activity, WelcomeV2Activity::class.java)
      startActivityForResult(intent, LOGIN_REQUEST_CODE)
    }
    return appState.isLoggedIn
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == LOGIN_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        // A successful login reloads the app state, so the next touch passes userLoggedIn.
        presenter.getAppState()
      }
    }
  }

  private fun showReportBlockOptionsView() {
    // A non-numeric channel id is reported as 0.
    val reportBlockUsersMenuPopup = ReportBlockOptionsPopup.newInstance(AppSectionEnum.voiceRoom, channelID?.toIntOrNull() ?: 0)
    reportBlockUsersMenuPopup.show(requireActivity().supportFragmentManager, "ReportBlockUsersPopup")
  }

}
