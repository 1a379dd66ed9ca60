package com.ralnoza.mea.player

import android.animation.Animator
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.player.mediaplayer.IPlayer
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.google.android.exoplayer2.ui.StyledPlayerView
import fi.solnotec.orion360.sdk.pro.OrionContext

class PlayerFragment : BasePlayerFragment(), View.OnClickListener, PlayerContract.View,
    PlayerHolder, PlayerAdsManager.TeadsAdsInterface {

    private var player: IPlayer? = null
    private var videoUrl: String? = null
    private var videoId: String = ""
    private var videoTitle: String = ""
    private var communicator: Communicator? = null

    private var isVrModeOn: Boolean = false
    var gamifcationVisibilityForVR: Boolean = false
    var PIPVisibilityForVR: Boolean = false

    private var startFrom: Long = 0
    private val hideBottomControlsTime: Long = 0

    private var mediaType: MediaTypeV2 = MediaTypeV2.spherical

    private var shareDialog: ShareDialog? = null

    private var hideBottomControls: Runnable? = null

    lateinit var handler: Handler

    interface Communicator {
        fun setupOrientation()
    }

    /**
     * With the bottom controls showing, the spinner sits inside the controls and play/pause is
     * made INVISIBLE so it keeps its space; otherwise the full-screen spinner is shown.
     */
    private fun showBuffering() {
        requireView().findViewById<ConstraintLayout>(R.id.bottom_layout)?.let { bottomLayout ->
            if (bottomLayout.visibility == View.VISIBLE) {
                requireView().findViewById<ProgressBar>(R.id.buffering_indicator)?.visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.controls_buffer_indicator)?.visibility =
                    View.VISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.playpause)?.visibility =
                    View.INVISIBLE
            } else {
                requireView().findViewById<ProgressBar>(R.id.buffering_indicator)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.controls_buffer_indicator)?.visibility =
                    View.GONE
                requireView().findViewById<LottieAnimationView>(R.id.playpause)?.visibility =
                    View.VISIBLE
            }
        }
    }

    private fun hideBuffering() {
        this.requireView()
            .findViewById<ProgressBar>(R.id.controls_buffer_indicator)?.visibility = View.GONE
        this.requireView().findViewById<ProgressBar>(R.id.buffering_indicator)?.visibility = View.GONE
        this.requireView().findViewById<LottieAnimationView>(R.id.playpause)?.visibility = View.VISIBLE
    }

    override fun onException(exception: Exception?) {
        // requireView throws once the fragment is detached, so late player errors are ignored.
        if (this.isAdded) {
            Log.d("PlayerFragment", "player:onException")
            // Analytics is sent only when the exception carries a message; the error layout is
            // shown either way.
            exception?.message?.let {
                AnalyticsManager.getInstance()
                    .track(
                        Event.EVENT_VIDEO_PLAYER_FAILED,
                        AnalyticsParamUtils.videoPlayerErrorParams(it)
                    )
            }
            this.requireView().findViewById<View>(R.id.video_error_layout).visibility = View.VISIBLE
            hideBuffering()
        }
    }

    private fun controlVisibility(show: Boolean) {
        // INVISIBLE keeps the icons' layout space, so surrounding views do not shift.
        requireView().findViewById<ImageView>(R.id.chat_icon)?.visibility =
            if (show) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.share_count_container)?.visibility =
            if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.main_video_view,
            R.id.main_video_play_button,
            2131364101 -> {
                hideCameraAngleLayoutAnimation()
                // An open chat is closed first; controls are shown only when chat was not open and
                // VR is off.
                if (requireView().findViewById<FrameLayout>(R.id.chat_layout).visibility == View.VISIBLE) {
                    hideChatView()
                } else if (!isVrModeOn) {
                    showControlsVisibility()
                }
            }

            R.id.multi_camera_icon -> {
                // The camera angle panel toggles only while its icon is visible.
                if (requireView().findViewById<ImageView>(R.id.multi_camera_icon)?.visibility == View.VISIBLE) {
                    if (requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility == View.VISIBLE) {
                        hideCameraAngleLayoutAnimation()
                    } else {
                        showCameraAngleLayoutAnimation()
                    }
                }
            }

            R.id.chat_button -> {
                openChatView()
            }

            R.id.vr_button -> {
                // The flag must be set before toggleControlsVisibility and before later taps,
                // which skip showing controls while it is true.
                isVrModeOn = true
                toggleControlsVisibility()
                hideCameraAngleLayoutAnimation()
                hideChatView()
                // Visibility of the gamification and advert views is captured before they are
                // hidden, so disableVRMode restores only what was showing.
                gamifcationVisibilityForVR =
                    requireView().findViewById<ConstraintLayout>(R.id.layout_gamification)?.visibility == View.VISIBLE
                PIPVisibilityForVR =
                    requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility == View.VISIBLE
                requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.layout_gamification)?.visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.visibility =
                    View.GONE
                // If setVRMode throws, the gift button is left as it was; the error is only
                // printed.
                try {
                    player?.setVRMode()
                    toggleGiftBtnVisibility(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                cancelSwipeUpOnBoarding()

                AnalyticsManager.getInstance()
                    .track(
                        Event.EVENT_VRMODE_BUTTON_CLICKED,
                        AnalyticsParamUtils.vrButtonClickedParams(
                            "player",
                            videoTitle,
                            videoId.toIntOrNull() ?: 0,
                            mediaType.type
                        )
                    )
            }

            R.id.vr_disable_btn -> {
                disableVRMode()
                scheduleSwipeUpOnBoarding()
            }

            R.id.close_icon -> {
                // The chat counts as open unless it is GONE, so an INVISIBLE chat is closed here
                // rather than leaving the screen.
                if (requireView().findViewById<FrameLayout>(R.id.chat_layout)?.visibility == View.GONE) {
                    activity?.onBackPressed()
                } else {
                    hideChatView()
                    controlVisibility(true)
                    AnalyticsManager.getInstance()
                        .track(
                            Event.EVENT_CHAT_CLOSED,
                            AnalyticsParamUtils.chatOpenedParams(
                                videoId.toIntOrNull() ?: 0,
                                videoTitle,
                                mediaType.type,
                                "player"
                            )
                        )
                }

            }

            R.id.share_count_button -> {
                hideCameraAngleLayoutAnimation()
                showShareBottomSheet()
            }

            R.id.tooltip_layout -> {
                hideChatView()
                hideCameraAngleLayoutAnimation()
                playVipButtonAnimation()
            }

            R.id.icon_text_layout -> {
                hideCameraAngleLayoutAnimation()
                displayDCBFragment()
                playPauseTheMainVideo(true)
            }

            R.id.strategy_request_button -> {
                hideCameraAngleLayoutAnimation()
                showChatGiftsDialog(NavigationAppSectionEnum.Player.screenName)
            }

            R.id.become_a_vip_text_view -> {
                becomeVipClick()
                hideCameraAngleLayoutAnimation()
            }

            R.id.report_option -> {
                hideChatView()
                hideCameraAngleLayoutAnimation()
                showReportBlockOptionsView()
            }

            R.id.main_content -> {
                // This local videoId shadows the field; a missing tag is passed on as null.
                val videoId = view?.getTag(R.id.item_id) as String?
                setFragmentResult("refreshPlayer", bundleOf("videoId" to videoId))
            }

            else -> {}
        }

    }

    private fun disableVRMode() {
        isVrModeOn = false
        try {
            // The same setVRMode call is used to enter and leave VR, so isVrModeOn is the only
            // record of which one happened.
            player?.setVRMode()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (gamifcationVisibilityForVR) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_gamification)?.visibility =
                (View.VISIBLE)
        }
        if (PIPVisibilityForVR) {
            requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility =
                View.VISIBLE
        }
        requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.visibility =
            (View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.vr_disable_btn)?.visibility = View.GONE
        toggleGiftBtnVisibility(true)
        communicator?.setupOrientation()
        AnalyticsManager.getInstance()
            .track(
                Event.EVENT_VRMODE_BUTTON_CLICKED,
                AnalyticsParamUtils.vrButtonClickedParams(
                    "player",
                    videoTitle,
                    videoId.toIntOrNull() ?: 0,
                    mediaType.type
                )
            )
    }

    private fun showShareBottomSheet() {
        shareDialog = ShareDialog().apply {
            arguments = Bundle().apply {
                putString("appSection", "player")
                putString("id", videoId)
                putString("title", videoTitle)
            }
        }
        // The listener is attached after show; onboarding stays cancelled until it fires, then the
        // share count is reloaded.
        shareDialog?.show(requireActivity().supportFragmentManager, shareDialog?.tag)
        cancelSwipeUpOnBoarding()
        shareDialog?.setUpListener {
            scheduleSwipeUpOnBoarding()
            getPlayerPresenter().getShareCountV2("happening", videoId)
        }

    }

    private fun playVipButtonAnimation() {
        requireView().findViewById<LottieAnimationView>(R.id.vip_button)?.speed = 1f
        requireView().findViewById<LottieAnimationView>(R.id.vip_button)?.playAnimation()
    }

    private fun setVipAnimationListener() {
        requireView().findViewById<LottieAnimationView>(R.id.vip_button)?.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                // Only a run at speed 1f, as started by playVipButtonAnimation, opens the
                // subscription flow; runs at any other speed end silently.
                override fun onAnimationEnd(p0: Animator) {
                    if (requireView().findViewById<LottieAnimationView>(R.id.vip_button)?.speed == 1f) {
                        becomeVipClick()
                    }
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
    }

    private fun becomeVipClick() {
        // A video tagged live is muted instead of paused.
        if (requireView().findViewById<ImageView>(R.id.live_tag)?.visibility == View.VISIBLE) {
            player?.muteLiveVideo(true)
        } else {
            playPauseTheMainVideo(true)
        }
        displayDCBFragment()
    }

    private fun displayDCBFragment() {
        DialogUtils.showSubscriptionDialog(
            this,
            false,
            "",
            NavigationAppSectionEnum.Player.screenName,
            "0",
            "",
            "",
            isStrategyDialog = true,
        ).subscribe(SubscriptionSuccessObserver())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun getOrionContext(): OrionContext {
        return mOrionContext
    }

    override fun getStreamUrl(): String? {
        return videoUrl
    }

    /**
     * Never null; 0 unless startFrom was changed.
     */
    override fun getStartingFrom(): Long? {
        return startFrom
    }

    override fun getParentActivity(): AppCompatActivity {
        return requireActivity() as AppCompatActivity
    }


    /**
     * Any initialisation failure leaves the screen.
     */
    override fun onInitializationError(e: Exception) {
        activity?.onBackPressed()
    }

    /**
     * The visibility work is posted, so it always runs after this method returns; the play/pause
     * check below therefore sees the state from before this tap's toggle.
     */
    override fun onDisplayClicked() {
        Handler(Looper.getMainLooper()).post {
            if (requireView().findViewById<FrameLayout>(R.id.chat_layout).visibility == View.VISIBLE) {
                hideChatView()
            } else {
                toggleControlsVisibility()
                if (requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility == View.VISIBLE) {
                    hideCameraAngleLayoutAnimation()
                }
            }
        }
        // Any pending auto-hide is dropped first, so repeated taps leave at most one scheduled
        // hide; this throws if handler was never initialised, since it is lateinit.
        handler.removeCallbacks(hideBottomControls)
        val isPlayPauseVisible =
            requireView().findViewById<LottieAnimationView>(R.id.playpause)?.visibility == View.VISIBLE
        if (isPlayPauseVisible) {
            // hideBottomControlsTime is 0, so the hide runs on the next pass of the handler's
            // queue.
            handler.postDelayed(hideBottomControls, hideBottomControlsTime)
        }
    }

}
