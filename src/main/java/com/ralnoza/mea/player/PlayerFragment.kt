package com.ralnoza.mea.player

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.ConvivaAnalyticsManager
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.chatview.LiveChatFragment
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.happening_details_v2.ReferralPopupInfo
import com.ralnoza.mea.data.model.happening_details_v2.RelatedHappeningsV2
import com.ralnoza.mea.data.model.share_v2.ShareV2Information
import com.ralnoza.mea.gifts.GiftsDialog
import com.ralnoza.mea.player.adsCountdown.AdsAnnouncementDialog
import com.ralnoza.mea.player.mediaplayer.IPlayer
import com.ralnoza.mea.player.models.AdditionalCameraV2
import com.ralnoza.mea.player.models.LiveRewardsInfo
import com.ralnoza.mea.player.models.PictureInPictureInfo
import com.ralnoza.mea.player.models.VideoAds
import com.ralnoza.mea.player.models.VideoFeature
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryDialog
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersDialog
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockOptionsPopup
import com.ralnoza.mea.utils.broadcastmanager.BroadcastManager
import com.facebook.CallbackManager
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlayerFragment : BasePlayerFragment(), View.OnClickListener, PlayerContract.View, PlayerHolder, PlayerAdsManager.TeadsAdsInterface {

    lateinit var mainHandler: Handler
    private var player: IPlayer? = null
    private var isPlayerPlayingBeforeAction = false
    private var adsLoader: ImaAdsLoader? = null
    private var adsManager: PlayerAdsManager? = null
    private var teadsAdId = 0
    private var imaAdsUrl: String? = null
    private var PIP_player: ExoPlayer? = null
    private var fromChannel = false
    private var pictureInPictureAdsInfo: PictureInPictureInfo? = null
    private var communicator: Communicator? = null
    private var isFullScreen = false
    private var PIPVisibilityForVR = false
    private var gamifcationVisibilityForVR = false
    private var disabledFeatures = ArrayList<VideoFeature>()
    private var tempView: View? = null
    private var isVrModeOn = false
    private var cameraId = 0
    private var shareDialog: ShareDialog? = null
    private var giftsDialog: GiftsDialog? = null
    private var reportBlockOptions: ReportBlockOptionsPopup? = null
    private var firstItem: RelatedHappeningsV2? = null
    private var shareV2Info: ShareV2Information? = null
    private var raffleDrawDialog: SubmitRaffleDrawEntryDialog? = null
    private var raffleDrawWinnersDialog: RaffleDrawWinnersDialog? = null
    private var adsAnnouncementDialog: AdsAnnouncementDialog? = null
    private var freePreviewDialog: DialogFragment? = null
    private var freePreviewDialogShown = false
    private var showShareDialog = false
    private var showGiftsDialog = false
    private var showRaffleDrawDialog = false
    private var showRaffleDrawWinnerDialog = false
    private var showReportBlockDialog = false
    private var isPlayerStarted = false
    private var isAdPlaying = false
    @Inject
    lateinit var playerPresenter: PlayerContract.Presenter
    private var isImmersiveClosed = false
    private var requiredSensorsAvailable = true
    private var mPressStartTime = 0L
    private var mPressedX = 0f
    private var mPressedY = 0f
    private val MAX_CLICK_DURATION = 1000
    private val MAX_CLICK_DISTANCE = 15
    private var isPlayerBuffering = false
    private var mediaType: MediaTypeV2 = MediaTypeV2.spherical
    private var isPlus = false
    private var videoPlayerAnalytics = ConvivaAnalyticsManager.getInstance()
    var playerInitTime: Long = 0
        private set
    var playerCurrentPosition: Long = 0
        private set
    var initialReqSent = false
    private var previewTime = 0L
    private var startFrom = 0L
    private var liveRewardsInfo: LiveRewardsInfo? = null
    private var chatView: LiveChatFragment? = null
    private var user: AppUser? = null
    private var referralPopupInfo: ReferralPopupInfo? = null
    private var appState: GetAppState.ResponseValue? = null
    private var totalScore: Int = 0
    private var mSelectedCamera: AdditionalCameraV2? = null
    private var multiCamera = ArrayList<AdditionalCameraV2>()
    private var windowWidth = 0
    private var windowHeight = 0

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // One-shot listener: it removes itself on the first idle state so the camera
                // switch runs once per scroll, and must be added again for the next one.
                recyclerView.removeOnScrollListener(this)
                switchCameraAnglePlayer()
            }
        }
    }

    @Inject
    lateinit var broadcastManager: BroadcastManager

    private var videoUrl: String? = null
    private var dcbUrl: String? = null
    private var videoId: String = ""
    private var happeningId: String = ""
    private var channelId: String = ""
    private var channelTitle: String = ""
    private var channelDescription: String = ""
    private var channelImageUrl: String = ""
    private var videoTitle: String = ""
    private var likesCount: String = ""
    private var adsInfo: List<VideoAds> = emptyList()
    private var isLive: Boolean = false
    var isComplete: Boolean = false

    private var isLiked = false

    private var additionalCameras = ArrayList<AdditionalCameraV2>()

    private var isGamificationEnabled = true
    private var isGiftEnabled = true
    private var points: String = "0"
    private var callbackManager: CallbackManager? = null

    // Reports playback progress every 10 seconds; a report at position zero is sent only once.
    private val updateTextTask = object : Runnable {
        override fun run() {
            // Playback is reported only for numeric ids, since the presenter takes an Int.
            if (videoId.toIntOrNull() != null) {
                if (playerInitTime == 0L && playerCurrentPosition == 0L) {
                    if (!initialReqSent) {
                        playerPresenter.reportPlayback(videoId.toInt(), playerInitTime, playerCurrentPosition)
                        initialReqSent = true
                    }
                } else {
                    playerPresenter.reportPlayback(videoId.toInt(), playerInitTime, playerCurrentPosition)
                }
            }
            // Reschedules itself on every run, even when videoId is not numeric, so reporting only
            // stops when this runnable is removed from mainHandler.
            mainHandler.postDelayed(this, 10000L)
        }
    }

    private val hideBottomControlsTime = 3000L

    private var hideBottomControls: Runnable = Runnable {
        // toggleControlsVisibility flips the state, so it is called only while the controls are
        // shown; otherwise a late timer would bring them back.
        if (view?.findViewById<ConstraintLayout>(R.id.bottom_layout)?.visibility == View.VISIBLE) {
            toggleControlsVisibility()
        }
    }

    var handler = Handler(Looper.getMainLooper())
        private set

    private val seeker = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            Log.d(TAG, "onStartTrackingTouch")
            GamificationHelper.setCountingFlag(true)
            Log.d("progressZ", "onStartTrackingTouch")
            // Keeps the controls on screen for as long as the user drags.
            handler.removeCallbacks(hideBottomControls)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            Log.d(TAG, "onStopTrackingTouch")
            GamificationHelper.setCountingFlag(false)
            Log.d("progressZ", "onStopTrackingTouch " + TimeUnit.MILLISECONDS.toSeconds(seekBar.progress.toLong()))
            // Cancels any pending hide before posting, so only one 3-second hide timer is ever
            // queued and it restarts from release.
            handler.removeCallbacks(hideBottomControls)
            handler.postDelayed(hideBottomControls, hideBottomControlsTime)
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                canUpdatePlayerSeekbar = false
                player?.seekToPosition(progress)
            }
            // Treated as complete when less than 1000 progress units are left, which is under one
            // second given progress is logged as milliseconds. For example, max 60000 and progress
            // 59500 leaves 500, so isComplete is true. A null seekBar counts as 0 remaining and
            // also sets it true.
            isComplete = (if (seekBar != null) seekBar.max - progress else 0) < 1000
        }
    }

    private var canUpdatePlayerSeekbar = true

    private val adEventListener = AdEvent.AdEventListener { event ->
        when (event.type) {
            AdEvent.AdEventType.LOADED, AdEvent.AdEventType.STARTED -> {
                requireView().findViewById<TextView>(R.id.remove_ads).visibility = View.VISIBLE
            }
            AdEvent.AdEventType.COMPLETED, AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                requireView().findViewById<TextView>(R.id.remove_ads).visibility = View.GONE
            }
            else -> {
            }
        }
    }

    private val giftsHelper = GiftsAnimationHelper()

    companion object {
        const val TAG = "PlayerFragment"
        // PublishSubject only delivers to current subscribers, so play/pause events sent before
        // subscribing are lost.
        val playPauseVideoListener: Subject<Boolean> = PublishSubject.create()
        // BehaviorSubject replays the latest value to each new subscriber.
        val listener: Subject<String> = BehaviorSubject.create()
    }

    fun playPauseTheMainVideo(pauseIfPlay: Boolean) {
        if (pauseIfPlay) {
            val liveView = view?.findViewById<ImageView>(R.id.live_tag)
            // Live video is muted instead of paused, and isPlayerPlayingBeforeAction is left
            // unchanged.
            if (liveView != null && liveView.visibility == View.VISIBLE) {
                player?.muteLiveVideo(true)
            } else {
                // Remembered so that resuming only restarts playback that was running before the
                // pause.
                isPlayerPlayingBeforeAction = player?.isPlaying() == true
                player?.pause()
                cancelSwipeUpOnBoarding()
            }
        } else {
            val currentCameraView = view?.findViewById<LottieAnimationView>(R.id.vip_button)
            if (currentCameraView != null && currentCameraView.visibility == View.VISIBLE) {
                // Reverses the button animation only once it has fully played, at progress 1.0;
                // the -1 speed runs it backwards.
                if (view?.findViewById<LottieAnimationView>(R.id.vip_button)?.getProgress() == 1.0f) {
                    view?.findViewById<LottieAnimationView>(R.id.vip_button)?.setSpeed(-1.0f)
                    view?.findViewById<LottieAnimationView>(R.id.vip_button)?.playAnimation()
                }
            }
            val liveView = view?.findViewById<ImageView>(R.id.live_tag)
            if (liveView != null && liveView.visibility == View.VISIBLE) {
                player?.muteLiveVideo(false)
            } else {
                // Resumes only if playback was running before the pause, but onboarding is
                // rescheduled either way.
                if (isPlayerPlayingBeforeAction) {
                    player?.play()
                }
                scheduleSwipeUpOnBoarding()
            }
        }
    }

    fun returnToPlayer() {
        val liveView = view?.findViewById<ImageView>(R.id.live_tag)
        if (liveView != null && liveView.visibility == View.VISIBLE) {
            player?.muteLiveVideo(false)
        } else if (isPlayerPlayingBeforeAction) {
            player?.play()
            scheduleSwipeUpOnBoarding()
        }
    }

    private fun showLiveView(isLive: Boolean) {
        view?.findViewById<ImageView>(R.id.live_tag)?.visibility = if (isLive) View.VISIBLE else View.GONE
        // Nothing is restored when isLive is false; only live_tag is hidden, so the other views
        // keep their current state.
        if (isLive) {
            view?.findViewById<ConstraintLayout>(R.id.bottom_controls)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.playpause_loader_layout)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.current_time)?.visibility = View.GONE
            // For live, the seek bar has no thumb, is pinned at 100 of 100 and disabled, so it
            // shows as a full bar that cannot seek.
            view?.findViewById<SeekBar>(R.id.player_seeker)?.thumb = null
            view?.findViewById<SeekBar>(R.id.player_seeker)?.max = 100
            view?.findViewById<SeekBar>(R.id.player_seeker)?.progress = 100
            view?.findViewById<SeekBar>(R.id.player_seeker)?.isEnabled = false
            view?.findViewById<SeekBar>(R.id.player_seeker)?.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.live_player_seekbar_progress))
            view?.findViewById<CircleImageView>(R.id.channel_image)?.setBorderColor(ContextCompat.getColor(requireContext(), R.color.live_red))
            view?.findViewById<CircleImageView>(R.id.channel_image)?.setBorderWidth(2)
        }
    }

    interface Communicator {
        fun setupOrientation()
    }

}
