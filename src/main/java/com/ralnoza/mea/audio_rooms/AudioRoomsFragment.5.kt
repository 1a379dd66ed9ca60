package com.ralnoza.mea.audio_rooms

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomsAdapter
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoListener
import com.ralnoza.mea.audio_rooms.dialog.BanRemoveDialog
import com.ralnoza.mea.audio_rooms.dialog.BanUsersDialogListener
import com.ralnoza.mea.audio_rooms.dialog.BanUsersListDialog
import com.ralnoza.mea.audio_rooms.dialog.TerminateRoomListener
import com.ralnoza.mea.audio_rooms.enums.AudioRoomNetworkQuality
import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomLeaveListener
import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUserDetails
import com.ralnoza.mea.databinding.FragmentAudioRoomsBinding
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment
import com.ralnoza.mea.utils.IOnBackPressed
import com.ralnoza.mea.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioRoomsFragment : Fragment(), LifecycleObserver,
    AudioRoomsAdapter.OnItemClickListener, IOnBackPressed,
    BanRemoveDialog.RoomBanRemoveListener, AudioRoomLeaveListener,
    TerminateRoomListener, BanUsersDialogListener, AudioRoomUserInfoListener {
    private var audioRoomId: Int? = null
    private lateinit var binding: FragmentAudioRoomsBinding
    private var permissionDialogVisible = false

    private fun displayEnablePermissionManuallyDialog() {
        // Guards against stacking dialogs if permission denial is reported repeatedly. The flag is
        // cleared only by the dismiss listener, so every way of closing the dialog re-enables it.
        if (!permissionDialogVisible) {
            permissionDialogVisible = true
            AlertDialog.Builder(context)
                .setOnDismissListener { permissionDialogVisible = false }
                .setMessage(getString(R.string.permission_record_manual_description))
                .setPositiveButton(getString(R.string.common_settings)) { _, _ ->
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package" URI with this app's name makes the settings screen open on
                        // this app's own details page.
                        data = Uri.fromParts("package", requireContext().packageName, null)
                    }
                    requireContext().startActivity(intent)
                }
                .setNegativeButton(getString(R.string.common_cancel)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // Declining to open settings finishes the whole host activity, not just this
                    // fragment.
                    this.requireActivity().finish()
                }.create()
                .show()
        }
    }

    var bottomSheetFragment: BanUsersListDialog? = null

    private var giftsCarouselFragment: GiftsCarouselFragment? = null

    override fun showBannedUserListDialog() {
        // The bottom sheet is created once and reused, so later calls show the same instance and
        // its listener stays this fragment.
        if (bottomSheetFragment == null)
            bottomSheetFragment = BanUsersListDialog.newInstance(this)

        bottomSheetFragment?.show(childFragmentManager, "BanUsersListDialog")
        // Fetched after show() so the sheet already exists to receive the LOADING progress update.
        fetchBannedUsersList()
    }

    override fun onUnBanParticipant(userDetails: AudioRoomBannedUserDetails) {
        viewModel.unBanUser(userDetails)
    }

    private fun fetchBannedUsersList() {
        // audioRoomId must be set before this runs, or the non-null assertion throws. Each call
        // adds a new observer on the returned LiveData.
        viewModel.fetchBannedUsersList(audioRoomId!!).observe(
            viewLifecycleOwner
        ) {
            // Null emissions are ignored rather than treated as an error.
            it ?: return@observe
            when (it.status) {
                Status.SUCCESS -> {
                    bottomSheetFragment?.showProgress(false)
                    it.data?.let { response ->
                        bottomSheetFragment?.setUpBannedUsersList(response)
                    }
                }

                Status.ERROR -> bottomSheetFragment?.showProgress(false)

                Status.LOADING -> bottomSheetFragment?.showProgress(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Leaves the room whenever the fragment is destroyed while not yet in the Left state. A
        // force-leave flag sends the leave call even when the state already reads Left.
        if (viewModel.loginState.value != AudioRoomSdkLoginState.Left || viewModel.forceLeaveAudioRoom.value == true) {
            viewModel.leaveRoomButtonClicked()
        }
    }

    private fun onNetworkQualityChanged(quality: AudioRoomNetworkQuality) {
        when (quality) {
            AudioRoomNetworkQuality.bad -> {
                binding.userInfoParent.networkConnectionStatusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_ar_ic_internet_bad
                    )
                )
                binding.userInfoParent.networkConnectionStatusContainer.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.color.audio_room_network_status_bad
                    )
                binding.userInfoParent.networkConnectionStatusDescription.text =
                    String.format(
                        getString(R.string.audioroom_connectionstatus_template),
                        getString(R.string.audioroom_connectionstatus_bad)
                    )
                binding.userInfoParent.networkConnectionStatusContainer.alpha = 1.0F
            }

            AudioRoomNetworkQuality.poor -> {
                binding.userInfoParent.networkConnectionStatusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_ar_ic_internet_poor
                    )
                )
                binding.userInfoParent.networkConnectionStatusContainer.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.color.audio_room_network_status_poor
                    )
                binding.userInfoParent.networkConnectionStatusDescription.text =
                    String.format(
                        getString(R.string.audioroom_connectionstatus_template),
                        getString(R.string.audioroom_connectionstatus_poor)
                    )
                binding.userInfoParent.networkConnectionStatusContainer.alpha = 1.0F
            }

            AudioRoomNetworkQuality.good -> {
                // Good and unknown quality hide the banner with alpha 0. It still takes up its
                // layout space.
                binding.userInfoParent.networkConnectionStatusContainer.alpha = 0.0F
            }

            AudioRoomNetworkQuality.unknown -> {
                binding.userInfoParent.networkConnectionStatusContainer.alpha = 0.0F
            }
        }
    }

    private fun observeGiftAnimations() {
        // Moderator-role gifts go straight to the carousel without the animation gating below.
        viewModel.onModeratorRoleGiftReceivedUpdateUi.observe(viewLifecycleOwner) { gift ->
            giftsCarouselFragment?.addGift(gift)
        }

        viewModel.onGiftReceivedUpdateUi.observe(viewLifecycleOwner) {
            // Starts an animation only when none is playing, no delay is active and playback is
            // not paused. A null delay value counts as active and blocks playback.
            if (viewModel.isGiftAnimationPlaying.not() && viewModel.isGiftAnimationDelayOn.value == false && !viewModel.isAnimationPaused) {
                viewModel.currentAnimation?.let { playCurrentAnimation(it) }
            }
        }
        // When the delay between gifts ends, the pending current animation plays. The playing and
        // paused checks are not applied on this path.
        viewModel.isGiftAnimationDelayOn.observe(viewLifecycleOwner) {
            if (!it) {
                viewModel.currentAnimation?.let { playCurrentAnimation(it) }
            }
        }
    }

    private fun runGiftAnimationDelay(nextItemHasAnimation: Boolean) {
        // lifecycleScope cancels the delay if the fragment is destroyed. withContext keeps the
        // inner call on the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                runGiftAnimationDelayInner(nextItemHasAnimation)
            }
        }
    }
}
