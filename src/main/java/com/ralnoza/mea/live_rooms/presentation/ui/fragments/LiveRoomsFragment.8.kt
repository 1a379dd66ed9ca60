package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.databinding.FragmentLiveRoomsBinding
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.data.models.gifts.SentGift
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.RemoveCoHostDialogFragment
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.CameraPreviewHelper
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.ConfirmationDialog
import com.ralnoza.mea.utils.ViewUtils

// Excerpt of LiveRoomsFragment: this file holds the countdown, reconnect,
// leave-room and gift-banner handling. Members declared in other parts and used here:
//   val viewModel: LiveRoomsViewModel
//   private fun showCreatorMessage(sentGift: SentGift)
//   private fun isFragmentVisible(): Boolean
//   companion object
class LiveRoomsFragment : Fragment() {
    /**
     * Must be inflated before any method here runs, because every view update goes through it
     * without a check.
     */
    private lateinit var binding: FragmentLiveRoomsBinding

    private var cameraHelper: CameraPreviewHelper? = null

    private lateinit var countdownTimer: CountDownTimer
    private var isCountDownRunning = false


    /**
     * Stops the countdown and switches from the waiting room to the main live layout.
     */
    private fun hideCountDown(showVideoView: Boolean) {
        // Cancelling first keeps the timer from firing again after the layout has been switched.
        countdownTimer.cancel()
        isCountDownRunning = false

        // This is skipped when the fragment has no activity, and the camera is then left running.
        activity?.runOnUiThread {
            cameraHelper?.pauseCamera()
        }

        binding.waitingRoomLayout.visibility = View.GONE
        binding.lrMainLayout.visibility = View.VISIBLE
        binding.lrBackgroundImageView.visibility = View.GONE
        binding.lrProgressBar.visibility = View.GONE

        // With true, the camera and countdown stay on screen until the 300 ms fade ends. With
        // false, they disappear at once.
        if (showVideoView){
            ViewUtils().doAnimate(
                binding.lrLiveCountDownLayout,
                requireContext(),
                R.anim.fade_out_300,
                doAfterExecute = {
                    binding.cameraContainer.visibility = View.GONE
                    binding.lrLiveCountDownLayout.visibility = View.GONE
                })

        } else {
            binding.cameraContainer.visibility = View.GONE
            binding.lrLiveCountDownLayout.visibility = View.GONE
        }
    }


    /**
     * Both banners are hidden first so that at most one is visible. Passing false leaves both
     * hidden.
     */
    private fun showReconnectView(amIHost: Boolean, show: Boolean){
        binding.lrReconnectBottomView.visibility = View.GONE
        binding.lrReconnectFullView.visibility = View.GONE

        // A non-host sees "host away" text and icon. For the host, the existing text is left
        // unchanged.
        if (!amIHost){
            binding.lrReconnectBottomTextView.text = getString(R.string.lr_host_away)
            binding.lrReconnectBottomTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_room_brb, 0, 0, 0)

            binding.lrReconnectTextView.text = getString(R.string.lr_host_away)
            binding.lrReconnectTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_room_brb, 0, 0, 0)
        }

        // With no co-host views, the full-screen banner is used. Otherwise the bottom bar is used
        // so co-host video stays visible.
        if (binding.cohostViewContainer.childCount == 0) {
            binding.lrReconnectFullView.visibility = if (show) View.VISIBLE else View.GONE
        }  else{
            binding.lrReconnectBottomView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Hosts and plain participants leave at once. A co-host only gets a confirmation dialog, and
     * the actual leave happens in the "removal_choice" listener.
     */
    private fun leaveLiveRoom() {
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
                    message = getString(R.string.lr_cohost_exit_confirmation_description),
                    confirmationMode = getString(R.string.lr_cohost_stop_confirmation_confirmation),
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

        // Registering a listener for the same key replaces the earlier one. This listener and the
        // one in showLeaveLiveRoomAsCoHostDialog overwrite each other, so the last one registered
        // handles the result.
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

    /**
     * A host leaves only when terminateRoom is true. With the default false, a host call does
     * nothing, while every other role always leaves.
     */
    internal fun finishLiveRoom(terminateRoom: Boolean = false) {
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
            message = getString(R.string.lr_cohost_stop_confirmation_description),
            confirmationMode = getString(R.string.lr_cohost_stop_confirmation_confirmation),
        ).show(parentFragmentManager, "leave_room_confirm")

        setFragmentResultListener("removal_choice") { _, _ ->
            viewModel.switchToParticipant()
            viewModel.cancelBroadcast(coHostId)
        }
    }

    /**
     * The dialog is shown on childFragmentManager, so the result is listened for on that same
     * manager. Only a bundle with "choice_remove" stops the co-host.
     */
    private fun showRemoveCoHostDialog(liveRoomUserProfile: LiveRoomUserProfile) {
        RemoveCoHostDialogFragment.newInstance(liveRoomUserProfile.name, viewModel.roomInfo)
            .show(childFragmentManager, "LiveRoomRemoveCoHost")

        childFragmentManager.setFragmentResultListener(
            "removal_choice",
            this,
        ) { _, bundle ->
            if(bundle.containsKey("choice_remove")){
                viewModel.stopCoHost(liveRoomUserProfile)
            }
        }
    }

    /**
     * The banner stays for 3000 ms, then fades over 600 ms. The visibility check is needed because
     * the fragment may be gone by the time the delay ends.
     */
    private fun hideGiftSentSuccessView(sentGift: SentGift){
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
        // This 600 ms delay matches fade_out_600, so the view is removed only after the fade
        // finishes, about 3.6 s after the gift was shown.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFragmentVisible()) return@postDelayed

            binding.giftSentParent.visibility = View.GONE
            binding.animateView.toggleAnimation(false)

            // The creator message follows only when the gift carries a non-empty message.
            if(sentGift.message.isNotEmpty()) showCreatorMessage(sentGift)
        }, 600L)
    }
}
