package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.databinding.FragmentLiveRoomsBinding
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.UserRole
import com.ralnoza.mea.gifts.GiftsDialog
import com.ralnoza.mea.live_rooms.data.models.gifts.SentGift
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.RequestCoHostBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.ToolsBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers.ManageViewersBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.LiveRoomVideoViewHelper
import com.ralnoza.mea.live_rooms.utils.Utils
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This file shows part 7 of 9 of the LiveRoomsFragment class. It holds the
// live-room, like, gifts, share, co-host and countdown handling.
// Members used here that are declared in other parts:
//   public val viewModel: LiveRoomsViewModel
//   private fun launchCameraPreview()
//   private fun hideCountDown(showVideoView: Boolean = true)
class LiveRoomsFragment : Fragment() {

    private var roomId: Int? = null
    private var backgroundImageUrl: String? = null
    private var liveRoomTitle: String? = null
    private var isCountDownRunning = false
    private var isSwitchToBroadcaster = false
    internal lateinit var binding: FragmentLiveRoomsBinding
    private lateinit var liveRoomHelper: LiveRoomVideoViewHelper
    private var giftsDialog: GiftsDialog? = null
    private var requestCoHostBottomSheet: RequestCoHostBottomSheet? = null
    private lateinit var countdownTimer: CountDownTimer

    private fun onLiveRoomReady() {
        viewModel.getRoomFeedback()
        // The host placeholder image is shown only while the host's id is absent from the active
        // host/co-host map, so it never covers a live host video.
        if (!viewModel.getActiveHostCoHostList().containsKey(viewModel.getRoomHostId())) {
            liveRoomHelper.loadHostProfileImage(backgroundImageUrl ?: "")
            liveRoomHelper.showHostProfileView(true)
        }
        hideCountDown()
        CoroutineScope(Dispatchers.Main).launch {
            if (isSwitchToBroadcaster) {
                viewModel.switchToBroadcaster(
                    SurfaceView(context),
                    isFrontCam = viewModel.isFrontCam(),
                )
                // This flag is one-shot: it is cleared after the switch so the next ready event
                // joins the channel as usual.
                isSwitchToBroadcaster = false
            } else {
                viewModel.setUpVideoEngine()
                viewModel.joinChannel(
                    SurfaceView(context),
                    isFrontCam = viewModel.isFrontCam(),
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
        // The like state flips before the network check, so the icon responds at once.
        viewModel.setLikePressed(!viewModel.isLikePressed())
        toggleLikeButton()

        val context = requireContext()
        // With no network, the flip is undone after 300 ms. The user sees a brief toggle that
        // rolls back, and no feedback is sent.
        if (!Utils.isNetworkAvailable(context)) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                viewModel.setLikePressed(!viewModel.isLikePressed())
                toggleLikeButton()
            }, 300)  // Delay in milliseconds
        } else {
            // Only reached when the network is available, so the toggled state is sent as room
            // feedback.
            viewModel.setRoomFeedback()
        }
    }

