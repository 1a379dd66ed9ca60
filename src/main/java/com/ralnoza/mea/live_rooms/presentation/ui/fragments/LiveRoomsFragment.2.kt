package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.databinding.FragmentLiveRoomsBinding
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.AnnouncementManager
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.CameraPreviewHelper
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.LiveRoomVideoViewHelper
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment
import com.ralnoza.mea.utils.ImageUtils

class LiveRoomsFragment : Fragment() {

    private var showWaitingView: Boolean = false
    private var isJoin: Boolean = false
    private var roomId: Int? = null

    private lateinit var liveRoomHelper: LiveRoomVideoViewHelper
    private var cameraHelper: CameraPreviewHelper? = null
    private var announcementManager: AnnouncementManager? = null
    private var backgroundImageUrl: String? = null
    private var resumeStream: Boolean = false
    private var chatFragment: LiveChatV2Fragment? = null
    private lateinit var countdownTimer: CountDownTimer

    lateinit var binding: FragmentLiveRoomsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveRoomsBinding.inflate(inflater, container, false)
        cameraHelper = CameraPreviewHelper(binding.cameraContainer, requireContext(), this)
        // Keyboard check: the height the visible frame lacks at the bottom. With a 2000 px root
        // and r.bottom 1200, keypadHeight is 800 and the input stays; at r.bottom 2000 it is 0 and
        // the chat input is hidden.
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
        // Scoped to the activity, so this ViewModel's state outlives the fragment view and is
        // shared with other fragments of the same activity.
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(LiveRoomsViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        // A join opens on the waiting room layout.
        if (isJoin) {
            showWaitingView = false
            binding.waitingRoomLayout.visibility = View.VISIBLE
        }

        binding.lrProgressBar.visibility = View.VISIBLE
        // If the argument key is present, its value is used even when that value is null; the
        // profile picture is only the fallback for a missing key.
        backgroundImageUrl =
            if (arguments != null && requireArguments().containsKey("ROOM_IMAGE_URL")) {
                arguments?.getString("ROOM_IMAGE_URL")
            } else {
                viewModel.userProfilePicture
            }
        ImageUtils.loadBlurredBackgroundImage(binding.lrBackgroundImageView, backgroundImageUrl)
        binding.lrBackgroundImageView.visibility = View.VISIBLE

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
        // With no roomId, entitlements are never requested.
        roomId?.toInt()?.let {
            viewModel.getRoomEntitlements(it)
        }
    }

    override fun onResume() {
        if (viewModel != null) {
            val currentUserId = viewModel?.currentUserId
            if (resumeStream) {
                // A user id of 0 is skipped here and in onPause, so no stream call is made for it.
                if (viewModel != null && viewModel!!.currentUserId != 0) {
                    // Cleared before restoring, so later resumes without a new pause do nothing.
                    resumeStream = false
                    // If the current user was video streaming before and
                    // 1. If the user is a host, update video status
                    // 2. If the user is an audience, resume the video again
                    if (viewModel?.currentLiveRoomUserProfile != null && viewModel?.currentLiveRoomUserProfile?.value != null && viewModel?.currentLiveRoomUserProfile!!.value!!.broadcastRole == LiveRoomBroadcastRole.HOST) {
                        // Hosts get the same call as in onPause, so the host video status is
                        // switched back for the pair.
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
        // Consumes back on key-up. With the chat layout hidden, back goes to the activity
        // dispatcher; otherwise it only closes the chat input and the fragment stays.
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
            if (currentUserId != null) {
                if (viewModel?.isUserCamOn(currentUserId) == true) {
                    if (viewModel != null && viewModel!!.currentUserId != 0) {
                        // Set only when the camera was on at pause, so onResume restores video
                        // only for a stream this fragment paused.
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
        countdownTimer.cancel()
    }

}
