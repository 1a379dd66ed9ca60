/*
 * Runs the live video room screen. It reads the room arguments, gets the LiveRoomsViewModel shared
 * with the activity, and reacts to that view model's LiveData streams by updating video views
 * through LiveRoomVideoViewHelper, showing dialogs and bottom sheets, and driving the chat child
 * fragment. Hosts and co-hosts first go through a five-second going-live countdown with a camera
 * preview, and only then does onLiveRoomReady join or switch the RTC channel; audience members
 * reach onLiveRoomReady straight away. Fragment result listeners carry choices from child sheets
 * and dialogs back to this screen. viewModel and binding must both exist before any observer,
 * timer callback or click handler runs.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.databinding.FragmentLiveRoomsBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.gifts.GiftsDialog
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementInformation
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomCoHostEvents
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomPermissionRole
import com.ralnoza.mea.live_rooms.data.models.gifts.SentGift
import com.ralnoza.mea.live_rooms.presentation.ui.LiveRoomsActivity
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.RequestCoHostBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.AnnouncementManager
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.CameraPreviewHelper
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.LiveRoomVideoViewHelper
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment
import com.ralnoza.mea.utils.AnalyticsParamUtils
import javax.inject.Inject
import android.graphics.Rect
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.utils.ImageUtils
import android.view.SurfaceView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomMediaStatus
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomNavigation
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftingHUDInfo
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomUserJoinedInfo
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomUserMuteToggledInfo
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomUserVideoToggledInfo
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.GlideApp
import timber.log.Timber
import androidx.core.content.ContextCompat
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.live_rooms.data.models.LiveRoomError
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomErrorTypes
import com.ralnoza.mea.live_rooms.data.models.enums.RoomFeedbackType
import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomAnnouncement
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.CoHostControlsBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.CoHostInviteStatus
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMedia
import com.ralnoza.mea.utils.DialogUtils
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import com.ralnoza.mea.live_rooms.data.models.gifts.HUDDisplayMode
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomErrorDialogFragment
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomExpelDialogFragment
import com.ralnoza.mea.live_rooms.socket.model.response.ExpelInformation
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomTerminatedInfo
import io.agora.rtc2.IRtcEngineEventHandler
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsBottomSheet
import com.ralnoza.mea.live_rooms.socket.model.response.CoHostManagementNotificationBadgeVisibility
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomExpelReason
import com.ralnoza.mea.utils.ConfirmationDialog
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.UserRole
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.ToolsBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers.ManageViewersBottomSheet
import com.ralnoza.mea.live_rooms.utils.Utils
import com.ralnoza.mea.share.ShareDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.RemoveCoHostDialogFragment
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomPermissionsDialog

/**
 * Fragment that holds the room's UI state. Most fields mirror argument values or view model
 * values. The lateinit fields are binding, countdownTimer, liveRoomHelper, announcementManager and
 * viewModel; they are assigned in onCreate, onCreateView and onViewCreated, and reading one
 * earlier throws.
 */
class LiveRoomsFragment : Fragment() {

    /**
     * Internal so that other classes in the module can reach the views. It is assigned in
     * onCreateView, so every use from the timer or an observer depends on the view having been
     * created.
     */
    internal lateinit var binding: FragmentLiveRoomsBinding

    /**
     * Copied from the first profile that reaches setUpViewsBasedOnUserRole. The value is not
     * refreshed when later profiles arrive.
     */
    private var liveRoomPermissionRole: LiveRoomPermissionRole? = null

    private var liveRoomBroadcastRole: LiveRoomBroadcastRole? = null

    /**
     * Stays null only when the fragment has no arguments. If arguments exist but lack the key,
     * getInt returns 0.
     */
    private var roomId: Int? = null

    private var backgroundImageUrl: String? = null

    private var liveRoomTitle: String? = null

    /**
     * True only for fragments built by the two-argument newInstance(roomId, imageUrl), which is
     * the viewer-joining path.
     */
    private var isJoin: Boolean = false

    private var showWaitingView: Boolean = false

    /**
     * Set when the CO_HOST_JOINED result arrives from the parent manager. It is read in the
     * countdown's onFinish to show the "broadcast started" toast only on that path.
     */
    private var showCohostJoinToast = false

    /**
     * Media type string shared by the gift socket, the chat fragment and the gift senders sheet,
     * so all three address the same chat channel.
     */
    private val chatMediaType: String = "liveRooms"

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var countdownTimer: CountDownTimer

    /**
     * Starts true, so setUpViewsBasedOnUserRole does not call onLiveRoomReady for a host or
     * co-host before the countdown ends. While it is true the back callback also ignores presses
     * unless the chat input is open.
     */
    private var isCountDownRunning = true

    /**
     * Makes the role-based layout in setUpViewsBasedOnUserRole run only once, although the profile
     * LiveData can emit many times.
     */
    private var isLayoutReady = false

    /**
     * Set in onPause when the current user's camera is on, and cleared in onResume after the video
     * state has been restored.
     */
    private var resumeStream: Boolean = false

    /**
     * When true, onLiveRoomReady calls switchToBroadcaster instead of joining the channel fresh.
     * It is set by the co-host-joined result or an accepted invitation, and cleared after
     * switching or when the broadcast is cancelled.
     */
    internal var isSwitchToBroadcaster = false

    /**
     * Created in onCreateView over cameraContainer. It feeds the countdown's camera preview and is
     * paused in hideCountDown.
     */
    private var cameraHelper: CameraPreviewHelper? = null

    private lateinit var liveRoomHelper: LiveRoomVideoViewHelper

    /**
     * Only the no-argument showChatGiftsDialog stores its dialog here, so showGiftsDialog and
     * hideGiftsDialog act on that dialog alone.
     */
    private var giftsDialog: GiftsDialog? = null