    /** Updates the icon of the like button based on whether it is currently toggled on or off. */
    private fun toggleLikeButton() {
        // The icon is derived from the view model state and does not flip on its own. Calling this
        // again without a state change leaves the icon unchanged.
        val likeIcon = if (viewModel.isLikePressed()) {
            R.drawable.ic_lr_like_pressed
        } else {
            R.drawable.ic_lr_like
        }
        binding.likeButton.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), likeIcon),
        )
    }

    private fun showToolsBottomSheet() {
        val bottomSheet = ToolsBottomSheet.newInstance(
            isVideoRoom = false,
            liveRoomUserProfile = viewModel.getCurrentLiveRoomUserProfile().value,
        )
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
        viewModel.getRoomInfo()?.let {
            AnalyticsManager.getInstance().track(
                Event.VIDEO_ROOM_TOOLS_BUTTON_CLICKED,
                AnalyticsParamUtils.videoRoomInfoParams(it.id, it.title),
            )
        }
    }

    // region Gifts
    private fun showChatGiftsDialog() {
        // The room host is always offered as the gift recipient, labelled as owner and verified.
        val selectedUser = SearchUser(
            id = viewModel.getHostInfo().id,
            name = viewModel.getHostInfo().name,
            imageURL = viewModel.getHostInfo().photoURL,
            role = UserRole.owner,
            isVerified = true,
        )
        // No dialog is created while roomId is null, but the click is still tracked below.
        roomId?.let { id ->
            giftsDialog = GiftsDialog.newInstance(
                specialUser = selectedUser,
                roomId = id,
                AppSectionEnum.liveRooms,
                showGiftRecipientAsLabel = true,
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

    /**
     * A null gift or a gift without a sender gives a null special user. The role enum name is
     * lowercased before lookup, and valueOf throws IllegalArgumentException when no UserRole
     * constant matches.
     */
    private fun showChatGiftsDialog(sentGift: SentGift?) {
        val selectedUser = sentGift?.sender?.let {
            SearchUser(
                id = it.id,
                name = it.name,
                imageURL = it.imageURL,
                role = UserRole.valueOf(it.role.name.lowercase()),
                isVerified = it.isVerified,
            )
        }
        // This dialog stays local and is not stored in giftsDialog, so showGiftsDialog and
        // hideGiftsDialog do not reach it.
        roomId?.let { id ->
            val giftsDialog = GiftsDialog.newInstance(
                specialUser = selectedUser,
                roomId = id,
                AppSectionEnum.liveRooms,
                showGiftRecipientAsLabel = true,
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
        // This only re-shows an existing dialog and never creates one.
        if (giftsDialog?.dialog == null) return

        giftsDialog?.dialog?.show()
    }

    private fun hideGiftsDialog() {
        giftsDialog?.dialog?.let {
            // hide keeps the dialog instance, so showGiftsDialog can bring it back later.
            giftsDialog?.dialog?.hide()
        }
    }
    // endregion

    private fun isCoHostBottomSheetShowing(): Boolean {
        // All three must hold. The first check already ensures the sheet is non-null before the !!
        // below.
        return requestCoHostBottomSheet?.dialog?.isShowing == true &&
            !requestCoHostBottomSheet!!.isRemoving &&
            viewModel.isRaiseHandBottomSheetShowing()
    }
    private fun showShareDialog() {
        val shareDialog = ShareDialog()
        val args = Bundle()
        args.putString("appSection", NavigationAppSectionEnum.LiveRoom.screenName)
        args.putString("id", roomId.toString())
        args.putString("title", liveRoomTitle)
        shareDialog.arguments = args
        // This is shown on the activity's fragment manager rather than this fragment's child
        // manager.
        shareDialog.show(requireActivity().supportFragmentManager, shareDialog.tag)

        shareDialog.setUpListener(
            onDismiss = {
            },
        )
    }

    private fun showManageViewersBottomSheet() {
        val bottomSheet = ManageViewersBottomSheet.newInstance()
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    private fun showRequestCoHostBottomSheet(fetchStatus: Boolean = true) {
        // This avoids stacking a second co-host sheet over a visible one.
        if (isCoHostBottomSheetShowing()) return

        requestCoHostBottomSheet = RequestCoHostBottomSheet.newInstance(
            fetchStatus = fetchStatus,
            hostPhoto = viewModel.getRoomInfo().host.photoURL,
            coHostPhoto = viewModel.getCurrentLiveRoomUserProfile().value?.photoURL,
            roomInfo = viewModel.getRoomInfo(),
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
        // With the camera on, the camera container replaces the blurred background. With it off,
        // the background stays visible.
        val bgVisibility = if (isCamOn) View.GONE else View.VISIBLE
        binding.lrBackgroundImageView.visibility = bgVisibility
        binding.cameraContainer.visibility = if (isCamOn) View.VISIBLE else View.GONE

        binding.lrLiveCountDownLayout.visibility = View.VISIBLE
        launchCameraPreview()
        // countdownTimer is lateinit and must be assigned before this runs, or an
        // UninitializedPropertyAccessException is thrown.
        isCountDownRunning = true
        countdownTimer.start()
    }
}
