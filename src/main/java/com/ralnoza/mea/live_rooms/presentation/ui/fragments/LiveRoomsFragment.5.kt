package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.databinding.FragmentLiveRoomsBinding
import com.ralnoza.mea.live_rooms.data.models.LiveRoomError
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomErrorTypes
import com.ralnoza.mea.live_rooms.data.models.gifts.HUDDisplayMode
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomErrorDialogFragment
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomExpelDialogFragment
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.LiveRoomVideoViewHelper
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel
import com.ralnoza.mea.live_rooms.socket.model.response.ExpelInformation
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomTerminatedInfo
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment
import com.ralnoza.mea.utils.AnalyticsParamUtils
import io.agora.rtc2.IRtcEngineEventHandler

class LiveRoomsFragment : Fragment() {
    private lateinit var binding: FragmentLiveRoomsBinding
    lateinit var viewModel: LiveRoomsViewModel
    private lateinit var liveRoomHelper: LiveRoomVideoViewHelper
    private val chatMediaType = ""
    private var chatFragment: LiveChatV2Fragment? = null

    private fun onRoomTerminated(info: LiveRoomTerminatedInfo) {
        binding.lrProgressBar.visibility = View.GONE
        val userProfile = viewModel.currentLiveRoomUserProfile.value
        // Only the host leaves the channel and drops the socket here. Other roles just see the
        // dialog.
        if (userProfile?.broadcastRole == LiveRoomBroadcastRole.HOST) {
            viewModel.leaveChannel()
            viewModel.disconnectSocket()
        }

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
        // The termination event is tracked only for the host, and only when roomInfo is available.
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
        // If entitlements have not loaded yet, nothing is set up: no gift socket, no HUD observer
        // and no chat.
        val entitlementInfo = viewModel.roomEntitlementsInfo.value
        if (entitlementInfo != null) {
            viewModel.initGiftSocket(entitlementInfo.roomToken, chatMediaType)
            val onGiftingHUDUpdateGift = viewModel.onGiftingHUDUpdateGift
            onGiftingHUDUpdateGift?.observe(viewLifecycleOwner) { giftingHUDInfo ->
                onGiftingHUDInfoUpdated(giftingHUDInfo)
            }

            // This guard ensures only one chat fragment is ever created and added to
            // chat_container, even if setupChat runs more than once.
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
                        addToBackStack(null)
                        commit()
                    }
                }

                // Start the carousel after a short delay
                Handler(Looper.getMainLooper()).postDelayed({
                    // The callback runs a second later, so the fragment may be detached by then.
                    // Calling childFragmentManager on a detached fragment throws, so the carousel
                    // is skipped in that case.
                    if (this.isAdded) {
                        chatFragment?.startCarouselFragment(childFragmentManager)
                    }
                }, 1000)
            }
        }
    }

    private fun onUserExpelled(expelInformation: ExpelInformation) {
        // An expelled user always leaves the channel and disconnects the socket, whatever their
        // role. This happens before the expel dialog is shown.
        viewModel.leaveChannel()
        viewModel.disconnectSocket()

        val expelDialogFragment = LiveRoomExpelDialogFragment.newInstance(
            expelInformation.reason, expelInformation.backgroundImageURL
        )
        expelDialogFragment.show(childFragmentManager, expelDialogFragment.tag)
    }

    private fun onSpeakerAudioActive(speakers: List<IRtcEngineEventHandler.AudioVolumeInfo>?) {
        // The muted warning is checked before the speaking indicators, on the same volume report.
        detectVolumeWhileMuted(speakers)
        detectUserVolume(speakers)
    }

    private fun detectUserVolume(speakers: List<IRtcEngineEventHandler.AudioVolumeInfo>?) {
        val currentUserMap = viewModel.activeHostCoHostList
        // With at most one active host or co-host, audio from the host pulses the top voice icon
        // instead. The early return then skips the per-speaker indicators below.
        if (currentUserMap.size <= 1 && !speakers.isNullOrEmpty()) {
            if (speakers.isNotEmpty() && speakers.first().volume > 0 && currentUserMap[speakers.first().uid]?.broadcastRole == LiveRoomBroadcastRole.HOST) {
                fadeInOutView(binding.topVoiceIcon)
                return
            }
        }
        // Uids missing from activeHostCoHostList are ignored. The host gets a pulsing border only
        // while speaking. Co-hosts are passed to the helper on every report, whatever their
        // volume.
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
        val mediaStatusMap = viewModel.activeHostCoHostMediaStatusList
        for (speaker in speakers.orEmpty()) {
            // The uid 0 check matters because Agora reports the local user's volume under uid 0.
            // The warning fires only when the current user's mic is known to be off and the
            // reported volume is above 50.
            if ((speaker.uid == viewModel.getCurrentUserId() || speaker.uid == 0) && mediaStatusMap[viewModel.getCurrentUserId()]?.isMicOn == false && speaker.volume > 50) {
                showMutedWarningView()
            }
        }
    }

    private fun showMutedWarningView() {
        // This guard stops repeated speaking-while-muted reports from queueing extra hide
        // callbacks. The warning shows once and hides 2000 ms later.
        if (binding.mutedWarningView.visibility != View.VISIBLE) {
            binding.mutedWarningView.visibility = View.VISIBLE

            Handler(Looper.getMainLooper()).postDelayed({
                binding.mutedWarningView.visibility = View.GONE
            }, 2000)
        }
    }

    private fun fadeInOutView(imageButton: View) {
        val animation = AlphaAnimation(1f, 0f)
        animation.interpolator = AccelerateInterpolator()
        animation.startOffset = 0
        animation.duration = 1500
        imageButton.alpha = 1f
        imageButton.startAnimation(animation)
        // With fillAfter, the view stays fully transparent after the 1500 ms fade. Each new call
        // resets alpha and restarts the fade from fully opaque.
        animation.fillAfter = true
    }

}
