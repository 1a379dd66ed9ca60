package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.databinding.FragmentLiveRoomsBinding
import com.ralnoza.mea.live_rooms.data.models.LiveRoomError
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomErrorTypes
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomNavigation
import com.ralnoza.mea.live_rooms.data.models.enums.RoomFeedbackType
import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomAnnouncement
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.CoHostControlsBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.CoHostInviteStatus
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.AnnouncementManager
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.LiveRoomVideoViewHelper
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMedia
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import timber.log.Timber

class LiveRoomsFragment : Fragment() {
    private lateinit var binding: FragmentLiveRoomsBinding
    private var isJoin = false

    private lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>

    private var isSwitchToBroadcaster = false

    private lateinit var liveRoomHelper: LiveRoomVideoViewHelper
    private lateinit var announcementManager: AnnouncementManager

    private fun setUpObservers() {
        viewModel.onRoomEntitlementsReady
            .observe(this) {
                if (it) {
                    // Broadcast starts only once both flags are true, and either observer may see
                    // the second one arrive, so both check. Resetting to false stops the cached
                    // LiveData value from starting it again on a later emission.
                    if (viewModel.onStartBroadcast.value == true) {
                        onLiveRoomReady()
                        viewModel.onStartBroadcast.value = false
                    }

                    // Chat is set up only when entitlements are ready and isJoin is set.
                    if (isJoin) {
                        setupChat()
                    }
                }
            }

        viewModel.onStartBroadcast
            .observe(this) {
                if (it && viewModel.onRoomEntitlementsReady.value == true) {
                    onLiveRoomReady()
                    // Same reset as in the entitlements observer, so onLiveRoomReady runs once per
                    // start request.
                    viewModel.onStartBroadcast.value = false
                }
            }

        viewModel.onStartBroadcastError
            .observe(this) {
                // A missing title or message falls back to generic strings, so the dialog always
                // has text.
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
                    dialogAction = {
                        if (isAdded) {
                            requireActivity().finish()
                        }
                    },
                )
            }

        // Cancelling restores the raise-hand button and co-host container and drops the pending
        // switch to broadcaster.
        viewModel.onCancelBroadcast.observe(viewLifecycleOwner) {
            isSwitchToBroadcaster = false
            binding.raiseHandButton.visibility = View.VISIBLE
            binding.cohostViewContainer.visibility = View.VISIBLE
        }

        viewModel.onRoleChangedToCoHost.observe(this) {
            liveRoomHelper.addCoHostView(
                uid = it.uid,
                surfaceView = it.surfaceView,
                liveRoomUserProfile = it.userInfo,
            )
        }

        viewModel.showReplyToCoHostInvitationLoader.observe(this) {
            toggleScreenLoader(true)
        }

        // This flag has a second observer further down that clears the raise-hand badge. Both
        // react to the same true value.
        viewModel.onReplyToCoHostInvitation.observe(this) {
            if (it) {
                requestPermissions(
                    fragment = this,
                    activityResultLauncher = activityResultLauncher,
                ) {
                    // isSwitchToBroadcaster is set only from the permission callback, not when the
                    // reply arrives. onCancelBroadcast sets it back to false.
                    isSwitchToBroadcaster = true
                }
            }
        }

