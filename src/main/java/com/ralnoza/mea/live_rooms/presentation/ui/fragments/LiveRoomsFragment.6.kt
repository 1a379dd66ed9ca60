package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.os.CountDownTimer
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.databinding.FragmentLiveRoomsBinding
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementInformation
import com.ralnoza.mea.live_rooms.data.models.LiveRoomError
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomErrorTypes
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomMediaStatus
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomNavigation
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.CoHostInviteStatus
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.GiftSendersBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomErrorDialogFragment
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.CameraPreviewHelper
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.LiveRoomVideoViewHelper
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel
import com.ralnoza.mea.live_rooms.socket.model.response.CoHostManagementNotificationBadgeVisibility
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomExpelReason
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.ConfirmationDialog
import com.ralnoza.mea.utils.DialogUtils

class LiveRoomsFragment : Fragment() {
    private lateinit var binding: FragmentLiveRoomsBinding
    lateinit var viewModel: LiveRoomsViewModel
    private lateinit var countdownTimer: CountDownTimer
    /**
     * Gates the back handler: back cannot leave the room while this is true.
     */
    private var isCountDownRunning = false
    private var backgroundImageUrl: String? = null

    private lateinit var liveRoomHelper: LiveRoomVideoViewHelper
    private var isSwitchToBroadcaster: Boolean = false
    private var cameraHelper: CameraPreviewHelper? = null
    private val chatMediaType = ""
    private var entitlementInfo: LiveRoomEntitlementInformation? = null
    private var chatFragment: LiveChatV2Fragment? = null

    /**
     * Mic and camera are set independently, so a profile both muted and camera-off turns both off.
     * Any status set lacking a flag means that media is on.
     */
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
        // A null visibility object or a null isVisible hides the badge.
        binding.manageCoHostsBadge.isVisible = badgeVisibility?.isVisible == true
    }

    private fun setRaiseHandBadgeVisible(isVisible: Boolean) {
        binding.raiseHandBadge.isVisible = isVisible
    }

    /**
     * Overwritten on each fetch, including with null.
     */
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
                ConfirmationDialog.newInstance(
                    getString(R.string.lr_cohost_exit_confirmation_title),
                    getString(R.string.lr_cohost_exit_confirmation_description),
                    getString(R.string.lr_cohost_stop_confirmation_confirmation)
                ).show(parentFragmentManager, "leave_room_confirm")
                // Registering again on each tap replaces the earlier "removal_choice" listener, so
                // one choice never finishes the room twice. A missing "should_continue" reads as
                // false and keeps the room open.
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

            raiseHandButton.setOnClickListener {
                showRequestCoHostBottomSheet(
                    viewModel.inviteCoHostDrawerStatus.value != CoHostInviteStatus.INVITED,
                )
            }
            sentGiftsLayout.setOnClickListener {
                // Without entitlement info the tap opens nothing and tracks nothing.
                viewModel.roomEntitlementsInfo.value?.let {
                    GiftSendersBottomSheet.newInstance(
                        it.roomToken,
                        chatMediaType,
                        viewModel.currentLiveRoomUserProfile.value?.broadcastRole?.name ?: "NONE"
                    ).also { bottomSheet ->
                        bottomSheet.show(childFragmentManager, bottomSheet.tag)
                    }
                    AnalyticsManager.getInstance().track(
                        Event.VIDEO_ROOM_TOP_GIFTERS_CLICKED,
                        AnalyticsParamUtils.videoRoomInfoParams(it.roomInfo.id, it.roomInfo.title)
                    )
                }
            }

            manageViewersLayout.setOnClickListener {
            }

            manageCoHostsButton.setOnClickListener {
                val coHostManagementBottomSheet =
                    ManageCoHostsBottomSheet.newInstance(viewModel.roomInfo)
                coHostManagementBottomSheet.show(
                    childFragmentManager,
                    coHostManagementBottomSheet.tag
                )
                // The bottom sheet opens even when roomInfo is null. Only the analytics event
                // needs it.
                viewModel.roomInfo?.let {
                    AnalyticsManager.getInstance().track(
                        Event.VIDEO_ROOM_COHOST_BUTTON_CLICKED,
                        AnalyticsParamUtils.videoRoomInfoParams(it.id, it.title)
                    )
                }
            }
            lrGoBackButton.setOnClickListener {
                hideCountDown(false)
                // The co-host path only posts the navigation result, including the camera facing,
                // to the activity's manager and does not pop. The other path asks the previous
                // screen to resume its camera preview and then pops the activity back stack.
                if (isSwitchToBroadcaster) {
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "live_room_navigation",
                        bundleOf(
                            "live_room_navigation" to LiveRoomNavigation.JOIN_AS_CO_HOST,
                            "IS_FRONT_CAM" to viewModel.isFrontCam,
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
                override fun handleOnBackPressed() {
                    when {
                        // Closing an open chat input takes priority over leaving.
                        chatFragment != null && chatFragment!!.isBottomInputLayoutVisible() -> {
                            chatFragment?.hideMessageInput()
                        }

                        // While the countdown runs this branch is skipped, yet the callback stays
                        // enabled, so back is consumed and does nothing.
                        isCountDownRunning.not() -> {
                            leaveLiveRoom()
                        }
                    }
                }
            })
    }

    private fun launchCameraPreview() {
        // If the camera start throws, the background image keeps whatever visibility it had. A
        // null cameraHelper starts nothing but still hides the background.
        if (viewModel.isCameraOn()) {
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
            // The countdown is cancelled before any dialog, so it cannot keep running behind the
            // error. A null error does nothing.
            countdownTimer.cancel()
            when (liveRoomError.type) {
                // Missing title or message fall back to generic strings. The dialog can't be
                // cancelled, so the only way out is its positive action, which finishes the room.
                LiveRoomErrorTypes.GeneralError ->
                    DialogUtils.showDialog(
                        requireActivity(),
                        title = liveRoomError.title
                            ?: resources.getString(R.string.error),
                        description = liveRoomError.message
                            ?: resources.getString(R.string.error_generic),
                        isCancelable = false,
                        null,
                        textColor = R.color.neon_red,
                        onPositiveAction = { finishLiveRoom() }
                    )

                // These types get the dedicated error dialog (not the leave-party variant). Any
                // type not listed here shows nothing.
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
                        forLeaveParty = false,
                        liveRoomError
                    ).also {
                        it.show(childFragmentManager, it.tag)
                    }

                else -> {}
            }
        }
    }

    /**
     * Builds the error shown on expulsion from the server-supplied reason. backgroundImageUrl may
     * still be null here.
     */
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


}
