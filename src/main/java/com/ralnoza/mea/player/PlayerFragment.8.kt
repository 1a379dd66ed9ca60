package com.ralnoza.mea.player

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.ConvivaAnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.chatview.LiveChatFragment
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.player.mediaplayer.IPlayer
import com.ralnoza.mea.player.mediaplayer.OrionViewContainerIma
import com.ralnoza.mea.player.models.PictureInPictureInfo
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.NetworkUtils
import com.ralnoza.mea.utils.ViewUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

class PlayerFragment : BasePlayerFragment(), View.OnClickListener, PlayerContract.View,
    PlayerHolder, PlayerAdsManager.TeadsAdsInterface{

    private var videoUrl: String? = null
    private var mediaType: MediaTypeV2 = MediaTypeV2.spherical
    private var isLive: Boolean = false
    private var freePreviewDialog : DialogFragment? = null
    private lateinit var appState: GetAppState.ResponseValue
    private var user: AppUser? = null
    private var videoId: String = ""
    private var channelId: String = ""
    private var player: IPlayer? = null
    private var freePreviewDialogShown: Boolean = false
    private var chatView: LiveChatFragment? = null
    /**
     * Sent with playerCurrentPosition to reportPlayback in onDestroy.
     */
    private var playerInitTime: Long = 0
    private var playerCurrentPosition : Long = 0

    //Conviva Analytics Manager
    private var videoPlayerAnalytics: ConvivaAnalyticsManager? = ConvivaAnalyticsManager.getInstance()

    //Conviva
    private var channelTitle: String = ""

    private var videoTitle: String = ""

    private var hideBottomControls: Runnable? = null
    private var handler: Handler? = null
    private var adsManager: PlayerAdsManager? = null

    private var pictureInPictureAdsInfo: PictureInPictureInfo? = null
    private var PIP_player: ExoPlayer? = null


    private fun hideCameraAngleLayoutAnimation() {

        // Returns early so a layout that is not visible is not faded out again.
        if (requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility != View.VISIBLE)
            return

        val viewUtils = ViewUtils()

        viewUtils.doAnimate(
            requireView().findViewById(R.id.camera_angle_layout), requireContext(), R.anim.fade_out_300
        ) {
            // Set to GONE in the animation callback, and the activity is told the angles are
            // collapsed.
            requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility =
                View.GONE
            (activity as? PlayerActivity)?.setCameraAnglesExpanded(false)

        }
    }

    private fun showCameraAngleLayoutAnimation() {

        // Made visible before the fade-in starts, otherwise the animation would run on a hidden
        // view.
        requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility =
            View.VISIBLE
        val viewUtils = ViewUtils()

        viewUtils.doAnimate(
            requireView().findViewById(R.id.camera_angle_layout), requireContext(), R.anim.fade_in_300
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility =
                View.VISIBLE
            (activity as? PlayerActivity)?.setCameraAnglesExpanded(true)

        }

    }

    override fun getOrionView(): OrionViewContainerIma? {
        return requireView().findViewById<OrionViewContainerIma>(R.id.orion_video_view)
    }

    override fun syncDIS() {
        // View changes are run on the UI thread. Nothing happens once the fragment has no
        // activity.
        activity?.runOnUiThread {
            requireView().findViewById<ConstraintLayout>(R.id.advert_layout).visibility =
                View.VISIBLE
            pictureInPictureAdsInfo?.videoURL?.let {
                if ( it.isNotBlank() || it.isNotEmpty() || player?.currentosition != null) {
                    // Seeks the picture-in-picture player 2200 ms past the main player's position:
                    // main at 10000 ms gives 12000 + 200, i.e. 12200 ms. If the main position is
                    // null, it seeks to 0.
                    PIP_player?.seekTo(player?.currentosition?.plus(2200) ?: 0L)
                }
            }
        }
    }

    override fun hideLayoutInVRMode() {
        activity?.runOnUiThread {
            requireView().findViewById<ConstraintLayout>(R.id.advert_layout)?.visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.vr_disable_btn)?.visibility = View.VISIBLE
            pictureInPictureAdsInfo?.videoURL?.let {
                if (!it.isBlank() || it.isNotEmpty()) {
                    requireView().findViewById<ImageView>(R.id.close_ad)?.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ad_badge)?.visibility = View.GONE
                }
            }

        }
    }

    override fun onVideoEnded() {
        playerPresenter.poststatus("videoClosed", videoId)
    }

    override fun showEducationMessage() {
        Toast.makeText(activity, "Please put the device inside a VR frame", Toast.LENGTH_LONG).show()
        // Cancels any pending hide of the bottom controls.
        handler?.removeCallbacks(hideBottomControls)
    }

    override fun getNormalVidoView(is360: Boolean): StyledPlayerView {
        if (is360) {
            return requireView().findViewById<StyledPlayerView>(R.id.spherical_exo_player)
        }
        return requireView().findViewById<StyledPlayerView>(R.id.normal_video)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is reported only when videoId parses as an Int. An empty or non-numeric id
        // skips the report, but the player is still released.
        if (videoId.toIntOrNull() != null)
            playerPresenter.reportPlayback(videoId.toInt(), playerInitTime, playerCurrentPosition)
        player?.releaseExoPlayer()
        reportConvivaVideoPlaybackEnded()
    }

    /**
     * Convenience function to report video playback ended event
     *
     */
    // Conviva Analytics video playback ended event
    private fun reportConvivaVideoPlaybackEnded() {
        // Reports the end first, then detaches the player from Conviva.
        videoPlayerAnalytics?.reportVideoPlaybackEndedEvent()
        videoPlayerAnalytics?.setPlayer(null)
    }

    /**
     * Convenience function to setup video metadata and report video playback started event
     *
     */
    // Conviva Analytics video playback event
     fun reportConvivaVideoPlaybackStarted() {
        videoPlayerAnalytics?.setVideoMetadata(
            applyStepping = true,
            overrideExisting = false,
            videoId,
            videoTitle,
            isLive,
            videoUrl,
            channelTitle
           )

        videoPlayerAnalytics?.reportVideoPlaybackEvent()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Fetches the Conviva instance again if it was null.
        if (videoPlayerAnalytics == null) {
            videoPlayerAnalytics = ConvivaAnalyticsManager.getInstance()
           }

        // Subscribes before asking for app state. onPause unsubscribes, so each resume has exactly
        // one subscription.
        playerPresenter.subscribe(this)
        playerPresenter.getAppState()
        adsManager?.onActivityResumed()
        if (isLive) {
            playerPresenter.getLiveRewardInfo(videoId,lifecycleScope)
        }

        // Posted here and removed in onPause, so at most one updateTextTask is pending while the
        // fragment is resumed.
        mainHandler.post(updateTextTask)


        if (!NetworkUtils.hasNetwork(requireActivity())) {
            Toast.makeText(activity, resources.getString(R.string.error_desc), Toast.LENGTH_LONG).show()
        }
        // Without a view, the key listener and live chat setup are skipped. The offline toast
        // above is still shown.
        if (view == null) {
            return
        }

        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Acts on ACTION_UP only. Every ACTION_DOWN, and non-back keys, return false and pass on.
        view?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back closes the chat while it is visible. Only when the chat layout is GONE
                    // does back reach the activity.
                    if (view?.findViewById<FrameLayout>(R.id.chat_layout)?.visibility == View.GONE) {
                        activity?.onBackPressed()
                    } else {
                        hideChatView()
                        AnalyticsManager.getInstance().track(
                            Event.EVENT_CHAT_CLOSED,
                            AnalyticsParamUtils.chatOpenedParams(
                                videoId.toIntOrNull() ?: 0,
                                videoTitle, mediaType.type, "player"
                            )
                        )
                    }

                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        // Live streams reopen the chat on every resume.
        if (isLive) {
            openChatView()
        }
    }

    override fun onPause() {
        super.onPause()

        playerPresenter.unsubscribe()
        adsManager?.onPaused()
        mainHandler.removeCallbacks(updateTextTask)
        player?.pause()
        chatView?.hideLiveRewardsInfo()
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }


    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
        // Identity is sent only for a logged-in user with a non-null user object. The VIP button
        // and token request below run either way.
        if (appState.isLoggedIn && this@PlayerFragment.appState.user != null) {
            val parameters = HashMap<String, Any>()
            if (appState.user?.userId != null) {
                parameters["userid"] = appState.user?.userId ?: ""
            }

            if (appState.user?.isPaid != null) {
                // isSubscribed is true only when isPaid is exactly 1.
                parameters["isSubscribed"] = appState.user?.isPaid == 1
            }
            AnalyticsManager.getInstance().setIdentity(
                state.user?.email ?: "",
                state.user?.userId ?: "",
                state.user?.gender,
                state.user?.isPaid,
                state.user?.socialAccountId,
                state.user?.fullName,
                state.user?.creationDate,
                state.user?.continent,
                state.user?.country,
                state.user?.osDeviceId,
                state.user?.socialNetwork
            )
        }
        // The VIP button shows only when isPaid is exactly 0. Null or any other value hides it.
        view?.findViewById<LottieAnimationView>(R.id.vip_button)?.visibility =
            if (appState.user?.isPaid == 0) View.VISIBLE else View.GONE
        playerPresenter.getTokenId()
        // For paid users this hides the preview timer and Teads and starts picture-in-picture if
        // its info is set. It also dismisses any free preview dialog and clears the shown flag.
        if (this@PlayerFragment.appState.user?.isPaid == 1) {
            view?.findViewById<ConstraintLayout>(R.id.preview_time_container)?.visibility = View.GONE
            hideTeads()
            pictureInPictureAdsInfo?.let { initializePipPlayer(it) }
            freePreviewDialog?.let {
                it.dismiss()
                freePreviewDialog = null
                freePreviewDialogShown = false
            }


        }
    }
    private fun onSubscriptionSuccess() {
        (activity as? PlayerActivity)?.onSubscriptionSuccess(videoId,channelId)
    }


}