    /**
     * Both permissions must be granted before the co-host join goes ahead. isPermissionGranted
     * checks the same two.
     */
    private val permissionsToRequest = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )

    private lateinit var announcementManager: AnnouncementManager

    /**
     * Kept so that isCoHostBottomSheetShowing can stop a second request sheet from stacking on one
     * that is already open.
     */
    private var requestCoHostBottomSheet: RequestCoHostBottomSheet? = null

    /**
     * Cached from roomEntitlementsInfo. setupChat and the gift senders click read the LiveData
     * value directly instead.
     */
    private var entitlementInfo: LiveRoomEntitlementInformation? = null

    /**
     * Created once by setupChat. Many callbacks call into it through the safe-call operator, so
     * they do nothing before the chat is set up.
     */
    private var chatFragment: LiveChatV2Fragment? = null

    /**
     * Obtained with the activity as owner in onViewCreated, so the activity and any fragment that
     * scopes to it share this instance.
     */
    lateinit var viewModel: LiveRoomsViewModel

    /**
     * Called when the fragment is first created.
     * Reads the room arguments, prepares the going-live countdown,
     * and registers the fragment result listeners for chat, co-host and gift events.
     *
     * Also handles keyboard behavior for different Android versions.
     *
     * @param savedInstanceState Contains the fragment's previously saved state, if any
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)

        // If arguments exist but have no ROOM_ID key, this reads 0 rather than null, and
        // getRoomEntitlements is then called with 0.
        roomId = arguments?.getInt(EXTRA_ROOM_ID)
        // Comparing with true turns missing arguments into false, which is the room-creator path.
        isJoin = arguments?.getBoolean(EXTRA_ROOM_IS_JOIN) == true

        // Ticks once per second for five seconds. When it finishes it asks the view model to start
        // the broadcast and switches the overlay to the "starting" state.
        countdownTimer = object : CountDownTimer(5000, 1000) { // 5 seconds, tick every second
            override fun onTick(millisUntilFinished: Long) {
                // onTick receives a remaining time that is slightly under whole seconds, and the
                // integer division rounds it down. Adding 1 fixes that: 4999 ms shows 4 + 1 = 5,
                // and 999 ms shows 0 + 1 = 1, so the label never shows 0.
                val secondsLeft = (millisUntilFinished / 1000) + 1
                binding.lrGoingLiveCounterTextView.text = secondsLeft.toString()
            }

            override fun onFinish() {
                // Cleared first, so from this point a back press may leave the room and
                // setUpViewsBasedOnUserRole no longer treats the countdown as active.
                isCountDownRunning = false
                viewModel.startBroadcast()
                binding.lrGoingLiveTextView.text =
                    getString(R.string.lr_createroom_starting_label)
                binding.lrGoingLiveCounterTextView.visibility = View.INVISIBLE
                binding.lrGoBackButton.visibility = View.INVISIBLE
                binding.lrGoingLiveProgress.visibility = View.VISIBLE
                binding.cohostViewContainer.visibility = View.VISIBLE
                // A creator sets up chat here, once going live. A joiner's chat is set up by the
                // onRoomEntitlementsReady observer instead.
                if(!isJoin){
                    setupChat()
                }
                // Tells the hosting activity that it should not resume the local camera preview
                // any more, since the broadcast now owns the camera.
                if(requireActivity() is LiveRoomsActivity){
                    (requireActivity() as LiveRoomsActivity).resumeLocalCamera = false
                }
                // True only after the parent sent a CO_HOST_JOINED result, so a host's own
                // countdown shows no toast.
                if(showCohostJoinToast){
                    val message =
                        requireContext().getString(R.string.lr_cohost_broadcaststarted_toast)
                    showCustomToast(message)
                }
            }
        }

        // This result can only hide the message input; a false flag or a missing key leaves the
        // input as it is.
        childFragmentManager.setFragmentResultListener("hide_chat_clicked", this) { _, bundle ->
            val isHide = bundle.getBoolean("hide_chat_button")

            if (isHide) {
                chatFragment?.hideMessageInput()
            }
        }
        // The co-host management sheet reports its dismissal here, which clears the
        // pending-request badge on the manage button.
        childFragmentManager.setFragmentResultListener(
            ON_CO_HOST_MANAGEMENT_DISMISSED,
            this
       ) { _, _ ->
            binding.manageCoHostsBadge.visibility = View.GONE
       }
        // The flag is inverted: true in the bundle makes hide false and the toolbar GONE. False or
        // a missing key (getBoolean defaults to false) makes the toolbar VISIBLE.
        childFragmentManager.setFragmentResultListener("hide_chat_controls", this){ _, bundle ->
            val hide = !bundle.getBoolean("hide_chat_control_buttons")
            binding.bottomToolbarContainer.visibility = if(hide) View.VISIBLE else View.GONE
        }

        // Listens on the parent manager, because this result comes from outside the fragment's own
        // children. On CO_HOST_JOINED it copies the camera, front-camera and mic choices into the
        // view model (mic defaults to on), marks the switch to broadcaster, and starts the
        // going-live countdown.
        parentFragmentManager.setFragmentResultListener("live_room_ch_status", this) { _, bundle ->
            if(bundle.containsKey("live_room_navigation")){
                if(bundle.getSerializable("live_room_navigation") == LiveRoomCoHostEvents.CO_HOST_JOINED){
                    viewModel.isCameraOn = bundle.getBoolean(EXTRA_IS_CAMERA_ON)
                    viewModel.isFrontCam = bundle.getBoolean(EXTRA_IS_FRONT_CAM)
                    viewModel.isMicOn = bundle.getBoolean(EXTRA_IS_MIC_ON, true)
                    binding.raiseHandButton.visibility = View.GONE
                    isSwitchToBroadcaster = true
                    binding.lrMainLayout.visibility = View.GONE
                    showCountDown(viewModel.isCameraOn, viewModel.isFrontCam)
                    showCohostJoinToast = true
                    viewModel.roomInfo?.let {
                        AnalyticsManager.getInstance()
                            .track(
                                Event.VIDEO_ROOM_JOINLIVE_BUTTON_CLICKED,
                                AnalyticsParamUtils.videoRoomInfoParams(
                                    it.id,
                                    it.title
                                )
                            )
                    }
                }
            }
        }
        // Hosts ignore carousel taps. Any other role opens the gifts dialog with the tapped gift's
        // sender preselected. If the bundle holds no SentGift, the cast gives null and the dialog
        // opens with no user.
        childFragmentManager.setFragmentResultListener("carousel_item_clicked", this) { _, bundle ->
            if(viewModel.currentLiveRoomUserProfile.value?.broadcastRole != LiveRoomBroadcastRole.HOST){
                val gift = bundle.getSerializable("gift_item") as? SentGift
                showChatGiftsDialog(gift)
            }
        }
        childFragmentManager.setFragmentResultListener("hide_chat_controls", this){ _, bundle ->
            val hide = !bundle.getBoolean("hide_chat_control_buttons")
            binding.bottomToolbarContainer.visibility = if(hide) View.VISIBLE else View.GONE
        }
        // Opens the gifts dialog aimed at the host, the same dialog the gift button opens.
        childFragmentManager.setFragmentResultListener("show_gifts_dialog", this){ _, _ ->
            showChatGiftsDialog()
        }

        // On API 30 and above the chat is moved with an insets listener on the window's root view.
        // Older versions fall back to the window resizing for the keyboard.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ViewCompat.setOnApplyWindowInsetsListener(
                requireActivity().window.decorView.rootView
            ) { view, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val insetsCompat =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeHeight =
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                if (isKeyboardVisible) {
                    // Adjust layout when keyboard appears
                    val layoutParams =
                        binding.chatLayout.layoutParams as ConstraintLayout.LayoutParams
                    // Lifts the chat by the keyboard height minus the system bar inset. For
                    // example, a 900 px keyboard over a 48 px navigation bar gives a bottom margin
                    // of 852 px.
                    layoutParams.bottomMargin = imeHeight - insetsCompat.bottom
                    binding.chatLayout.layoutParams = layoutParams
                } else {
                    // Reset layout when keyboard is hidden
                    val layoutParams =
                        binding.chatLayout.layoutParams as ConstraintLayout.LayoutParams
                    // Uses the keyboard's bottom inset directly, so the margin goes back to zero
                    // when that inset is zero.
                    layoutParams.bottomMargin = imeHeight
                    binding.chatLayout.layoutParams = layoutParams
                }
                println("Insets Bottom inset: ${systemBarsInsets.bottom}")
                insets // Return insets to allow other listeners to handle them
            }
        } else {
            // Handle Android 10 and older devices
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }

    }

    companion object {
        const val EXTRA_ROOM_ID = "ROOM_ID"
        const val EXTRA_ROOM_IMAGE_URL = "ROOM_IMAGE_URL"
        const val EXTRA_LIVE_ROOM_TITLE = "LIVE_ROOM_TITLE"
        const val EXTRA_ROOM_IS_JOIN = "ROOM_IS_JOIN"
        const val EXTRA_IS_MIC_ON = "IS_MIC_ON"
        const val EXTRA_IS_CAMERA_ON = "IS_CAMERA_ON"
        const val EXTRA_IS_FRONT_CAM = "IS_FRONT_CAM"
        const val ON_CO_HOST_MANAGEMENT_DISMISSED = "onCoHostManagementDismissed"

        /**
         * Factory for a room creator. It sets no ROOM_IS_JOIN, so isJoin stays false, and
         * prepareToGoLive later reads the title and the media choices given here.
         */
        fun newInstance(
            title: String?,
            isCameraOn: Boolean,
            isFrontCam: Boolean,
            isMicOn: Boolean,
            roomId: Int
        ): Fragment {
            val fragment = LiveRoomsFragment()
            val args = Bundle()
            // The literal keys equal the EXTRA_ constants above. Changing one without the other
            // would make onCreate and prepareToGoLive read defaults.
            args.putString("LIVE_ROOM_TITLE", title)
            args.putBoolean("IS_CAMERA_ON", isCameraOn)
            args.putBoolean("IS_FRONT_CAM", isFrontCam)
            args.putBoolean("IS_MIC_ON", isMicOn)
            args.putInt("ROOM_ID", roomId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Factory for a viewer joining an existing room. It sets isJoin and the background image.
         * Because it leaves out the media flags, prepareToGoLive would use its defaults of camera
         * on, front camera and mic on.
         */
        fun newInstance(
            roomId: Int,
            imageUrl: String?
        ): Fragment {
            val fragment = LiveRoomsFragment()
            val args = Bundle()
            args.putInt("ROOM_ID", roomId)
            args.putString("ROOM_IMAGE_URL", imageUrl)
            args.putBoolean("ROOM_IS_JOIN", true)
            fragment.arguments = args
            return fragment
        }

    
    }

    /**
     * Registered as a property initializer, so it is in place before the fragment starts, which
     * the activity result API requires. An empty result map counts as denied.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val granted = permissions.isNotEmpty() && permissions.entries.all { it.value }
            if (granted) {
                // Posting true again sends control back through the onReplyToCoHostInvitation
                // observer. This time requestPermissions finds both permissions granted and runs
                // the join action.
                viewModel.onReplyToCoHostInvitation.postValue(true)
            } else {
                // Any denial leads the user to the settings dialog instead of asking again.
                showEnablePermissionFromSettingsDialog()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveRoomsBinding.inflate(inflater, container, false)
        // The camera helper needs the inflated container, so it can only be created here, after
        // inflation.
        cameraHelper = CameraPreviewHelper(binding.cameraContainer, requireContext(), this)
        // Measures the keyboard on every layout pass as the root view's height minus the bottom of
        // the visible frame. For example, 2400 − 2400 = 0 means the keyboard is closed, so the
        // chat's message input is hidden; 2400 − 1500 = 900 leaves it open.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight = binding.root.rootView.height
            val keypadHeight = screenHeight - r.bottom
            if (keypadHeight <= 0) {
                chatFragment?.hideMessageInput()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        // Scoped to the activity, so state such as isCameraOn and roomInfo survives a swap of this
        // fragment within the same activity.
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(LiveRoomsViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        // Joiners start behind the waiting room layout. hideCountDown hides it again once the room
        // is ready.
        if (isJoin) {
            showWaitingView = false
            binding.waitingRoomLayout.visibility = View.VISIBLE
        }

        binding.lrProgressBar.visibility = View.VISIBLE
        // A joiner gets the room image passed in its arguments. A creator, who has no
        // ROOM_IMAGE_URL key, gets their own profile picture. containsKey is true even when the
        // stored URL is null.
        backgroundImageUrl =
            if (arguments != null && requireArguments().containsKey("ROOM_IMAGE_URL")) {
                arguments?.getString("ROOM_IMAGE_URL")
            } else {
                viewModel.getUserProfilePicture()
            }
        ImageUtils.loadBlurredBackgroundImage(binding.lrBackgroundImageView, backgroundImageUrl)
        binding.lrBackgroundImageView.visibility = View.VISIBLE

        // Must be initialized before setUpObservers, because nearly every observer calls into the
        // helper.
        liveRoomHelper = LiveRoomVideoViewHelper()
        liveRoomHelper.onInit(
            requireContext(),
            binding,
            requireActivity(),
            viewModel
        )
        announcementManager = AnnouncementManager(binding.lrMainLayout)

        setOnClickListener()
        setUpObservers()
        // Skipped only when there were no arguments at all. The entitlement results come back
        // through the observers registered just above.
        roomId?.toInt()?.let {
            viewModel.getRoomEntitlements(it)
        }
    }

    override fun onResume() {
        // The resumeStream branch undoes what onPause did. A host toggles the video status a
        // second time to restore it; anyone else resumes their paused stream by passing true.
        if (viewModel != null) {
            val currentUserId = viewModel?.currentUserId
            if (resumeStream) {
                if (viewModel != null && viewModel!!.currentUserId != 0) {
                    resumeStream = false
                    // If the current user was video streaming before and
                    // 1. If the user is a host, update video status
                    // 2. If the user is an audience, resume the video again
                    if (viewModel?.currentLiveRoomUserProfile != null && viewModel?.currentLiveRoomUserProfile?.value != null && viewModel?.currentLiveRoomUserProfile!!.value!!.broadcastRole == LiveRoomBroadcastRole.HOST) {
                        liveRoomHelper.toggleHostVideoStatus(
                            currentUserId!!
                        )
                    } else {
                        liveRoomHelper.pauseVideoStream(
                            currentUserId!!, true
                        )
                    }
                }
            }
        }
        super.onResume()
        // Registered again on every resume. A back key release first closes an open chat layout
        // and only otherwise goes to the activity's back dispatcher; returning true marks the
        // event as consumed.
        requireView().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                if(binding.chatLayout.visibility == View.GONE) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                } else {
                    chatFragment?.hideMessageInput()
                }
                return@setOnKeyListener true
            }
            false
        }
    }

    override fun onPause() {
        super.onPause()
        if (viewModel != null) {
            val currentUserId = viewModel?.currentUserId
            // Only acts when the current user's camera is on, so returning from the background
            // does not switch on a camera that was off.
            if (currentUserId != null) {
                if (viewModel?.isUserCamOn(currentUserId) == true) {
                    if (viewModel != null && viewModel!!.currentUserId != 0) {
                        // Recorded before the stream changes so onResume knows to reverse it.
                        // Hosts toggle their published video; others pause with false.
                        resumeStream = true
                        // If the current user was video streaming before and
                        // 1. If the user is a host, update video status
                        // 2. If the user is an audience, pause the video
                        if (viewModel?.currentLiveRoomUserProfile != null && viewModel?.currentLiveRoomUserProfile?.value != null && viewModel?.currentLiveRoomUserProfile!!.value!!.broadcastRole == LiveRoomBroadcastRole.HOST) {
                            liveRoomHelper.toggleHostVideoStatus(
                                currentUserId
                            )
                        } else {
                            liveRoomHelper.pauseVideoStream(
                                currentUserId, false
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this cancel, onFinish could fire after the fragment is destroyed and then call
        // requireActivity and startBroadcast on a detached fragment.
        countdownTimer.cancel()
    }

    /** Layout stuff **/

    private fun setUpViewsBasedOnUserRole(profile: LiveRoomUserProfile) {
        // The whole body runs only for the first profile. Later emissions only set isLayoutReady
        // again.
        if (!isLayoutReady) {
            liveRoomBroadcastRole = profile.broadcastRole
            liveRoomPermissionRole = profile.permissionRole

            // A joiner whose profile says HOST is the host returning to their own room. They get
            // the host profile view, and the activity-level listener receives HOST_REJOIN with the
            // room id and title. The countdown and the role layout below are skipped.
            if (isJoin && liveRoomBroadcastRole == LiveRoomBroadcastRole.HOST) {
                // A null background URL is passed as an empty string.
                liveRoomHelper.loadHostProfileImage(backgroundImageUrl ?: "")
                liveRoomHelper.showHostProfileView(
                    profile.mediaStatus.contains(
                        LiveRoomMediaStatus.CAMERA_OFF
                    )
                )
                requireActivity().supportFragmentManager.setFragmentResult(
                    "live_room_navigation", bundleOf(
                        "live_room_navigation" to LiveRoomNavigation.HOST_REJOIN,
                        "ROOM_ID" to roomId,
                        "LIVE_ROOM_TITLE" to liveRoomTitle
                    )
                )
                isLayoutReady = true
                return
            }

            // The broadcast role decides the path. A co-host and a host both go through
            // prepareToGoLive and its countdown. An audience member (NONE) gets the raise-hand and
            // gift buttons, and the countdown flag is cleared so onLiveRoomReady runs at the end
            // of this method.
            when (liveRoomBroadcastRole) {
                LiveRoomBroadcastRole.CO_HOST -> {
                    prepareToGoLive()
                    binding.giftButton.isVisible = true
                }
                LiveRoomBroadcastRole.HOST -> {
                    liveRoomHelper.loadHostProfileImage(backgroundImageUrl ?: "")
                    liveRoomHelper.showHostProfileView(
                        profile.mediaStatus.contains(
                            LiveRoomMediaStatus.CAMERA_OFF
                        )
                    )
                    binding.toolsButton.isVisible = true
                    binding.manageCoHostsButton.isVisible = true

                    // Moves the chat button so that its end sits 10 dp before the manage co-hosts
                    // button, since that button is now visible in the host's toolbar.
                    val hostConstraintSet = ConstraintSet().apply {
                        clone(binding.bottomToolbarContainer)
                        clear(R.id.chat_button, ConstraintSet.START)
                        connect(
                            R.id.chat_button,
                            ConstraintSet.END,
                            R.id.manage_co_hosts_button,
                            ConstraintSet.START,
                            ViewUtils.dpToPx(10)
                        )
                    }
                    hostConstraintSet.applyTo(binding.bottomToolbarContainer)
                    prepareToGoLive()
                }

                LiveRoomBroadcastRole.NONE -> {
                    binding.raiseHandButton.isVisible = true
                    binding.giftButton.isVisible = true
                    isCountDownRunning = false
                }
                else -> {}
            }

            // The permission role adds controls on top of the broadcast role. Owners and
            // moderators get tools and co-host management. Moderators also have the chat button
            // anchored 10 dp before the raise-hand button. Plain users get the like button.
            when (liveRoomPermissionRole) {
                LiveRoomPermissionRole.OWNER -> {
                    binding.toolsButton.isVisible = true
                    binding.manageCoHostsButton.isVisible = true
                }

                LiveRoomPermissionRole.MODERATOR -> {
                    binding.toolsButton.isVisible = true
                    binding.manageCoHostsButton.isVisible = true

                    val modOwnerConstraintSet = ConstraintSet().apply {
                        clone(binding.bottomToolbarContainer)
                        clear(R.id.chat_button, ConstraintSet.START)
                        connect(
                            R.id.chat_button,
                            ConstraintSet.END,
                            R.id.raise_hand_button,
                            ConstraintSet.START,
                            ViewUtils.dpToPx(10)
                        )
                    }

                    modOwnerConstraintSet.applyTo(binding.bottomToolbarContainer)
                }

                LiveRoomPermissionRole.USER -> {
                    binding.likeButton.isVisible = true
                }
                else -> {}
            }
            // Only a path that started no countdown reaches the room here. A host or co-host
            // reaches onLiveRoomReady later, through the broadcast-start observers once the
            // countdown has finished.
            if (!isCountDownRunning) {
                onLiveRoomReady()
            }
        }

        isLayoutReady = true
    }

    private fun onGiftingHUDInfoUpdated(giftingHUDInfo: GiftingHUDInfo?) {
        giftingHUDInfo?.let {
            // Applies the display mode, then the totals, then up to three top-gifter avatars.
            setHUDVisibility(it.hudDisplayMode)
            binding.giftsCount.text = it.totalGiftsAwarded
            binding.pointsCount.text = it.totalPointsAwarded

            val topGifters = arrayOf(
                binding.senderProfileImage1,
                binding.senderProfileImage2,
                binding.senderProfileImage3
            )

            // Fills at most three image slots. With five gifters, indexes 0 to 2 are loaded and
            // the loop breaks at 3. With two gifters, the third slot keeps whatever image it
            // showed before.
            for (i in 0 until giftingHUDInfo.topGifters.size) {
                if (i == 3) break
                GlideApp.with(requireContext()).load(giftingHUDInfo.topGifters[i].imageURL)
                    .into(topGifters[i])
            }

        }
    }

    /**
     * Reads the creator's choices from the arguments, with every flag defaulting to true, then
     * starts the countdown. It does nothing when there are no arguments, and the countdown flag
     * then stays at its initial true.
     */
    private fun prepareToGoLive() {
        arguments?.let {
            liveRoomTitle = it.getString("LIVE_ROOM_TITLE")
            viewModel.isCameraOn = it.getBoolean("IS_CAMERA_ON", true)
            viewModel.isFrontCam = it.getBoolean("IS_FRONT_CAM", true)
            viewModel.isMicOn = it.getBoolean("IS_MIC_ON", true)
            showCountDown(viewModel.isCameraOn, viewModel.isFrontCam)
            // The mute icon appears only when the user goes live with the mic off.
            binding.topMuteIcon.isVisible = !viewModel.isMicOn
        }
    }

    /**
     * Shown by the invitation-reply loader observer and hidden again when the permissions dialog
     * is cancelled. The overlay and the progress bar are always switched together.
     */
    fun toggleScreenLoader(isVisible: Boolean) {
        binding.loadingOverlay.isVisible = isVisible
        binding.lrProgressBar.isVisible = isVisible
    }

    private fun onUserVideoToggled(videoToggledInfo: LiveRoomUserVideoToggledInfo) {
        Timber.d("onUserVideoToggled ${videoToggledInfo.uid}")
    }

    private fun onUserMuteToggled(muteToggledInfo: LiveRoomUserMuteToggledInfo) {
        Timber.d("onUserMuteToggled ${muteToggledInfo.uid}")
    }

    /**
     * A participant who is not the host, or any participant while the host id is unknown, loses
     * their co-host tile. If that participant is the current user, they get the raise-hand and
     * gift buttons back. When the host leaves, the host slot falls back to the profile placeholder
     * and the host options are hidden.
     */
    private fun removeParticipant(uid: Int) {
        val mUid = liveRoomHelper.hostId
        if (mUid == null || mUid != uid) {
            if (viewModel.currentUserId == uid) {
                binding.raiseHandButton.isVisible = true
                binding.giftButton.isVisible = true
            }
            liveRoomHelper.removeCostHostView(uid)
        } else {
            liveRoomHelper.showHostProfileView(true)
            binding.hostOptionsView.isVisible = false
        }
    }

    /** RTC Stuff **/

    private fun setUpCurrentUserStream(liveRoomJoinSuccessInfo: LiveRoomUserJoinedInfo) {
        println("Agora-- Participant ID ${liveRoomJoinSuccessInfo.uid}")

        // The role decides the slot: HOST fills the main host view, CO_HOST adds a tile, and any
        // other role adds no video.
        when (liveRoomJoinSuccessInfo.role) {
            LiveRoomBroadcastRole.HOST -> liveRoomHelper.setupHostView(
                liveRoomJoinSuccessInfo.uid,
                liveRoomJoinSuccessInfo.surfaceView,
                liveRoomJoinSuccessInfo.userInfo
            )
            LiveRoomBroadcastRole.CO_HOST -> liveRoomHelper.addCoHostView(
                liveRoomJoinSuccessInfo.uid,
                liveRoomJoinSuccessInfo.surfaceView,
                liveRoomJoinSuccessInfo.userInfo
            )
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Same role-to-slot mapping as setUpCurrentUserStream, applied to remote users reported by
     * onUserJoined.
     */
    private fun setUpRemoteUserStream(liveRoomUserJoinedInfo: LiveRoomUserJoinedInfo) {
        println("Agora-- Participant ID ${liveRoomUserJoinedInfo.uid}")

        when (liveRoomUserJoinedInfo.role) {
            LiveRoomBroadcastRole.HOST -> liveRoomHelper.setupHostView(
                liveRoomUserJoinedInfo.uid,
                liveRoomUserJoinedInfo.surfaceView,
                liveRoomUserJoinedInfo.userInfo
            )

            LiveRoomBroadcastRole.CO_HOST -> liveRoomHelper.addCoHostView(
                liveRoomUserJoinedInfo.uid,
                liveRoomUserJoinedInfo.surfaceView,
                liveRoomUserJoinedInfo.userInfo
            )
            else -> {
                // do nothing
            }
        }
    }

    private fun setUpHostView(uid: Int) {
        // Setup video
        println("Agora-- Participant ID $uid")
        // Replaces whatever the host container held with a fresh, unbound SurfaceView. The uid is
        // only logged.
        binding.hostVideoViewContainer.removeAllViews()
        binding.hostVideoViewContainer.addView(SurfaceView(context))
    }

    private fun setUpObservers() {
        // Together with the onStartBroadcast observer below, this forms a join: whichever signal
        // arrives second calls onLiveRoomReady. onStartBroadcast is then reset to false, so the
        // room is entered only once. For example, if start-broadcast arrives first while
        // entitlements are not ready, nothing happens; when entitlements arrive later, this branch
        // sees true and proceeds.
        viewModel.onRoomEntitlementsReady
            .observe(this) {
                if (it) {
                    if (viewModel.onStartBroadcast.value == true) {
                        onLiveRoomReady()
                        viewModel.onStartBroadcast.value = false
                    }

                    // Joiners set up chat once entitlements exist, because setupChat needs the
                    // room token from roomEntitlementsInfo.
                    if (isJoin) {
                        setupChat()
                    }
                }
            }

        viewModel.onStartBroadcast
            .observe(this) {
                if (it && viewModel.onRoomEntitlementsReady.value == true) {
                    onLiveRoomReady()
                    viewModel.onStartBroadcast.value = false
                }
            }

        viewModel.onStartBroadcastError
            .observe(this) {
                // A missing title or message falls back to the generic error strings. The dialog
                // cannot be dismissed, and its button closes the activity only while the fragment
                // is still added.
                val title = it.title ?: getString(R.string.error)
                val message = it.message ?: getString(R.string.error_generic)
                DialogUtils.showDialog(
                    requireActivity(),
                    title,
                    message,
                    false,
                    null,
                    R.color.neon_red,
                    isCancelable = false,
                    buttonClickCallback = {
                        if (isAdded) {
                            requireActivity().finish()
                        }
                    },
                )
            }

        // A cancelled broadcast takes the user back to being a viewer who can raise a hand again.
        // Clearing the flag stops onLiveRoomReady from trying to switch roles later.
        viewModel.onCancelBroadcast.observe(viewLifecycleOwner) {
            isSwitchToBroadcaster = false
            binding.raiseHandButton.visibility = View.VISIBLE
            binding.cohostViewContainer.visibility = View.VISIBLE
        }

        viewModel.onRoleChangedToCoHost.observe(this) {
            liveRoomHelper.addCoHostView(
                uid = it.uid,
                surfaceView = it.surfaceView,
                userInfo = it.userInfo,
            )
        }

        // The loader is shown on every emission, whatever the value. It is hidden again only
        // through toggleScreenLoader(false).
        viewModel.showReplyToCoHostInvitationLoader.observe(this) {
            toggleScreenLoader(true)
        }

        // An accepted co-host invitation must first pass the camera and microphone check. Only
        // when both are granted is the switch flag set and JoinAsCoHostAction run. A denial comes
        // back through activityResultLauncher.
        viewModel.onReplyToCoHostInvitation.observe(this) {
            if (it) {
                requestPermissions(
                    fragment = this,
                    activityResultLauncher = activityResultLauncher,
                ) {
                    isSwitchToBroadcaster = true
                    JoinAsCoHostAction(this).invoke()
                }
            }
        }

        // Hands the co-host join to the activity-level navigation listener, then resets to false.
        // Otherwise a new observer would receive the stale true from LiveData and send the
        // navigation again.
        viewModel.onJoinAsCoHost.observe(this) {
            if (it) {
                requireActivity().supportFragmentManager.setFragmentResult(
                    "live_room_navigation",
                    bundleOf(
                        "live_room_navigation" to LiveRoomNavigation.JOIN_AS_CO_HOST,
                    ),
                )

                viewModel.onJoinAsCoHost.value = false
            }
        }

        viewModel.onJoinRoomSuccess.observe(viewLifecycleOwner) {
            setUpCurrentUserStream(it)
        }

        viewModel.onCoHostManagementNotificationBadgeVisibilityChanged.observe(
            viewLifecycleOwner,
        ) {
            onCoHostManagementNotificationBadgeVisibilityChanged(it)
        }

        viewModel.onUserJoined.observe(viewLifecycleOwner) {
            setUpRemoteUserStream(it)
        }

        viewModel.onSpeakerAudioActive.observe(viewLifecycleOwner) {
            onSpeakerAudioActive(it)
        }

        viewModel.onHostJoined.observe(viewLifecycleOwner) {
            setUpHostView(it)
        }

        viewModel.removeParticipant.observe(viewLifecycleOwner) {
            removeParticipant(it)
        }

        viewModel.onUserMuteToggled.observe(viewLifecycleOwner) {
            onUserMuteToggled(it)
        }

        viewModel.onUserVideoToggled.observe(viewLifecycleOwner) {
            onUserVideoToggled(it)
        }

        viewModel.userProfileImage.observe(viewLifecycleOwner) {
            onUserProfileImageFetched(it)
        }

        // Caches the entitlements and logs the video room screen view each time they are
        // delivered.
        viewModel.roomEntitlementsInfo.observe(viewLifecycleOwner) {
            onEntitlementInfoFetched(it)

            AnalyticsManager.getInstance().track(
                ScreenEvent.EVENT_VIDEO_ROOM_SCREEN,
                AnalyticsParamUtils.videoRoomInfoParams(
                    viewModel.roomInfo.id,
                    viewModel.roomInfo.title,
                ),
            )
        }

        // Drives the one-time role layout. isLayoutReady makes later profile emissions no-ops
        // there.
        viewModel.currentLiveRoomUserProfile.observe(viewLifecycleOwner) {
            setUpViewsBasedOnUserRole(it)
        }

        viewModel.onUserUpdated.observe(viewLifecycleOwner) {
            onUserUpdated(it)
        }

        viewModel.onHostProfileInfoUpdated.observe(viewLifecycleOwner) {
            it?.let { liveRoomHelper.updateHostInfo(it) }
        }

        viewModel.roomEntitlementsError.observe(viewLifecycleOwner) {
            onLiveRoomError(it)
        }

        // Kicked and banned users get the same non-terminal error dialog, differing only in the
        // error type, with the room background behind it.
        viewModel.onUserKickedLiveData.observe(viewLifecycleOwner) {
            onUserBannedOrKicked(it, LiveRoomErrorTypes.UserKicked)
        }

        viewModel.onUserBannedLiveData.observe(viewLifecycleOwner) {
            onUserBannedOrKicked(it, LiveRoomErrorTypes.UserBanned)
        }

        viewModel.onUserExpelled.observe(viewLifecycleOwner) {
            onUserExpelled(it)
        }

        viewModel.onRoomTerminated.observe(viewLifecycleOwner) {
            it?.let { onRoomTerminated(it) }
        }

        // Socket-level room errors are wrapped as GeneralError, so onLiveRoomError shows a
        // blocking dialog whose button leaves the room.
        viewModel.onLiveRoomErrorReceived.observe(viewLifecycleOwner) {
            onLiveRoomError(
                liveRoomError = LiveRoomError(
                    type = LiveRoomErrorTypes.GeneralError,
                    title = it.title,
                    message = it.message,
                ),
            )
        }

        viewModel.onGeneralErrorReceived.observe(viewLifecycleOwner) {
            if (it) {
                onLiveRoomError(
                    liveRoomError = LiveRoomError(
                        type = LiveRoomErrorTypes.GeneralError,
                    ),
                )
            }
        }

        // Opens a new co-host controls sheet each time the LiveData emits.
        viewModel.showCoHostControlsBottomSheet.observe(viewLifecycleOwner) {
            val coHostControlsBottomSheet = CoHostControlsBottomSheet.newInstance(it)
            coHostControlsBottomSheet.show(childFragmentManager, coHostControlsBottomSheet.tag)
        }

        viewModel.leaveLiveRoomAsCoHost.observe(viewLifecycleOwner) {
            showLeaveLiveRoomAsCoHostDialog(it)
        }

        // APPROVED and REJECTED open the request sheet without fetching the status again. INVITED
        // opens it and shows the raise-hand badge; CANCELLED only hides the badge.
        viewModel.inviteCoHostDrawerStatus.observe(viewLifecycleOwner) {
            when (it) {
                CoHostInviteStatus.APPROVED -> {
                    showRequestCoHostBottomSheet(false)
                }
                CoHostInviteStatus.REJECTED -> {
                    showRequestCoHostBottomSheet(false)
                }
                CoHostInviteStatus.INVITED -> {
                    // fetchStatus compares the LiveData's current value, not the delivered one.
                    // While that value is still INVITED, the expression is false and the sheet
                    // skips its status fetch.
                    showRequestCoHostBottomSheet(
                        fetchStatus = viewModel.inviteCoHostDrawerStatus.value != CoHostInviteStatus.INVITED,
                    )
                    setRaiseHandBadgeVisible(true)
                }
                CoHostInviteStatus.CANCELLED -> {
                    setRaiseHandBadgeVisible(false)
                }
                else -> {
                    /**
                     * ignore
                     */
                }
            }
        }

        // A second observer of the same LiveData. Any accepted reply also clears the raise-hand
        // badge, independently of the permission flow above.
        viewModel.onReplyToCoHostInvitation.observe(this) {
            if (it) {
                setRaiseHandBadgeVisible(false)
            }
        }

        // A one-shot signal: it is reset to false after use so that later observers do not hide
        // the badge again.
        viewModel.hideRaiseHandBadge.observe(this) {
            if (it) {
                setRaiseHandBadgeVisible(false)
                viewModel.hideRaiseHandBadge.value = false
            }
        }

        viewModel.onRoomAnnouncement.observe(viewLifecycleOwner) {
            announcementManager.addAnnouncement(it)
        }

        // Remote media changes are routed by media type to the matching tile update. Other media
        // values are ignored.
        viewModel.onToggleMediaStatus.observe(viewLifecycleOwner) { liveRoomMediaToggleContainer ->
            when (liveRoomMediaToggleContainer.liveRoomMediaToggle.media) {
                LiveRoomMedia.camera -> {
                    liveRoomHelper.onVideoToggled(
                        liveRoomMediaToggleContainer.userId,
                        liveRoomMediaToggleContainer.liveRoomMediaToggle.isOn,
                    )
                }

                LiveRoomMedia.microphone -> {
                    liveRoomHelper.onMicToggled(
                        liveRoomMediaToggleContainer.userId,
                        liveRoomMediaToggleContainer.liveRoomMediaToggle.isOn,
                    )
                }

                else -> {}
            }
        }

        // Confirms that a moderator's disable request took effect. first is the media and second
        // is the target uid, and the moderator's button for that user is updated to show it as
        // off.
        viewModel.onDisableUserMediaAcknowledgment.observe(this) {
            when (it.first) {
                LiveRoomMedia.microphone -> {
                    liveRoomHelper.updateMicButtonForModerator(
                        uid = it.second,
                        isMicEnabled = false,
                    )
                }

                LiveRoomMedia.camera -> {
                    liveRoomHelper.updateCameraButtonForModerator(
                        uid = it.second,
                        isCameraEnabled = false,
                    )
                }

                else -> {}
            }
        }

        // The current user's own camera or mic was turned off by someone else. The local tile is
        // updated, and a three-second announcement names the initiator.
        viewModel.onMediaDisabled.observe(this) {
            Timber.d("initiator: ${it.initiator}")
            when (it.media) {
                LiveRoomMedia.camera -> {
                    liveRoomHelper.onVideoToggled(
                        viewModel.currentUserId,
                        false,
                    )

                    val message =
                        getString(R.string.lr_moderatoraction_cameraoff, it.initiator?.name)
                    announcementManager.addAnnouncement(
                        LiveRoomAnnouncement(
                            message = message,
                            duration = 3000L,
                        ),
                    )
                }

                LiveRoomMedia.microphone -> {
                    liveRoomHelper.onMicToggled(
                        viewModel.currentUserId,
                        false,
                    )

                    val message =
                        getString(R.string.lr_moderatoraction_microphoneoff, it.initiator?.name)
                    announcementManager.addAnnouncement(
                        LiveRoomAnnouncement(
                            message = message,
                            duration = 3000L,
                        ),
                    )
                }

                else -> {}
            }
        }

        viewModel.onUserCountUpdate.observe(viewLifecycleOwner) {
            // Null counts are skipped, so the label keeps its last value.
            it ?: return@observe
            binding.usersCount.text = it.count
        }

        viewModel.onRoomFeedback.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Shows the server's feedback state: POSITIVE gives the pressed like icon and NEUTRAL
            // the plain one. A null feedback leaves the icon as it is.
            it.feedback?.let { feedback ->
                binding.likeButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), when (feedback) {
                        RoomFeedbackType.POSITIVE -> R.drawable.ic_lr_like_pressed
                        RoomFeedbackType.NEUTRAL -> R.drawable.ic_lr_like
                    }),
                )
            }
        }

        // The mic, camera and flip-camera buttons on video tiles report their user id here. A
        // result without a uid is ignored.
        childFragmentManager.setFragmentResultListener(
            "key_mic_pressed",
            viewLifecycleOwner,
        ) { _, bundle ->
            if (bundle.containsKey("uid")) {
                val userId = bundle.getInt("uid")
                liveRoomHelper.toggleHostMicStatus(userId)
            }
        }

        childFragmentManager.setFragmentResultListener(
            "key_cam_pressed",
            viewLifecycleOwner,
        ) { _, bundle ->
            if (bundle.containsKey("uid")) {
                val userId = bundle.getInt("uid")
                liveRoomHelper.toggleHostVideoStatus(userId)
            }
        }

        childFragmentManager.setFragmentResultListener(
            "key_flip_cam_pressed",
            viewLifecycleOwner,
        ) { _, bundle ->
            if (bundle.containsKey("uid")) {
                val userId = bundle.getInt("uid")
                liveRoomHelper.flipCamera(userId)
            }
        }

        childFragmentManager.setFragmentResultListener(
            "custom_player_view_key",
            this,
        ) { _, bundle ->
            bundle.containsKey("onViewOpened")
        }

        childFragmentManager.setFragmentResultListener("send_gift_info", this) { _, _ ->
        }

        // A request to remove a co-host first goes through a confirmation dialog, which carries
        // the full profile.
        childFragmentManager.setFragmentResultListener(
            "key_co_host_removed",
            viewLifecycleOwner,
        ) { _, bundle ->
            if (bundle.containsKey("key_user_profile")) {
                bundle.getParcelable<LiveRoomUserProfile>(
                    "key_user_profile",
                )?.let {
                    showRemoveCoHostDialog(it)
                }
            }
        }
    }

    private fun onRoomTerminated(info: LiveRoomTerminatedInfo) {
        binding.lrProgressBar.visibility = View.GONE
        val userProfile = viewModel.currentLiveRoomUserProfile.value
        // Only the host tears down the channel and socket here. Other roles keep them until the
        // dialog's own action.
        if (userProfile?.broadcastRole == LiveRoomBroadcastRole.HOST) {
            viewModel.leaveChannel()
            viewModel.disconnectSocket()
        }

        // Everyone sees the room-ended dialog built from the termination message and background.
        // The analytics event is sent only for the host.
        val liveRoomErrorDialogFragment = LiveRoomErrorDialogFragment.newInstance(
            true,
            LiveRoomError(
                LiveRoomErrorTypes.LiveRoomNotActive,
                info.title,
                info.message,
                info.backgroundImageURL
            )
        )
        liveRoomErrorDialogFragment.show(childFragmentManager, liveRoomErrorDialogFragment.tag)
        val currentUserProfile = viewModel.currentLiveRoomUserProfile.value
        if (currentUserProfile?.broadcastRole == LiveRoomBroadcastRole.HOST) {
            viewModel.roomInfo?.let {
                AnalyticsManager.getInstance().track(
                    Event.VIDEO_ROOM_TERMINATED,
                    AnalyticsParamUtils.videoRoomInfoParams(it.id, it.title)
                )
            }
        }
    }

    /**
     * Shows or hides the gift and point HUD views for the given display mode.
     *
     * @param hudDisplayMode which HUD elements to show
     */
    private fun setHUDVisibility(hudDisplayMode: HUDDisplayMode) {
        when (hudDisplayMode) {
            HUDDisplayMode.gifts -> {
                binding.giftsCount.visibility = View.VISIBLE
                binding.giftsIcon.visibility = View.VISIBLE

                binding.pointsIcon.visibility = View.GONE
                binding.pointsCount.visibility = View.GONE
            }
            HUDDisplayMode.points -> {
                binding.giftsCount.visibility = View.GONE
                binding.giftsIcon.visibility = View.GONE

                binding.pointsIcon.visibility = View.VISIBLE
                binding.pointsCount.visibility = View.VISIBLE
            }
            HUDDisplayMode.giftsAndPoints -> {
                binding.giftsCount.visibility = View.VISIBLE
                binding.giftsIcon.visibility = View.VISIBLE
                binding.pointsIcon.visibility = View.VISIBLE
                binding.pointsCount.visibility = View.VISIBLE
            }
            HUDDisplayMode.none -> {
                binding.giftsCount.visibility = View.GONE
                binding.giftsIcon.visibility = View.GONE
                binding.pointsIcon.visibility = View.GONE
                binding.pointsCount.visibility = View.GONE
            }
            else -> {
                // No-op
            }
        }
    }

    /**
     * Setup the chat feature for live rooms.
     * Starts the gift socket, observes gifting HUD updates and adds the chat fragment.
     */
    private fun setupChat() {
        // Does nothing until roomEntitlementsInfo holds a value, and there is no retry here. Each
        // call starts the gift socket again and adds another HUD observer; the chatFragment null
        // check keeps the chat from being added twice.
        val entitlementInfo = viewModel.roomEntitlementsInfo.value
        if (entitlementInfo != null) {
            viewModel.initGiftSocket(entitlementInfo.roomToken, chatMediaType)
            val onGiftingHUDUpdateGift = viewModel.onGiftingHUDUpdateGift
            onGiftingHUDUpdateGift?.observe(viewLifecycleOwner) { giftingHUDInfo ->
                onGiftingHUDInfoUpdated(giftingHUDInfo)
            }

            if (chatFragment == null) {
                chatFragment = LiveChatV2Fragment.newInstance(
                    entitlementInfo.roomToken,
                    chatMediaType,
                    true,
                    viewModel.roomInfo,
                    viewModel.currentLiveRoomUserProfile.value?.broadcastRole == LiveRoomBroadcastRole.HOST
                )

                chatFragment?.let {
                    childFragmentManager.beginTransaction().apply {
                        add(R.id.chat_container, it)
                        // The chat is added to this fragment's child back stack.
                        addToBackStack(null)
                        commit()
                    }
                }

                // Start the carousel after a short delay
                Handler(Looper.getMainLooper()).postDelayed({
                    if (this.isAdded) {
                        chatFragment?.startCarouselFragment(childFragmentManager)
                    }
                }, 1000)
            }
        }
    }

    private fun onUserExpelled(expelInformation: ExpelInformation) {
        // Leaves the RTC channel and closes the socket before the expel dialog appears, so an
        // expelled user stops publishing and receiving at once.
        viewModel.leaveChannel()
        viewModel.disconnectSocket()

        val expelDialogFragment = LiveRoomExpelDialogFragment.newInstance(
            expelInformation.reason, expelInformation.backgroundImageURL
        )
        expelDialogFragment.show(childFragmentManager, expelDialogFragment.tag)
    }

    private fun onSpeakerAudioActive(speakers: List<IRtcEngineEventHandler.AudioVolumeInfo>?) {
        // Both checks read the same volume report: first the muted-speaking warning, then the
        // speaking highlights.
        detectVolumeWhileMuted(speakers)
        detectUserVolume(speakers)
    }

    private fun detectUserVolume(speakers: List<IRtcEngineEventHandler.AudioVolumeInfo>?) {
        val currentUserMap = viewModel.getActiveHostCoHostList()
        // With at most one active broadcaster, a first speaker who is the host with volume above 0
        // pulses the top voice icon, and the per-speaker loop is skipped. For example, a lone host
        // at volume 30 pulses the top icon and never reaches the border pulse.
        if (currentUserMap.size <= 1 && !speakers.isNullOrEmpty()) {
            if (speakers.isNotEmpty() && speakers.first().volume > 0 && currentUserMap[speakers.first().uid]?.broadcastRole == LiveRoomBroadcastRole.HOST) {
                fadeInOutView(binding.topVoiceIcon)
                return
            }
        }
        // Otherwise each speaker is matched against the active broadcaster map. A host with volume
        // above 0 pulses the host's active border, every co-host report goes to the helper to
        // outline their tile, and unknown uids are skipped.
        for (speaker in speakers.orEmpty()) {
            if (currentUserMap[speaker.uid]?.broadcastRole == LiveRoomBroadcastRole.HOST) {
                if (speaker.volume > 0) {
                    fadeInOutView(binding.activeBorder)
                }
            } else if (currentUserMap[speaker.uid]?.broadcastRole == LiveRoomBroadcastRole.CO_HOST) {
                currentUserMap[speaker.uid]?.let {
                    liveRoomHelper.outlineCoHostVideoView(speaker, it)
                }
            }
        }
    }

    private fun detectVolumeWhileMuted(speakers: List<IRtcEngineEventHandler.AudioVolumeInfo>?) {
        val mediaStatusMap = viewModel.getActiveHostCoHostMediaStatusList()
        for (speaker in speakers.orEmpty()) {
            // uid 0 is accepted as the current user as well. The warning fires only when the
            // user's mic status is off and the reported volume is above 50: for example, 60 while
            // muted shows it, while 40 does not.
            if ((speaker.uid == viewModel.currentUserId || speaker.uid == 0) && mediaStatusMap[viewModel.currentUserId]?.isMicOn == false && speaker.volume > 50) {
                showMutedWarningView()
            }
        }
    }

    private fun showMutedWarningView() {
        // The warning is re-shown only after it has hidden itself, so a stream of loud reports
        // within the two seconds does not restart the timer.
        if (binding.mutedWarningView.visibility != View.VISIBLE) {
            binding.mutedWarningView.visibility = View.VISIBLE

            Handler(Looper.getMainLooper()).postDelayed({
                binding.mutedWarningView.visibility = View.GONE
            }, 2000)
        }
    }

    private fun fadeInOutView(imageButton: View) {
        // Fades the view from fully opaque to transparent over 1.5 seconds, speeding up as it
        // goes. The alpha is reset to 1 first so every pulse starts visible.
        val animation = AlphaAnimation(1f, 0f)
        animation.interpolator = AccelerateInterpolator()
        animation.startOffset = 0
        animation.duration = 1500
        imageButton.alpha = 1f
        imageButton.startAnimation(animation)
        animation.fillAfter = true
    }

    private fun onUserUpdated(liveRoomUserProfile: LiveRoomUserProfile) {
        // Reflect the user's mic state in the video views
        if (liveRoomUserProfile.mediaStatus.contains(LiveRoomMediaStatus.MUTED)) {
            liveRoomHelper.onMicToggled(liveRoomUserProfile.id, false)
        } else {
            liveRoomHelper.onMicToggled(liveRoomUserProfile.id, true)
        }
        // Reflect the user's camera state in the video views
        if (liveRoomUserProfile.mediaStatus.contains(LiveRoomMediaStatus.CAMERA_OFF)) {
            liveRoomHelper.onVideoToggled(liveRoomUserProfile.id, false)
        } else {
            liveRoomHelper.onVideoToggled(liveRoomUserProfile.id, true)
        }

    }

    private fun onCoHostManagementNotificationBadgeVisibilityChanged(
        badgeVisibility: CoHostManagementNotificationBadgeVisibility?
    ) {
        // The badge is visible only for a non-null report whose isVisible is true; null hides it.
        binding.manageCoHostsBadge.isVisible = badgeVisibility?.isVisible == true
    }

    private fun setRaiseHandBadgeVisible(isVisible: Boolean) {
        binding.raiseHandBadge.isVisible = isVisible
    }

    private fun onEntitlementInfoFetched(entitlementInfo: LiveRoomEntitlementInformation?) {
        this.entitlementInfo = entitlementInfo
    }

    private fun setOnClickListener() {
        binding.run {
            likeButton.setOnClickListener { sendLikeEvent() }
            toolsButton.setOnClickListener { showToolsBottomSheet() }
            closeButton.setOnClickListener {
                leaveLiveRoom()
            }
            waitingRoomCloseBtn.setOnClickListener {
                // The confirmation dialog is shown in the parent manager. fragment-ktx's
                // setFragmentResultListener also listens on parentFragmentManager, so the dialog's
                // "removal_choice" result reaches this listener, and the room closes only when
                // should_continue is true.
                ConfirmationDialog.newInstance(
                    getString(R.string.lr_cohost_exit_confirmation_title),
                    getString(R.string.lr_cohost_exit_confirmation_description),
                    getString(R.string.lr_cohost_stop_confirmation_confirmation)
                ).show(parentFragmentManager, "leave_room_confirm")
                setFragmentResultListener("removal_choice") { _, bundle ->
                    val shouldContinue = bundle.getBoolean("should_continue")
                    if (shouldContinue) {
                        finishLiveRoom()
                    }
                }
            }
            shareButton.setOnClickListener { showShareDialog() }
            chatButton.setOnClickListener { chatFragment?.showSoftKeyboard() }
            giftButton.setOnClickListener {
                showChatGiftsDialog(
                )
            }

            // The request sheet fetches status only when no invitation is pending. This is the
            // same rule as the INVITED branch of the drawer-status observer.
            raiseHandButton.setOnClickListener {
                showRequestCoHostBottomSheet(
                    this@LiveRoomsFragment.viewModel.inviteCoHostDrawerStatus.value != CoHostInviteStatus.INVITED,
                )
            }
            sentGiftsLayout.setOnClickListener {
                // Available only after the entitlements have loaded. The viewer's broadcast role
                // name is passed as a string, or "NONE" when no profile has loaded.
                this@LiveRoomsFragment.viewModel.roomEntitlementsInfo.value?.let {
                    GiftSendersBottomSheet.newInstance(
                        it.roomToken,
                        chatMediaType,
                        this@LiveRoomsFragment.viewModel.currentLiveRoomUserProfile.value?.broadcastRole?.name ?: "NONE"
                    ).also { bottomSheet ->
                        bottomSheet.show(childFragmentManager, bottomSheet.tag)
                    }
                    AnalyticsManager.getInstance().track(
                        Event.VIDEO_ROOM_TOP_GIFTERS_CLICKED,
                        AnalyticsParamUtils.videoRoomInfoParams(it.roomInfo.id, it.roomInfo.title)
                    )
                }
            }

            manageViewersLayout.setOnClickListener { showManageViewersBottomSheet() }

            manageCoHostsButton.setOnClickListener {
                // Opens co-host management for the current room. Its dismissal comes back through
                // ON_CO_HOST_MANAGEMENT_DISMISSED and clears the badge.
                val coHostManagementBottomSheet =
                    ManageCoHostsBottomSheet.newInstance(this@LiveRoomsFragment.viewModel.roomInfo)
                coHostManagementBottomSheet.show(
                    childFragmentManager,
                    coHostManagementBottomSheet.tag
                )
                this@LiveRoomsFragment.viewModel.roomInfo?.let {
                    AnalyticsManager.getInstance().track(
                        Event.VIDEO_ROOM_COHOST_BUTTON_CLICKED,
                        AnalyticsParamUtils.videoRoomInfoParams(it.id, it.title)
                    )
                }
            }
            lrGoBackButton.setOnClickListener {
                // Backing out of the countdown hides the overlay at once, without the fade. A user
                // switching to co-host is sent back to the join-as-co-host screen with their
                // camera facing; anyone else returns to the previous screen, which is told to
                // resume its camera preview.
                hideCountDown(false)
                if (isSwitchToBroadcaster) {
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "live_room_navigation",
                        bundleOf(
                            "live_room_navigation" to LiveRoomNavigation.JOIN_AS_CO_HOST,
                            "IS_FRONT_CAM" to this@LiveRoomsFragment.viewModel.isFrontCam,
                        )
                    )
                } else {
                    setFragmentResult(
                        "navigate_join_live_room",
                        bundleOf("resume_camera_preview" to true)
                    )
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        }

        // Back closes the chat input first; otherwise leaves the room unless the countdown is running
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Handles only two cases. While the countdown runs and the chat input is closed,
                // the press is consumed and does nothing, because the callback stays enabled.
                override fun handleOnBackPressed() {
                    when {
                        chatFragment != null && chatFragment!!.isBottomInputLayoutVisible() -> {
                            chatFragment?.hideMessageInput()
                        }

                        isCountDownRunning.not() -> {
                            leaveLiveRoom()
                        }
                    }
                }
            })
    }

    private fun launchCameraPreview() {
        // The preview starts only when the camera is on. An exception while starting it is printed
        // and not rethrown.
        if (viewModel.isCameraOn) {
            try {
                cameraHelper?.startCameraWithSelector(viewModel.isFrontCam)
                binding.lrBackgroundImageView.isVisible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.lrBackgroundImageView.isVisible = true
        }
    }

    private fun onLiveRoomError(liveRoomError: LiveRoomError?) {
        if (liveRoomError != null) {
            // Cancels the countdown first, so a broadcast cannot start behind the error dialog.
            countdownTimer.cancel()
            when (liveRoomError.type) {
                // A general error blocks the screen until confirmed and then leaves through
                // finishLiveRoom(true), which also ends the room for a host.
                LiveRoomErrorTypes.GeneralError ->
                    DialogUtils.showDialog(
                        requireActivity(),
                        title = liveRoomError.title
                            ?: resources.getString(R.string.error),
                        message = liveRoomError.message
                            ?: resources.getString(R.string.error_generic),
                        isSuccess = false,
                        rippleColor = R.color.neon_red,
                        isCancelable = false,
                        buttonClickCallback = { finishLiveRoom(true) }
                    )

                // Room-state and user-state errors use the dedicated error dialog fragment with
                // isLiveRoomEnd false. Any other error type is ignored.
                LiveRoomErrorTypes.LiveRoomNotFound,
                LiveRoomErrorTypes.LiveRoomNotActive,
                LiveRoomErrorTypes.Unauthorized,
                LiveRoomErrorTypes.UserBanned,
                LiveRoomErrorTypes.UserKicked,
                LiveRoomErrorTypes.UserNotFound,
                LiveRoomErrorTypes.UserNotVerified,
                LiveRoomErrorTypes.UserHasNotEnoughPoints
                ->
                    LiveRoomErrorDialogFragment.newInstance(
                        isLiveRoomEnd = false,
                        liveRoomError
                    ).also {
                        it.show(childFragmentManager, it.tag)
                    }

                else -> {}
            }
        }
    }

    private fun onUserBannedOrKicked(
        liveRoomExpelReason: LiveRoomExpelReason,
        liveRoomErrorTypes: LiveRoomErrorTypes
    ) {
        LiveRoomErrorDialogFragment.newInstance(
            false,
            LiveRoomError(
                liveRoomErrorTypes,
                liveRoomExpelReason.title,
                liveRoomExpelReason.description,
                backgroundImageUrl,
            )
        ).also {
            it.show(childFragmentManager, it.tag)
        }
    }

    private fun onLiveRoomReady() {
        viewModel.getRoomFeedback()
        // If the host is not among the active broadcasters yet, for example a viewer arriving
        // while the host's camera is not publishing, the host slot shows the profile placeholder.
        if (!viewModel.getActiveHostCoHostList().containsKey(viewModel.hostInfo.id)) {
            liveRoomHelper.loadHostProfileImage(backgroundImageUrl ?: "")
            liveRoomHelper.showHostProfileView(true)
        }
        hideCountDown()
        // The countdown overlay is hidden before the engine work starts. A switch to broadcaster
        // reuses the current channel and then clears the flag; otherwise the video engine is set
        // up and the channel joined with a new SurfaceView.
        CoroutineScope(Dispatchers.Main).launch {
            if (isSwitchToBroadcaster) {
                viewModel.switchToBroadcaster(
                    SurfaceView(context),
                    isFrontCam = viewModel.isFrontCam,
                )
                isSwitchToBroadcaster = false
            } else {
                viewModel.setUpVideoEngine()
                viewModel.joinChannel(
                    SurfaceView(context),
                    isFrontCam = viewModel.isFrontCam,
                )
            }
        }
    }

    /**
     * Triggers the logic for a user reacting with a like.
     * Toggles the like button's UI state, performs a network availability check,
     * and routes it to either update the room feedback or locally rollback with a delay.
     */
    private fun sendLikeEvent() {
        viewModel.isLikePressed = !viewModel.isLikePressed
        toggleLikeButton()

        val context = requireContext()
        // The like is shown optimistically. With no network it flips back after 300 ms: for
        // example, unpressed goes to pressed and, 300 ms later, back to unpressed. With a network,
        // the new state is sent as room feedback.
        if (!Utils.isNetworkAvailable(context)) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                viewModel.isLikePressed = !viewModel.isLikePressed
                toggleLikeButton()
            }, 300)  // Delay in milliseconds
        } else {
            viewModel.setRoomFeedback()
        }
    }

    /** Updates the icon of the like button based on whether it is currently toggled on or off. */
    private fun toggleLikeButton() {
        val likeIcon = if (viewModel.isLikePressed) {
            R.drawable.ic_lr_like_pressed
        } else {
            R.drawable.ic_lr_like
        }
        binding.likeButton.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), likeIcon),
        )
    }

    private fun showToolsBottomSheet() {
        // Always opened with isCoHost false, whatever the viewer's actual role.
        val bottomSheet = ToolsBottomSheet.newInstance(
            isCoHost = false,
            liveRoomUserProfile = viewModel.currentLiveRoomUserProfile.value,
        )
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
        viewModel.roomInfo?.let {
            AnalyticsManager.getInstance().track(
                Event.VIDEO_ROOM_TOOLS_BUTTON_CLICKED,
                AnalyticsParamUtils.videoRoomInfoParams(it.id, it.title),
            )
        }
    }

    // region Gifts
    private fun showChatGiftsDialog() {
        // Gifts always target the host, sent as a verified owner. The dialog opens only when
        // roomId is set, but the analytics event is tracked either way.
        val selectedUser = SearchUser(
            id = viewModel.hostInfo.id,
            name = viewModel.hostInfo.name,
            imageURL = viewModel.hostInfo.photoURL,
            role = UserRole.owner,
            isVerified = true,
        )
        roomId?.let { id ->
            giftsDialog = GiftsDialog.newInstance(
                user = selectedUser,
                sectionId = id,
                AppSectionEnum.liveRooms,
                hideUserList = true,
            )
            giftsDialog?.show(childFragmentManager, giftsDialog?.tag)
        }
        AnalyticsManager.getInstance().track(
            Event.EVENT_GIFT_ICON_CLICKED,
            AnalyticsParamUtils.giftIconClickedParams(
                NavigationAppSectionEnum.LiveRoom.screenName,
            ),
        )
    }

    private fun showChatGiftsDialog(sentGift: SentGift?) {
        // The tapped gift's sender becomes the preselected recipient. The enum name is lowercased
        // before valueOf, so OWNER maps to UserRole.owner; a role with no lowercase counterpart
        // makes valueOf throw IllegalArgumentException.
        val selectedUser = sentGift?.sender?.let {
            SearchUser(
                id = it.id,
                name = it.name,
                imageURL = it.imageURL,
                role = UserRole.valueOf(it.role.name.lowercase()),
                isVerified = it.isVerified,
            )
        }
        roomId?.let { id ->
            val giftsDialog = GiftsDialog.newInstance(
                user = selectedUser,
                sectionId = id,
                AppSectionEnum.liveRooms,
                hideUserList = true,
            )
            giftsDialog.show(childFragmentManager, giftsDialog.tag)
        }
        AnalyticsManager.getInstance().track(
            Event.EVENT_GIFT_ICON_CLICKED,
            AnalyticsParamUtils.giftIconClickedParams(
                NavigationAppSectionEnum.LiveRoom.screenName,
            ),
        )
    }

    private fun showGiftsDialog() {
        // Re-shows the Dialog of a gifts dialog that was hidden earlier. It does nothing when none
        // was stored or its Dialog no longer exists.
        if (giftsDialog?.dialog == null) return

        giftsDialog?.dialog?.show()
    }

    private fun hideGiftsDialog() {
        // Hides the stored gifts dialog without dismissing it, so showGiftsDialog can bring it
        // back.
        giftsDialog?.dialog?.let {
            giftsDialog?.dialog?.hide()
        }
    }

    // endregion

    private fun isCoHostBottomSheetShowing(): Boolean {
        // Counts as showing only when the sheet's Dialog is visible, the sheet is not being
        // removed, and the view model's own flag agrees.
        return requestCoHostBottomSheet?.dialog?.isShowing == true &&
            !requestCoHostBottomSheet!!.isRemoving &&
            viewModel.isRaiseHandBottomSheetShowing
    }

    private fun showShareDialog() {
        val shareDialog = ShareDialog()
        val args = Bundle()
        args.putString("appSection", NavigationAppSectionEnum.LiveRoom.screenName)
        // A null roomId is sent as the text "null", since Int?.toString() does not throw.
        args.putString("id", roomId.toString())
        args.putString("title", liveRoomTitle)
        shareDialog.arguments = args
        shareDialog.show(requireActivity().supportFragmentManager, shareDialog.tag)

        shareDialog.setUpListener(
            dismissCallback = {
            },
        )
    }

    private fun showManageViewersBottomSheet() {
        val bottomSheet = ManageViewersBottomSheet.newInstance()
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    private fun showRequestCoHostBottomSheet(fetchStatus: Boolean = true) {
        // Stops a second request sheet from opening over one that is already visible.
        if (isCoHostBottomSheetShowing()) return

        requestCoHostBottomSheet = RequestCoHostBottomSheet.newInstance(
            fetchStatus = fetchStatus,
            hostProfilePicUrl = viewModel.roomInfo.host.photoURL,
            coHostProfilePicUrl = viewModel.currentLiveRoomUserProfile.value?.photoURL,
            roomInfo = viewModel.roomInfo,
        ).apply {
            show(this@LiveRoomsFragment.childFragmentManager, tag)
        }
    }

    private fun showCountDown(isCamOn: Boolean, isFrontCam: Boolean) {
        // Show/hide UI elements based on camera state
        binding.lrGoingLiveCounterTextView.visibility = View.VISIBLE
        binding.lrGoBackButton.visibility = View.VISIBLE
        binding.lrGoingLiveProgress.visibility = View.GONE
        binding.lrMainLayout.visibility = View.GONE
        binding.lrProgressBar.visibility = View.GONE

        // Load background image
        val profileImage = viewModel.getUserProfilePicture()
        ImageUtils.loadBlurredBackgroundImage(binding.lrBackgroundImageView, profileImage)
        val bgVisibility = if (isCamOn) View.GONE else View.VISIBLE
        binding.lrBackgroundImageView.visibility = bgVisibility
        binding.cameraContainer.visibility = if (isCamOn) View.VISIBLE else View.GONE

        binding.lrLiveCountDownLayout.visibility = View.VISIBLE
        launchCameraPreview()
        // Set just before the timer starts, so the back callback and setUpViewsBasedOnUserRole see
        // the countdown as active for its whole run.
        isCountDownRunning = true
        countdownTimer.start()
    }

    internal fun hideCountDown(showVideoView: Boolean = true) {
        // Stops the timer before onFinish can fire, so no broadcast start is requested after the
        // user leaves the countdown.
        countdownTimer.cancel()
        isCountDownRunning = false

        // The camera helper is paused on the UI thread, since hideCountDown may be called from
        // outside it.
        activity?.runOnUiThread {
            cameraHelper?.pauseCamera()
        }

        binding.waitingRoomLayout.visibility = View.GONE
        binding.lrMainLayout.visibility = View.VISIBLE
        binding.lrBackgroundImageView.visibility = View.GONE
        binding.lrProgressBar.visibility = View.GONE

        // The normal path fades the overlay out over the fade_out_300 animation and hides the
        // camera container only when the fade ends. The go-back path hides both at once.
        if (showVideoView){
            ViewUtils().doAnimate(
                binding.lrLiveCountDownLayout,
                requireContext(),
                R.anim.fade_out_300,
                onAnimationEnd = {
                    binding.cameraContainer.visibility = View.GONE
                    binding.lrLiveCountDownLayout.visibility = View.GONE
                })

        } else {
            binding.cameraContainer.visibility = View.GONE
            binding.lrLiveCountDownLayout.visibility = View.GONE
        }
    }

    private fun showReconnectView(amIHost: Boolean, show: Boolean){
        binding.lrReconnectBottomView.visibility = View.GONE
        binding.lrReconnectFullView.visibility = View.GONE

        // Viewers see the host-away text and icon. The host's own view keeps the layout's text.
        if (!amIHost){
            binding.lrReconnectBottomTextView.text = getString(R.string.lr_host_away)
            binding.lrReconnectBottomTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_room_brb, 0, 0, 0)

            binding.lrReconnectTextView.text = getString(R.string.lr_host_away)
            binding.lrReconnectTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_room_brb, 0, 0, 0)
        }

        // With no co-host tiles, the full-screen reconnect view covers the room; otherwise only
        // the bottom strip is used, so co-host video stays visible.
        if (binding.cohostViewContainer.childCount == 0) {
            binding.lrReconnectFullView.visibility = if (show) View.VISIBLE else View.GONE
        }  else{
            binding.lrReconnectBottomView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun leaveLiveRoom() {
        // A host ends the room and a co-host must confirm first. Anyone else, including a user
        // with no loaded profile, leaves at once.
        val broadcastRole = viewModel?.currentLiveRoomUserProfile?.value?.broadcastRole

        when {
            broadcastRole == LiveRoomBroadcastRole.HOST -> {
                finishLiveRoom(true)
                viewModel?.roomInfo?.let { room ->
                    AnalyticsManager.getInstance().track(
                        Event.VIDEO_ROOM_USER_LEFT,
                        AnalyticsParamUtils.videoRoomInfoParams(room.id, room.title)
                    )
                }
            }

            viewModel?.currentLiveRoomUserProfile?.value?.broadcastRole == LiveRoomBroadcastRole.CO_HOST -> {
                ConfirmationDialog.newInstance(
                    title = getString(R.string.lr_cohost_exit_confirmation_title),
                    description = getString(R.string.lr_cohost_exit_confirmation_description),
                    actionLabel = getString(R.string.lr_cohost_stop_confirmation_confirmation),
                ).show(parentFragmentManager, "leave_room_confirm")
            }

            else -> {
                finishLiveRoom(true)
                viewModel?.roomInfo?.let { room ->
                    AnalyticsManager.getInstance().track(
                        Event.VIDEO_ROOM_USER_LEFT,
                        AnalyticsParamUtils.videoRoomInfoParams(room.id, room.title)
                    )
                }
            }
        }

        // Registered on every call, and FragmentManager keeps only one listener per key, so this
        // replaces any earlier "removal_choice" listener. Any result on that key leaves the room,
        // whatever its contents.
        setFragmentResultListener("removal_choice") { _, _ ->
            finishLiveRoom(true)
            viewModel?.roomInfo?.let { room ->
                AnalyticsManager.getInstance().track(
                    Event.VIDEO_ROOM_USER_LEFT,
                    AnalyticsParamUtils.videoRoomInfoParams(room.id, room.title)
                )
            }
        }
    }

    internal fun finishLiveRoom(terminateRoom: Boolean = false) {
        // A host exits only when terminateRoom is true; with false, a host stays put. Every other
        // role leaves the channel, closes the socket and finishes the activity regardless of
        // terminateRoom.
        if(terminateRoom && viewModel.currentLiveRoomUserProfile.value?.broadcastRole?.name == "HOST") {
            viewModel.leaveChannel()
            viewModel.disconnectSocket()
            requireActivity().finish()
            return
        }

        if(viewModel.currentLiveRoomUserProfile.value?.broadcastRole?.name != "HOST") {
            viewModel.leaveChannel()
            viewModel.disconnectSocket()
            requireActivity().finish()
        }
    }

    private fun showLeaveLiveRoomAsCoHostDialog(coHostId: Int) {
        ConfirmationDialog.newInstance(
            title = getString(R.string.lr_cohost_stop_confirmation_title),
            description = getString(R.string.lr_cohost_stop_confirmation_description),
            actionLabel = getString(R.string.lr_cohost_stop_confirmation_confirmation),
        ).show(parentFragmentManager, "leave_room_confirm")

        // On confirmation the co-host goes back to being a participant and their broadcast slot is
        // cancelled for the given id. The result's contents are not checked.
        setFragmentResultListener("removal_choice") { _, _ ->
            viewModel.switchToParticipant()
            viewModel.cancelBroadcast(coHostId)
        }
    }

    private fun showRemoveCoHostDialog(liveRoomUserProfile: LiveRoomUserProfile) {
        RemoveCoHostDialogFragment.newInstance(liveRoomUserProfile.name, viewModel.roomInfo)
            .show(childFragmentManager, "LiveRoomRemoveCoHost")

        // Listens on the child manager, where the removal dialog was shown. The co-host is stopped
        // only when the result carries choice_remove.
        childFragmentManager.setFragmentResultListener(
            "removal_choice",
            this,
        ) { _, bundle ->
            if(bundle.containsKey("choice_remove")){
                viewModel.stopCoHost(liveRoomUserProfile)
            }
        }
    }

    private fun hideGiftSentSuccessView(sentGift: SentGift){
        // First step of the gift-sent sequence. After 3 s the card fades out over 600 ms, and 600
        // ms later it is cleared. Each step checks isFragmentVisible because the Handler callbacks
        // outlive the view.
        Handler(Looper.getMainLooper()).postDelayed({
            if(!isFragmentVisible()) return@postDelayed

            val rightAnimation: Animation = AnimationUtils.loadAnimation(
                context,
                R.anim.fade_out_600
            )
            val animationSet = AnimationSet(true)
            animationSet.addAnimation(rightAnimation)
            binding.giftSentParent.startAnimation(animationSet)

            clearGiftSuccessView(sentGift)
        }, 3000L)
    }

    private fun clearGiftSuccessView(sentGift: SentGift){
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFragmentVisible()) return@postDelayed

            binding.giftSentParent.visibility = View.GONE
            binding.animateView.toggleAnimation(false)

            // A creator message, if there is one, follows. With this card's clearing at 3.6 s, the
            // message appears at 5.6 s, starts fading at 9.6 s and is gone at 10.2 s.
            if(sentGift.message.isNotEmpty()) showCreatorMessage(sentGift)
        }, 600L)
    }

    /**
     * Show creator message
     */
    private fun showCreatorMessage(creatorMessage: SentGift) {
        // Load profile picture of the user
        GlideApp.with(requireContext())
            .load(creatorMessage.receiver.imageURL)
            .placeholder(R.drawable.live_chat_placeholder)
            .into(binding.creatorMessageUserIcon)

        // Set user name and message
        binding.creatorMessageUserName.text = creatorMessage.receiver.name
        binding.creatorMessageDesc.text = creatorMessage.message

        // Waits two seconds before sliding and fading the message in, and schedules its removal
        // only if the fragment is still visible then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                binding.creatorMessageParent.visibility = View.VISIBLE
                val fadeAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.fade_in_500)
                val slideAnimation =
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_in_right_500
                    )
                val animationSet = AnimationSet(true).apply {
                    addAnimation(slideAnimation)
                    addAnimation(fadeAnimation)
                }
                binding.creatorMessageParent.startAnimation(animationSet)
                hideCreatorMessage(creatorMessage)
            }
        }, 2000L)
    }

    /**
     * Hide creator message
     */
    private fun hideCreatorMessage(
        creatorMessage: SentGift
    ) {
        // Keeps the creator message up for four seconds, then fades it out and clears it after the
        // 600 ms fade.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                val fadeAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.fade_out_600)
                val animationSet = AnimationSet(true).apply {
                    addAnimation(fadeAnimation)
                }
                binding.creatorMessageParent.startAnimation(animationSet)
                clearCreatorMessage()
            }
        }, 4000L)
    }

    private fun clearCreatorMessage() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                binding.creatorMessageParent.visibility = View.GONE
            }
        }, 600)
    }

    private fun isFragmentVisible(): Boolean {
        // Used by every delayed gift and message callback. It is false once the fragment is
        // detached or hidden, so those callbacks return without touching binding.
        return isAdded && isVisible
    }

    private fun onUserProfileImageFetched(imageUrl: String) {
    }

    /**
     * Show toast
     */
    private fun showCustomToast(message: String) {
        // Builds a long toast from the white toast layout, so the message can use custom styling.
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.layout_white_toast, null)

        val text: TextView = layout.findViewById(R.id.customToastText)
        text.text = message

        val toast = Toast(context)
        toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        toast.show()
    }

    private fun requestPermissions(
        fragment: Fragment,
        activityResultLauncher: ActivityResultLauncher<Array<String>>?,
        permissionGranted: () -> Unit,
    ) {
        // With both permissions granted, the callback runs immediately. If a rationale is due for
        // either permission, the settings dialog is shown instead of the system prompt. A null
        // launcher makes the request do nothing.
        val activity = fragment.requireActivity()
        if (!isPermissionGranted(activity)) {
            val shouldShowRationale = checkPermissionRationale(
                activity,
                permissionsToRequest
            )
            if (shouldShowRationale)
                showEnablePermissionFromSettingsDialog()
            else
                activityResultLauncher?.launch(permissionsToRequest)
        } else
            permissionGranted()
    }

    private fun isPermissionGranted(context: Context?): Boolean {
        // A null context counts as not granted. Both the microphone and the camera must be
        // granted.
        if (context != null) {
            val recordPermissionGranted = ActivityCompat.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
            val cameraPermissionGranted = ActivityCompat.checkSelfPermission(
                context, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
            return recordPermissionGranted && cameraPermissionGranted
        }
        return false
    }

    private fun checkPermissionRationale(activity: Activity, permissions: Array<String>): Boolean {
        var isBothRationaleNeeded = false
        // Despite the variable's wording, this is an OR across the permissions. For example, a
        // rationale for the camera but not for audio still returns true.
        permissions.forEach {
            isBothRationaleNeeded = (isBothRationaleNeeded || ActivityCompat.shouldShowRequestPermissionRationale(activity, it))
        }

        return isBothRationaleNeeded
    }

    private fun showEnablePermissionFromSettingsDialog() {
        val predefinedFragment = childFragmentManager.findFragmentByTag("LiveRoomPermissionsDialog")
        // The tag check stops a second dialog from stacking on one that is already open.
        // Cancelling it hides the screen loader left by the invitation reply.
        if (predefinedFragment !is LiveRoomPermissionsDialog) {
            LiveRoomPermissionsDialog.newInstance()
                .show(childFragmentManager, "LiveRoomPermissionsDialog")
            childFragmentManager.setFragmentResultListener(
                "permission_choice",
                this
            ) { _, bundle ->
                if (bundle.containsKey("choice_cancel")) {
                    toggleScreenLoader(false)
                }
            }
        }
    }

    fun isMessageInputVisible(): Boolean {
        // False when the chat has not been set up yet.
        return chatFragment?.isBottomInputLayoutVisible() ?: false
    }
}
