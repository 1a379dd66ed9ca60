package com.ralnoza.mea.player

import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.chatview.LiveChatFragment
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.player.mediaplayer.IPlayer
import com.ralnoza.mea.player.models.PictureInPictureInfo
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockOptionsPopup
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.ViewUtils
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

class PlayerFragment : BasePlayerFragment(), PlayerContract.View, PlayerHolder,
    View.OnClickListener,
    PlayerAdsManager.TeadsAdsInterface {

    private var PIP_player: ExoPlayer? = null
    private var adsLoader: ImaAdsLoader? = null
    private var adsManager: PlayerAdsManager? = null
    private lateinit var appState: GetAppState.ResponseValue
    private var chatView: LiveChatFragment? = null
    private var isAdPlaying: Boolean = false
    private var isImmersiveClosed: Boolean = false
    private var isLiked: Boolean = false
    private lateinit var player: IPlayer
    private var reportBlockOptions: ReportBlockOptionsPopup? = null
    private var teadsAdId: Int = 0
    private var mediaType: MediaTypeV2 = MediaTypeV2.spherical
    private var videoId: String = ""
    private var videoTitle: String = ""
    private var isGiftEnabled: Boolean = true

    /**
     * Both IMA callbacks and the Teads path must set isAdPlaying, because initializePipPlayer
     * reads it to decide whether the advert player view is shown.
     */
    private val adEventListener = AdEvent.AdEventListener { adEvent ->
        when (adEvent?.type) {
            AdEvent.AdEventType.STARTED -> {
                isAdPlaying = true
                hidePlayerViews()
                // Reports to the parent that its back button should be disabled while the ad
                // plays; onAdsPlaying sends the same result.
                setFragmentResult("playerBackBtnStatus", bundleOf("backBtnStatus" to false))
            }

            AdEvent.AdEventType.LOADED -> {}
            AdEvent.AdEventType.RESUMED -> {}
            // Once every ad has finished, the main player is put back on playerView and resumed.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                playerView.player = player.exoPlayer
                player.exoPlayer?.playWhenReady = true
            }

            else -> {}
        }
    }

    /**
     * Setting isImmersiveClosed keeps these ad views hidden when openChatView runs later, so a
     * closed ad stays closed.
     */
    private fun hideTeads() {
        releasePipPlayer()
        requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.visibility = View.GONE
        requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility = View.GONE
        isImmersiveClosed = true
    }

    private fun initializePipPlayer(
        pictureInPictureInfo: PictureInPictureInfo,
    ) {
        // A null or blank URL leaves the picture-in-picture player untouched, neither built nor
        // shown.
        if (pictureInPictureInfo.videoURL.isNullOrBlank()) {
            return
        }
        // While an ad is playing, the advert view stays hidden even if the player exists.
        if (!isAdPlaying) {
            requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility =
                View.GONE
        }

        requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)
            ?.setBackgroundColor(Color.TRANSPARENT)

        // The player is built only when none exists. Later calls reuse it and only reattach it to
        // the view, so a new URL takes effect only after releasePipPlayer.
        if (PIP_player == null) {
            adsLoader =
                ImaAdsLoader.Builder(requireContext()).setAdEventListener(adEventListener).build()

            val trackSelector = DefaultTrackSelector(requireContext())
            trackSelector.setParameters(
                trackSelector.buildUponParameters().setMaxVideoSizeSd()
            )

            val userAgent = Util.getUserAgent(requireContext(), getString(R.string.app_name))
            val httpDataSourceFactory: DefaultHttpDataSource.Factory =
                DefaultHttpDataSource.Factory().setUserAgent(userAgent)
            val dataSourceFactory: DefaultDataSource.Factory =
                DefaultDataSource.Factory(requireContext(), httpDataSourceFactory)

            val mediaSourceFactory: MediaSource.Factory =
                DefaultMediaSourceFactory(dataSourceFactory).setLocalAdInsertionComponents({ adsLoader },
                    requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view))

            PIP_player = ExoPlayer.Builder(requireContext()).setMediaSourceFactory(
                mediaSourceFactory
            ).build()

            val mediaItem: MediaItem
            val mediaSource: MediaSource
            mediaItem = MediaItem.Builder().setUri(Uri.parse(pictureInPictureInfo.videoURL)).build()
            mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(pictureInPictureInfo.videoURL)))
            PIP_player?.setMediaSource(mediaSource, false)
            PIP_player?.setMediaItem(mediaItem)
            PIP_player?.prepare()


        }

        requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.player = PIP_player
        // Plays muted and loops forever, so it runs as a silent background clip.
        PIP_player?.repeatMode = Player.REPEAT_MODE_ALL
        PIP_player?.volume = 0f
        PIP_player?.playWhenReady = true

        PIP_player?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                AnalyticsManager.getInstance().track(
                    Event.PARAM_PLAYER_ERROR,
                    AnalyticsParamUtils.videoErrorParams(
                        videoId,
                        error.errorCode.toString(),
                        error.message
                    ),
                )
            }
        })
    }

    /**
     * Clearing the reference lets the next initializePipPlayer build a fresh player.
     */
    private fun releasePipPlayer() {
        if (PIP_player != null) {
            PIP_player?.release()
            PIP_player = null
        }
    }

    private fun isSubscribed(): Boolean {
        // Users with no user record count as not subscribed. Only isPaid() == 1 counts as paid.
        return appState.user != null && appState.user!!.isPaid() == 1
    }

    private fun openChatView() {
        // Works as a toggle. The chat opens only when there is a video ID and the chat is hidden.
        // Every other case, including a blank ID, goes to the close branch.
        if (videoId.isNotBlank() && videoId.isNotEmpty() && requireView().findViewById<FrameLayout>(
                R.id.chat_layout
            ).visibility == View.GONE
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout)?.visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.bottom_layout)?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.advert_layout)?.visibility =
                View.VISIBLE
            showChatView()
            requireView().findViewById<ConstraintLayout>(R.id.controls)?.visibility = View.GONE

            hideControlsVisibility()

            // Re-hides all the immersive ad views, since opening chat shows advert_layout again.
            if (isImmersiveClosed) {
                requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.visibility =
                    View.GONE
                requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility =
                    View.GONE
                requireView().findViewById<FrameLayout>(R.id.advert_frame)?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.close_ad)?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ad_badge)?.visibility = View.GONE
            }

            AnalyticsManager.getInstance().track(
                ScreenEvent.EVENT_CHAT_OPENED,
                AnalyticsParamUtils.chatOpenedParams(
                    videoId.toIntOrNull() ?: 0, videoTitle, mediaType.type, "player"
                )
            )
        } else {
            controlVisibility(true)
            hideChatView()
            requireView().findViewById<ConstraintLayout>(R.id.bottom_layout)?.visibility =
                View.VISIBLE
            AnalyticsManager.getInstance().track(
                Event.EVENT_CHAT_CLOSED,
                AnalyticsParamUtils.chatOpenedParams(
                    videoId.toIntOrNull() ?: 0, videoTitle, mediaType.type, "player"
                )
            )
        }
    }

    private fun showChatView() {
        cancelSwipeUpOnBoarding()
        // Stops a like animation that is still running and snaps it to its end state (1 when
        // liked, 0 when not), so the icon matches isLiked while hidden.
        if (requireView().findViewById<LottieAnimationView>(R.id.like_button).isAnimating) {
            requireView().findViewById<LottieAnimationView>(R.id.like_button)
                .cancelAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.like_button)
                .progress = if (isLiked) 1f else 0f
        }
        requireView().findViewById<FrameLayout>(R.id.chat_layout)?.visibility = View.VISIBLE
        chatView?.startCarouselFragment(childFragmentManager)
        requireView().findViewById<ConstraintLayout>(R.id.controls_container)?.visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.chat_controls_container)?.visibility =
            View.VISIBLE
        ViewUtils().doAnimate(
            requireView().findViewById<ImageView>(R.id.chat_gift_button), requireContext(), R.anim.pulse
        )
    }

    private fun hideChatView() {
        // Onboarding is cancelled while chat is open and scheduled again when it closes.
        scheduleSwipeUpOnBoarding()
        if (requireView().findViewById<LottieAnimationView>(R.id.chat_like_button).isAnimating) {
            requireView().findViewById<LottieAnimationView>(R.id.chat_like_button)
                .cancelAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.chat_like_button)
                .progress = if (isLiked) 1f else 0f
        }
        chatView?.onHideChatView()
        requireView().findViewById<FrameLayout>(R.id.chat_layout)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.controls_container)?.visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.chat_controls_container)?.visibility =
            View.GONE
    }

    private fun toggleGiftBtnVisibility(isVisible: Boolean) {
        // When gifts are disabled the button stays hidden, whatever isVisible is.
        if (isGiftEnabled) {
            if (isVisible) {
                requireView().findViewById<ImageView>(R.id.giftButton)?.visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.giftButton)?.visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<ImageView>(R.id.giftButton)?.visibility =
                View.GONE
        }
    }

    private fun showReportBlockOptionsView() {
        hideChatView()
        // Onboarding is held off while the popup is open and scheduled again from the dismiss
        // listener.
        cancelSwipeUpOnBoarding()
        reportBlockOptions =
            ReportBlockOptionsPopup.newInstance(AppSectionEnum.player, videoId.toIntOrNull() ?: 0)
        reportBlockOptions?.setDismissListener {
            scheduleSwipeUpOnBoarding()
        }
        reportBlockOptions?.show(
            requireActivity().supportFragmentManager,
            "ReportBlockUsersPopup"
        )
    }

    override fun refreshTeadsAds() {
        // Posting runs the view work on the main thread, whatever thread calls this. The isAdded
        // check covers the fragment being detached before the post runs.
        Handler(Looper.getMainLooper()).post {
            if (!isAdded || requireView().findViewById<FrameLayout>(R.id.advert_frame) == null) {
                return@post
            }

            adsManager?.showTeads(
                requireView().findViewById<FrameLayout>(R.id.advert_frame), teadsAdId,
                requireView().findViewById<ImageView>(R.id.close_ad),
                requireView().findViewById<ImageView>(R.id.ad_badge)
            )

            // The Teads ad takes the advert slot, so the picture-in-picture player view is hidden.
            requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility =
                View.GONE
        }
    }

    override fun teadsAdsFailedToLoad() {
        Handler(Looper.getMainLooper()).post {
            if (!isAdded) return@post

            requireView().findViewById<ImageView>(R.id.close_ad)
                .startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300))
            requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.visibility =
                View.GONE
            // The views are set GONE only after the delay, so the fade-out started above can play
            // first. isAdded is checked again because the fragment may be detached by then.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (!isAdded) return@postDelayed
                    requireView().findViewById<ImageView>(R.id.close_ad).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ad_badge).visibility = View.GONE
                }, 300
            )
        }
    }

    /**
     * Closes every dialog and disables the back button, so nothing sits over the ad or leaves the
     * screen while it plays.
     */
    override fun onAdsPlaying() {
        cancelSwipeUpOnBoarding()
        isAdPlaying = true
        hidePlayerViews()
        hideGiftsDialog()
        hideReportBlockDialog()
        hideShareDialog()
        hideRaffleDrawDialog()
        hideRaffleDrawWinnerDialog()
        hidePointsDialog()
        setFragmentResult("playerBackBtnStatus", bundleOf("backBtnStatus" to false))
    }
}
