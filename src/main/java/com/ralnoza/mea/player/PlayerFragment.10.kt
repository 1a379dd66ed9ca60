package com.ralnoza.mea.player

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.gifts.GiftsDialog
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.AspectRatioPresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FixedSizePresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FullScreenPresentationInfo
import com.ralnoza.mea.player.adsCountdown.AdsAnnouncementDialog
import com.ralnoza.mea.player.mediaplayer.OrionViewContainerIma
import com.ralnoza.mea.player.models.PictureInPictureInfo
import com.ralnoza.mea.player.models.VideoAds
import com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryDialog
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersDialog
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockOptionsPopup
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Player screen that also implements the ads callbacks. While an ad plays it hides its dialogs and
 * overlay views, and onAdsFinished restores the ones it hid.
 */
class PlayerFragment : BasePlayerFragment(),
    View.OnClickListener,
    PlayerContract.View,
    PlayerHolder,
    PlayerAdsManager.TeadsAdsInterface {

    /**
     * Starts as an empty list, not null, so the adsInfo != null check in showPlayerViews passes
     * until a null is assigned.
     */
    private var adsInfo: List<VideoAds>? = emptyList()
    private var pictureInPictureAdsInfo: PictureInPictureInfo? = null

    private var giftsDialog: GiftsDialog? = null
    private var raffleDrawDialog: SubmitRaffleDrawEntryDialog? = null
    private var raffleDrawWinnersDialog: RaffleDrawWinnersDialog? = null
    private var reportBlockOptions: ReportBlockOptionsPopup? = null
    private var adsAnnouncementDialog: AdsAnnouncementDialog? = null
    private var shareDialog: ShareDialog? = null

    private var user: AppUser? = null

    /**
     * Each flag records that its dialog was hidden for an ad. The matching show method reopens the
     * dialog only when its flag is set, then resets the flag so the next ad starts clean.
     */
    private var showShareDialog: Boolean = false
    private var showGiftsDialog: Boolean = false
    private var showReportBlockDialog: Boolean = false
    private var showRaffleDrawWinnerDialog: Boolean = false
    private var showRaffleDrawDialog: Boolean = false
    private var freePreviewDialogShown: Boolean = false

    private var isAdPlaying: Boolean = false
    private var canUpdatePlayerSeekbar: Boolean = false

    val giftsHelper: GiftsAnimationHelper = GiftsAnimationHelper()

    private fun hideRaffleDrawDialog() {
        if (raffleDrawDialog?.dialog?.isShowing != null) {
            showRaffleDrawDialog = true
            raffleDrawDialog?.dialog?.hide()
        }
        // The parent side listens on "hideDialog", and the bundle key names which dialog to hide.
        // The result is sent even when this fragment holds no instance of that dialog.
        setFragmentResult(
            "hideDialog",
            bundleOf("raffleDrawDialog" to true)
        )
    }

    /**
     * The points dialog has no local instance, so hiding it is only signalled through the fragment
     * result.
     */
    private fun hidePointsDialog() {
        setFragmentResult(
            "hideDialog",
            bundleOf("pointsDialog" to true)
        )
    }

    private fun hideRaffleDrawWinnerDialog() {
        if (raffleDrawWinnersDialog?.dialog?.isShowing != null) {
            showRaffleDrawWinnerDialog = true
            raffleDrawWinnersDialog?.dialog?.hide()
        }
        setFragmentResult(
            "hideDialog",
            bundleOf("raffleDrawWinnerDialog" to true)
        )
    }

    private fun hideShareDialog() {
        if (shareDialog?.dialog?.isShowing != null) {
            showShareDialog = true
            shareDialog?.dialog?.hide()
        }
        setFragmentResult(
            "hideDialog",
            bundleOf("shareDialog" to true)
        )
    }

    private fun hideGiftsDialog() {
        if (giftsDialog?.dialog?.isShowing != null) {
            showGiftsDialog = true
            giftsDialog?.dialog?.hide()
        }
    }

    private fun hideReportBlockDialog() {
        if (reportBlockOptions?.dialog?.isShowing != null) {
            showReportBlockDialog = true
            reportBlockOptions?.dialog?.hide()
        }
        setFragmentResult(
            "hideDialog",
            bundleOf("reportBlockDialog" to true)
        )
    }

    private fun hidePlayerViews() {
        // Raises the main video container above its siblings while the ad views are hidden.
        // showPlayerViews sets the elevation back to 0.
        requireView().findViewById<OrionViewContainerIma>(R.id.orion_video_view).elevation = 35f
        // hide immersive layout
        val immersiveLayout = requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)
        immersiveLayout.visibility = View.GONE

        // hide player video view
        val playerView: StyledPlayerView? = requireView().findViewById(R.id.advert_exoplayer_view)
        playerView?.visibility = View.GONE

        val layout = requireView().findViewById<FrameLayout>(R.id.advert_frame)
        layout.visibility = View.GONE
    }

    private fun showGiftsDialog() {
        if (showGiftsDialog) {
            showGiftsDialog = false
            if (giftsDialog?.dialog != null) {
                giftsDialog?.dialog?.show()
            }
        }
    }

    private fun showReportBlockDialog() {
        if (showReportBlockDialog) {
            showReportBlockDialog = false
            if (reportBlockOptions?.dialog != null) {
                reportBlockOptions?.dialog?.show()
            }
        }
        setFragmentResult(
            "showDialog",
            bundleOf("reportBlockDialog" to true)
        )
    }

    private fun showPlayerViews() {
        requireView().findViewById<OrionViewContainerIma>(R.id.orion_video_view).elevation = 0f

        // show only if user is not paid
        if (user != null && user?.isPaid() != 1 && adsInfo != null) {
            // show player constraints
            val immersiveLayout =
                requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)
            immersiveLayout.visibility = View.VISIBLE

            val layout = requireView().findViewById<FrameLayout>(R.id.advert_frame)
            layout.visibility = View.VISIBLE

            val playerView: StyledPlayerView = requireView().findViewById(
                R.id.advert_exoplayer_view
            )
            playerView.visibility = View.GONE
        } else {
            // check if we do not have picture in picture ads content
            if (pictureInPictureAdsInfo?.videoURL.isNullOrBlank()) {
                // we do not have ads content for player
                val immersiveLayout =
                    requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)
                immersiveLayout.visibility = View.GONE
                val playerView: StyledPlayerView = requireView().findViewById(
                    R.id.advert_exoplayer_view
                )
                playerView.visibility = View.GONE
            } else {
                // we have ads content
                if (pictureInPictureAdsInfo?.videoURL?.isNotEmpty() == true) {
                    // show player layout
                    val immersiveLayout =
                        requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)
                    immersiveLayout.visibility = View.VISIBLE

                    val playerView: StyledPlayerView = requireView().findViewById(
                        R.id.advert_exoplayer_view
                    )
                    playerView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The order matters. isAdPlaying is cleared before the views are restored and the dialogs are
     * reopened. The back button is re-enabled last, once the screen is back in its normal state.
     */
    override fun onAdsFinished() {
        scheduleSwipeUpOnBoarding()
        isAdPlaying = false
        showPlayerViews()
        showGiftsDialog()
        showReportBlockDialog()
        showShareDialog()
        showRaffleDrawDialog()
        showRaffleDrawWinnerDialog()
        showPointsDialog()
        setFragmentResult(
            "playerBackBtnStatus",
            bundleOf("backBtnStatus" to true)
        )
    }

    override fun canUpdateSeekPosition(status: Boolean) {
        canUpdatePlayerSeekbar = true
    }

    /**
     * Playback may not resume while the free preview dialog is up.
     */
    override fun canResumeVideo(): Boolean = freePreviewDialogShown.not()

    override fun showLoader(show: Boolean) {
        // requireView() throws if the view is already destroyed. The safe call only guards a
        // missing indicator.
        requireView().findViewById<ProgressBar>(R.id.buffering_indicator)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun hideError() {
        // hide error layout
        requireView().findViewById<View>(R.id.video_error_layout)?.apply {
            visibility = View.GONE
        }
    }

    private fun showRaffleDrawWinnerDialog() {
        if (showRaffleDrawWinnerDialog) {
            showRaffleDrawWinnerDialog = false
            if (raffleDrawWinnersDialog?.dialog != null) {
                raffleDrawWinnersDialog?.dialog?.show()
            }
        }
        setFragmentResult(
            "showDialog",
            bundleOf("raffleDrawWinnerDialog" to true)
        )
    }

    private fun showPointsDialog() {
        setFragmentResult(
            "showDialog",
            bundleOf("pointsDialog" to true)
        )
    }

    private fun showRaffleDrawDialog() {
        if (showRaffleDrawDialog) {
            showRaffleDrawDialog = false
            if (raffleDrawDialog?.dialog != null) {
                raffleDrawDialog?.dialog?.show()
            }
        }
        setFragmentResult(
            "showDialog",
            bundleOf("raffleDrawDialog" to true)
        )
    }

    private fun showShareDialog() {
        if (showShareDialog) {
            showShareDialog = false
            if (shareDialog?.dialog != null) {
                shareDialog?.dialog?.show()
            }
        }
        setFragmentResult(
            "showDialog",
            bundleOf("shareDialog" to true)
        )
    }

    private fun showAdsAnnouncementDialog() {
        // requireActivity() throws once the fragment is detached, so nothing is shown in that
        // state.
        if (isAdded) {
            // Calling show() on a DialogFragment that is already added throws, so a second call
            // while the countdown is up does nothing.
            if (adsAnnouncementDialog?.isAdded == true) return
            adsAnnouncementDialog?.show(
                requireActivity().supportFragmentManager,
                "AdsCountDownDialog"
            )
        }
    }

    private fun scheduleSwipeUpOnBoarding() {
        val application = activity?.application
        (application as? MyApplication)?.let {
            // Onboarding runs only on the first play in a session. If the application is not
            // MyApplication, nothing happens.
            if (it.isFirstPlayInSession) {
                requireView().findViewById<PlayerOnBoardingCustomView>(R.id.player_onboarding)
                    .showOnBoardingLayout()
            }
        }
    }

    private fun cancelSwipeUpOnBoarding() {
        val application = activity?.application
        (application as? MyApplication)?.let {
            if (it.isFirstPlayInSession) {
                requireView().findViewById<PlayerOnBoardingCustomView>(R.id.player_onboarding)
                    .cancelOnBoardingLayout()
            }
        }
    }

    fun playCurrentAnimation(giftResponse: GiftsResponse) {
        setGiftAnimationViews(giftResponse)
    }

    private fun setGiftAnimationViews(giftsResponse: GiftsResponse) {
        // Each supported presentation type sizes the container first and only then starts the
        // animation. Any other type hides the container so no empty overlay is left.
        when (val presentationInfo = giftsResponse.gift.presentationInfo) {
            is FullScreenPresentationInfo -> {
                setFullScreenGiftAnimationViews()
                startGiftAnimation(
                    giftResponse = giftsResponse,
                    animationUrl = presentationInfo.animationURL
                )
            }

            is FixedSizePresentationInfo -> {
                setFixedSizeGiftAnimationViews(presentationInfo)
                startGiftAnimation(
                    giftResponse = giftsResponse,
                    animationUrl = presentationInfo.animationURL
                )
            }

            is AspectRatioPresentationInfo -> {
                setAspectRatioGiftAnimationViews(presentationInfo)
                startGiftAnimation(
                    giftResponse = giftsResponse,
                    animationUrl = presentationInfo.animationURL
                )
            }

            else -> {
                // end animation process
                hideGiftAnimationContainer()
            }
        }
    }

    private fun setFullScreenGiftAnimationViews() {
        // set layout params for full screen
        requireView().findViewById<ConstraintLayout>(R.id.gift_animation_container)
            .layoutParams = (
                (
                    requireView().findViewById<ConstraintLayout>(
                        R.id.gift_animation_container
                    ).layoutParams
                )
                    as
                    ConstraintLayout.LayoutParams
                ).apply {
                // The container spans from the bottom of top_controls to the bottom of
                // advert_layout. A height of 0 means match constraints, so the height comes from
                // these constraints.
                topToBottom = requireView().findViewById<ConstraintLayout>(R.id.top_controls).id
                bottomToBottom = requireView().findViewById<ConstraintLayout>(R.id.advert_layout).id
                height = 0
                // Clears any ratio left behind by the aspect-ratio mode, which would otherwise
                // override the constraint-driven height.
                dimensionRatio = null
            }

        // set lottie layout params for full screen
        requireView().findViewById<LottieAnimationView>(R.id.gift_animation_view)
            .layoutParams = (
                requireView().findViewById<LottieAnimationView>(
                    R.id.gift_animation_view
                ).layoutParams as ConstraintLayout.LayoutParams
                ).apply {
                // In full-screen mode the Lottie view fills the whole container.
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
    }

}
