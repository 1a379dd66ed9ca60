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

class LiveRoomsFragment : Fragment() {

    private lateinit var binding: FragmentLiveRoomsBinding

    private var liveRoomPermissionRole: LiveRoomPermissionRole? = null
    private var liveRoomBroadcastRole: LiveRoomBroadcastRole? = null
    private var roomId: Int? = null
    private var backgroundImageUrl: String? = null
    private var liveRoomTitle: String? = null
    private var isJoin: Boolean = false
    private var showWaitingView: Boolean = false
    private var showCohostJoinToast = false
    private val chatMediaType: String = "liveRooms"

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private var countdownTimer: CountDownTimer? = null
    private var isCountDownRunning = true
    private var isLayoutReady = false
    private var resumeStream: Boolean = false
    private var isSwitchToBroadcaster = false
    private var cameraHelper: CameraPreviewHelper? = null
    private var liveRoomHelper: LiveRoomVideoViewHelper? = null
    private var giftsDialog: GiftsDialog? = null

    private val permissionsToRequest = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )

    private var announcementManager: AnnouncementManager? = null
    private var requestCoHostBottomSheet: RequestCoHostBottomSheet? = null

    private var entitlementInfo: LiveRoomEntitlementInformation? = null

    private var chatFragment: LiveChatV2Fragment? = null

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

        // This is null only when there are no arguments. A missing key yields 0.
        roomId = arguments?.getInt(EXTRA_ROOM_ID)
        // A missing arguments bundle or key counts as not joining.
        isJoin = arguments?.getBoolean(EXTRA_ROOM_IS_JOIN) == true

        // The ticks and the finish handler write to binding and viewModel, so this timer may only
        // be started after the view is created and viewModel is set.
        countdownTimer = object : CountDownTimer(5000, 1000) { // 5 seconds, tick every second
            override fun onTick(millisUntilFinished: Long) {
                // The +1 makes the display count 5 down to 1 rather than 4 down to 0. The first
                // tick arrives with about 4999 ms left, and 4999 / 1000 + 1 = 5.
                val secondsLeft = (millisUntilFinished / 1000) + 1
                binding.lrGoingLiveCounterTextView.text = secondsLeft.toString()
            }

            override fun onFinish() {
                // Marks the countdown as done before the broadcast starts.
                isCountDownRunning = false
                viewModel.startBroadcast()
                binding.lrGoingLiveTextView.text =
                    getString(R.string.lr_createroom_starting_label)
                binding.lrGoingLiveCounterTextView.visibility = View.INVISIBLE
                binding.lrGoBackButton.visibility = View.INVISIBLE
                binding.lrGoingLiveProgress.visibility = View.VISIBLE
                binding.cohostViewContainer.visibility = View.VISIBLE
                // Chat is set up here only for a room that was not joined.
                if(!isJoin){
                    setupChat()
                }
                // This step is skipped when the fragment is hosted by another activity.
                if(requireActivity() is LiveRoomsActivity){
                    (requireActivity() as LiveRoomsActivity).setResumeLocalCamera(false)
                }
                // This flag is set only by the co-host joined event, so a countdown that a host
                // starts shows no toast.
                if(showCohostJoinToast){
                    val message =
                        requireContext().getString(R.string.lr_cohost_broadcaststarted_toast)
                    showCustomToast(message)
                }
            }
        }

        childFragmentManager.setFragmentResultListener("hide_chat_clicked", this) { _, bundle ->
            val isHide = bundle.getBoolean("hide_chat_button")

            // A false value is ignored, so this listener never shows the input again.
            if (isHide) {
                chatFragment?.hideMessageInput()
            }
        }
        childFragmentManager.setFragmentResultListener(
            ON_CO_HOST_MANAGEMENT_DISMISSED,
            this
       ) { _, _ ->
            binding.manageCoHostsBadge.visibility = View.GONE
       }
        childFragmentManager.setFragmentResultListener("hide_chat_controls", this){ _, bundle ->
            val hide = !bundle.getBoolean("hide_chat_control_buttons")
            binding.bottomToolbarContainer.visibility = if(hide) View.VISIBLE else View.GONE
        }


        // This listens on the parent manager, unlike the other listeners, so the result has to be
        // set at the parent's level.
        parentFragmentManager.setFragmentResultListener("live_room_ch_status", this) { _, bundle ->
            if(bundle.containsKey("live_room_navigation")){
                if(bundle.getSerializable("live_room_navigation") == LiveRoomCoHostEvents.CO_HOST_JOINED){
                    viewModel.setCameraOn(bundle.getBoolean(EXTRA_IS_CAMERA_ON))
                    viewModel.setFrontCam(bundle.getBoolean(EXTRA_IS_FRONT_CAM))
                    // The mic defaults to on when the key is missing. The camera and front-camera
                    // flags default to false.
                    viewModel.setMicOn(bundle.getBoolean(EXTRA_IS_MIC_ON, true))
                    binding.raiseHandButton.visibility = View.GONE
                    isSwitchToBroadcaster = true
                    // The main layout is hidden while the countdown switches this viewer into a
                    // broadcaster.
                    binding.lrMainLayout.visibility = View.GONE
                    showCountDown(viewModel.isCameraOn(), viewModel.isFrontCam())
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
        childFragmentManager.setFragmentResultListener("show_gifts_dialog", this){ _, _ ->
            showChatGiftsDialog()
        }


        // On Android 11 and newer, the IME insets move the chat by hand. On older versions the
        // window resizes instead.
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
                    // The system bar inset is subtracted so the chat sits on the keyboard. For
                    // example, an IME of 900 with a 48 bar gives a margin of 852.
                    layoutParams.bottomMargin = imeHeight - insetsCompat.bottom
                    binding.chatLayout.layoutParams = layoutParams
                } else {
                    // Reset layout when keyboard is hidden
                    val layoutParams =
                        binding.chatLayout.layoutParams as ConstraintLayout.LayoutParams
                    // imeHeight is normally 0 while the keyboard is hidden, which resets the
                    // margin.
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
    }



    /**
     * Registered as a property initializer so the launcher exists before the fragment reaches the
     * created state, as the Activity Result API requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val granted = permissions.entries.all { it.value }
            if (granted) {
                // postValue delivers the value later on the main thread, not during this callback.
                viewModel.onReplyToCoHostInvitation.postValue(true)
            } else {
                showEnablePermissionFromSettingsDialog()
            }
        }

}