        viewModel.onJoinAsCoHost.observe(this) {
            if (it) {
                // The result goes through the activity's fragment manager under
                // "live_room_navigation", with the same string as the bundle key.
                requireActivity().supportFragmentManager.setFragmentResult(
                    "live_room_navigation",
                    bundleOf(
                        "live_room_navigation" to LiveRoomNavigation.JOIN_AS_CO_HOST,
                    ),
                )

                // LiveData replays its last value to new observers, so without this reset a
                // re-subscribe would navigate to JOIN_AS_CO_HOST again.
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

        viewModel.roomEntitlementsInfo.observe(viewLifecycleOwner) {
            onEntitlementInfoFetched(it)

            // Screen analytics are sent on every emission of entitlement info, not just the first.
            AnalyticsManager.getInstance().track(
                ScreenEvent.EVENT_VIDEO_ROOM_SCREEN,
                AnalyticsParamUtils.videoRoomInfoParams(
                    viewModel.roomInfo.id,
                    viewModel.roomInfo.title,
                ),
            )
        }

        viewModel.currentLiveRoomUserProfile.observe(viewLifecycleOwner) {
            setUpViewsBasedOnUserRole(it)
        }

        viewModel.onUserUpdated.observe(viewLifecycleOwner) {
            onUserUpdated(it)
        }

        viewModel.onHostProfileInfoUpdated.observe(viewLifecycleOwner) {
            // A null host profile leaves the host view unchanged.
            it?.let { liveRoomHelper.updateHostInfo(it) }
        }

        viewModel.roomEntitlementsError.observe(viewLifecycleOwner) {
            onLiveRoomError(it)
        }

        // Kick and ban share one handler, and only the error type passed tells them apart.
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

        // Socket errors are wrapped as GeneralError but keep their own title and message.
        viewModel.onLiveRoomErrorReceived.observe(viewLifecycleOwner) {
            onLiveRoomError(
                liveRoomError = LiveRoomError(
                    errorType = LiveRoomErrorTypes.GeneralError,
                    title = it.title,
                    message = it.message,
                ),
            )
        }

        viewModel.onGeneralErrorReceived.observe(viewLifecycleOwner) {
            // Only true shows the generic error, and false is ignored.
            if (it) {
                onLiveRoomError(
                    liveRoomError = LiveRoomError(
                        errorType = LiveRoomErrorTypes.GeneralError,
                    ),
                )
            }
        }

        viewModel.showCoHostControlsBottomSheet.observe(viewLifecycleOwner) {
            val coHostControlsBottomSheet = CoHostControlsBottomSheet.newInstance(it)
            coHostControlsBottomSheet.show(childFragmentManager, coHostControlsBottomSheet.tag)
        }

        viewModel.leaveLiveRoomAsCoHost.observe(viewLifecycleOwner) {
            showLeaveLiveRoomAsCoHostDialog(it)
        }

        viewModel.inviteCoHostDrawerStatus.observe(viewLifecycleOwner) {
            when (it) {
                CoHostInviteStatus.APPROVED -> {
                    showRequestCoHostBottomSheet(false)
                }
                CoHostInviteStatus.REJECTED -> {
                    showRequestCoHostBottomSheet(false)
                }
                // An invite shows the raise-hand badge. REJECTED and APPROVED close the sheet but
                // leave the badge. CANCELLED, a reply or hideRaiseHandBadge clears it.
                CoHostInviteStatus.INVITED -> {
                    showRequestCoHostBottomSheet(
                        visible = viewModel.inviteCoHostDrawerStatus.value != CoHostInviteStatus.INVITED,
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

        viewModel.onReplyToCoHostInvitation.observe(this) {
            if (it) {
                setRaiseHandBadgeVisible(false)
            }
        }

        viewModel.hideRaiseHandBadge.observe(this) {
            if (it) {
                setRaiseHandBadgeVisible(false)
                // Reset for the same reason: a replayed true would hide the badge again.
                viewModel.hideRaiseHandBadge.value = false
            }
        }

        viewModel.onRoomAnnouncement.observe(viewLifecycleOwner) {
            announcementManager.addAnnouncement(it)
        }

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

        // first is the media and second is the user id. The moderator button for that user is
        // shown disabled after the server acknowledges.
        viewModel.onDisableUserMediaAcknowledgment.observe(this) {
            when (it.first) {
                LiveRoomMedia.microphone -> {
                    liveRoomHelper.updateMicButtonForModerator(
                        userId = it.second,
                        isEnabled = false,
                    )
                }

                LiveRoomMedia.camera -> {
                    liveRoomHelper.updateCameraButtonForModerator(
                        userId = it.second,
                        isEnabled = false,
                    )
                }

                else -> {}
            }
        }

        // Someone else turned off the current user's media. The local tile is updated first, then
        // a 3000 ms (3 s) announcement names the initiator.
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
            // Null count updates are skipped and the last shown count stays.
            it ?: return@observe
            binding.usersCount.text = it.count
        }

        viewModel.onRoomFeedback.observe(viewLifecycleOwner) {
            it ?: return@observe
            // A null feedback leaves the icon as is. The when covers every RoomFeedbackType, so a
            // new value must be mapped here before this compiles.
            it.feedback?.let { feedback ->
                binding.likeButton.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), when (feedback) {
                        RoomFeedbackType.POSITIVE -> R.drawable.ic_lr_like_pressed
                        RoomFeedbackType.NEUTRAL -> R.drawable.ic_lr_like
                    }),
                )
            }
        }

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


}
