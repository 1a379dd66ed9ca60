package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.view.SurfaceView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.FragmentLiveRoomsBinding
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomMediaStatus
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomNavigation
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomPermissionRole
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftingHUDInfo
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.LiveRoomVideoViewHelper
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomUserJoinedInfo
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomUserMuteToggledInfo
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomUserVideoToggledInfo
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.GlideApp
import timber.log.Timber

class LiveRoomsFragment : Fragment() {

    lateinit var binding: FragmentLiveRoomsBinding
    private lateinit var liveRoomHelper: LiveRoomVideoViewHelper
    private lateinit var liveRoomBroadcastRole: LiveRoomBroadcastRole
    private lateinit var liveRoomPermissionRole: LiveRoomPermissionRole

    private var isCountDownRunning: Boolean = false

    private var liveRoomTitle: String? = null
    private var backgroundImageUrl: String? = null
    private var isLayoutReady = false
    private var isJoin = false
    private var roomId: Int? = null

    /** Layout stuff **/

    private fun setUpViewsBasedOnUserRole(profile: LiveRoomUserProfile) {
        // The body runs only for the first profile. Roles are captured once, and later profile
        // updates leave the layout as it is.
        if (!isLayoutReady) {
            liveRoomBroadcastRole = profile.broadcastRole
            liveRoomPermissionRole = profile.permissionRole

            // A host rejoining skips the normal role layout. It hands navigation back through a
            // fragment result on the activity's fragment manager, so the listener must register
            // for the key "live_room_navigation".
            if (isJoin && liveRoomBroadcastRole == LiveRoomBroadcastRole.HOST) {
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
                // This is set before the early return so a repeated profile cannot post the rejoin
                // navigation result a second time.
                isLayoutReady = true
                return
            }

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

                    // The clone keeps the toolbar's other constraints. The chat button's start is
                    // cleared first so that it is anchored only by its end, 10dp before the
                    // co-host button.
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

                // Viewers never go through prepareToGoLive, so the countdown flag is reset here
                // and the room is reported ready straight away.
                LiveRoomBroadcastRole.NONE -> {
                    binding.raiseHandButton.isVisible = true
                    binding.giftButton.isVisible = true
                    isCountDownRunning = false
                }
                else -> {}
            }

            when (liveRoomPermissionRole) {
                LiveRoomPermissionRole.OWNER -> {
                    binding.toolsButton.isVisible = true
                    binding.manageCoHostsButton.isVisible = true
                }

                // This is applied after the broadcast-role set. For a moderator who is also host,
                // this anchor to the raise-hand button replaces the one made above.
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
            // While a countdown runs, the room is not marked ready here.
            if (!isCountDownRunning) {
                onLiveRoomReady()
            }
        }

        // This covers the normal path so the whole setup above runs only once.
        isLayoutReady = true
    }

    private fun onGiftingHUDInfoUpdated(giftingHUDInfo: GiftingHUDInfo?) {
        giftingHUDInfo?.let {
            setHUDVisibility(it.hudDisplayMode)
            binding.giftsCount.text = it.totalGiftsAwarded
            binding.pointsCount.text = it.totalPointsAwarded

            val topGifters = arrayOf(
                binding.senderProfileImage1,
                binding.senderProfileImage2,
                binding.senderProfileImage3
            )

            // The HUD has three image slots, so at most the first three gifters are loaded. A
            // shorter list fills only the leading slots.
            for (i in 0 until giftingHUDInfo.topGifters.size) {
                if (i == 3) break
                GlideApp.with(requireContext()).load(giftingHUDInfo.topGifters[i].imageURL)
                    .into(topGifters[i])
            }

        }
    }

    private fun prepareToGoLive() {
        // Without arguments, nothing is configured and no countdown is shown. Missing keys default
        // to camera on, front camera and mic on.
        arguments?.let {
            liveRoomTitle = it.getString("LIVE_ROOM_TITLE")
            viewModel.setCameraOn(it.getBoolean("IS_CAMERA_ON", true))
            viewModel.setFrontCam(it.getBoolean("IS_FRONT_CAM", true))
            viewModel.setMicOn(it.getBoolean("IS_MIC_ON", true))
            // The view model is updated first so the countdown preview reads the values passed in.
            showCountDown(viewModel.isCameraOn(), viewModel.isFrontCam())
            // The mute icon shows only while the mic is off.
            binding.topMuteIcon.isVisible = !viewModel.isMicOn()
        }
    }

    fun toggleScreenLoader(isVisible: Boolean) {
        // The overlay and progress bar are always shown or hidden together.
        binding.loadingOverlay.isVisible = isVisible
        binding.lrProgressBar.isVisible = isVisible
    }

    private fun onUserVideoToggled(videoToggledInfo: LiveRoomUserVideoToggledInfo) {
        Timber.d("onUserVideoToggled ${videoToggledInfo.uid}")
    }

    private fun onUserMuteToggled(muteToggledInfo: LiveRoomUserMuteToggledInfo) {
        Timber.d("onUserMuteToggled ${muteToggledInfo.uid}")
    }


    private fun removeParticipant(uid: Int) {
        val mUid = liveRoomHelper.hostId
        // Any user who is not the known host, including the case where no host id is set yet, is
        // removed as a co-host view.
        if (mUid == null || mUid != uid) {
            // If the current user was the one removed, the viewer controls come back.
            if (viewModel.currentUserId == uid) {
                binding.raiseHandButton.isVisible = true
                binding.giftButton.isVisible = true
            }
            liveRoomHelper.removeCostHostView(uid)
        } else {
            // When the host leaves, the profile placeholder is shown in its camera-off form and
            // host options are hidden.
            liveRoomHelper.showHostProfileView(true)
            binding.hostOptionsView.isVisible = false
        }
    }

    /** RTC Stuff **/

    private fun setUpCurrentUserStream(liveRoomJoinSuccessInfo: LiveRoomUserJoinedInfo) {
        println("Agora-- Participant ID ${liveRoomJoinSuccessInfo.uid}")

        // Only HOST and CO_HOST get a video view. Any other role is ignored.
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
        // Clearing the container first keeps at most one surface in it.
        binding.hostVideoViewContainer.removeAllViews()
        binding.hostVideoViewContainer.addView(SurfaceView(context))
    }
}
