/*
 * Runs one video page of the player screen. onViewCreated reads the arguments packed by
 * newInstance, builds the Orion/IMA media player when mOrionContext is present, and wires up the
 * controls, chat, gifts, likes, sharing, camera angles, VR mode and ad views. The player reports
 * back through the PlayerHolder and PlayerContract.View callbacks, and each onVideoPositionChanged
 * tick drives the seek bar, the free-preview countdown and gamification. The presenter is
 * subscribed in initViews and onResume and unsubscribed in onPause; onResume also starts a
 * periodic playback report that onPause stops. Flags such as isAdPlaying, isVrModeOn, isLiked and
 * the show* dialog flags carry state between the pieces: onAdsPlaying hides open dialogs and
 * remembers them, and onAdsFinished reopens only those.
 */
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
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import android.app.Activity
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.model.share_v2.ShareCountV2Information
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.ViewUtils
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment
import com.ralnoza.mea.raffle_draw.models.OngoingRaffleDrawInformation
import com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetFragment
import com.ralnoza.mea.utils.DialogUtils
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import android.animation.LayoutTransition
import android.gesture.GestureOverlayView
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.Toast
import com.ralnoza.mea.WebViewActivity
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.player.mediaplayer.OrionImaMediaPlayer
import com.ralnoza.mea.player.mediaplayer.OrionViewContainerIma
import com.ralnoza.mea.player.models.PictureInPictureAppSectionWithIdNavigation
import com.ralnoza.mea.player.models.PictureInPictureURLNavigation
import com.ralnoza.mea.player.models.PlayerVideoAdData
import com.ralnoza.mea.player.models.VideoAdLocation
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.AppConstants
import com.google.android.exoplayer2.ui.StyledPlayerView
import android.content.res.Resources
import androidx.core.view.isVisible
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.dcb.DCBFragment
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.player.models.VideoLikedEvent
import com.ralnoza.mea.utils.NetworkUtils
import com.ralnoza.mea.utils.broadcastmanager.LocalEvent
import com.ralnoza.mea.web_Shop.WebShopActivity
import com.ralnoza.mea.widget.GlideApp
import kotlin.math.sqrt
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationDialog
import com.ralnoza.mea.player.models.PlayerOverlayVideoAdData
import com.ralnoza.mea.player.models.VideoAdDataType
import timber.log.Timber
import android.animation.Animator
import android.content.res.Configuration
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import fi.solnotec.orion360.sdk.pro.OrionContext
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import android.graphics.Color
import android.net.Uri
import android.view.animation.AnimationUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.AspectRatioPresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FixedSizePresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FullScreenPresentationInfo
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.ralnoza.mea.homepage.HomepageFragment
import kotlinx.android.synthetic.main.frag_player.view.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


/**
 * Hosts the main player and its overlays, and receives player and ad callbacks through
 * PlayerHolder and TeadsAdsInterface. Most UI state lives in view visibility rather than in
 * fields, so many methods decide what to do by checking whether a view such as live_tag,
 * chat_layout or controls is visible.
 */
class PlayerFragment : BasePlayerFragment(), View.OnClickListener, PlayerContract.View, PlayerHolder, PlayerAdsManager.TeadsAdsInterface {

    /**
     * Main-looper handler created in onViewCreated and used only for updateTextTask. onResume
     * posts the task and onPause removes it. Because the property is lateinit, onResume must not
     * run before onViewCreated has assigned it.
     */
    lateinit var mainHandler: Handler

    /**
     * The main media player, assigned in onViewCreated only when mOrionContext is non-null and the
     * video URL is not empty. Every use goes through a safe call, so while it is null the play,
     * pause, mute and seek actions do nothing.
     */
    private var player: IPlayer? = null

    /**
     * Set by playPauseTheMainVideo(true) when it pauses a non-live video. returnToPlayer, the
     * "playVideo" fragment result and playPauseTheMainVideo(false) resume playback only when this
     * is true, so a video the user had already paused stays paused after a dialog closes.
     */
    private var isPlayerPlayingBeforeAction = false

    /**
     * IMA loader built together with PIP_player in initializePipPlayer. It carries
     * adEventListener, which shows or hides the remove-ads label as ads load and finish.
     */
    private var adsLoader: ImaAdsLoader? = null

    /**
     * Created in onViewCreated over advert_frame. It shows Teads overlay ads and is told about
     * resume, pause and video completion.
     */
    private var adsManager: PlayerAdsManager? = null

    /**
     * Taken from the overlay ad data in showTeadsAd and reused by refreshTeadsAds, so the refresh
     * shows the same ad slot again.
     */
    private var teadsAdId = 0

    /**
     * IMA ad tag URL handed to the main player in onViewCreated. It is derived from adsInfo; see
     * the comment above the assignment.
     */
    private var imaAdsUrl: String? = null

    /**
     * Separate ExoPlayer for the picture-in-picture ad video. initializePipPlayer builds it once
     * and reuses it while it is non-null. releasePipPlayer frees it and sets it to null, so the
     * next initializePipPlayer call builds a new one.
     */
    private var PIP_player: ExoPlayer? = null

    /**
     * From the isLaunchedFromChannel argument. When true, a tap on the channel info finishes the
     * activity with a result instead of opening the channel details screen.
     */
    private var fromChannel = false

    /**
     * Picture-in-picture ad description from the arguments. A null value or a blank videoURL means
     * no PIP player is ever built.
     */
    private var pictureInPictureAdsInfo: PictureInPictureInfo? = null

    /**
     * Set only when the host activity implements Communicator. disableVRMode asks it to restore
     * the orientation after leaving VR.
     */
    private var communicator: Communicator? = null

    private var isFullScreen = false

    /**
     * Records whether the PIP ad view was visible when VR mode was turned on, so disableVRMode
     * shows it again only in that case.
     */
    private var PIPVisibilityForVR = false

    /**
     * Records whether the gamification layout was visible when VR mode was turned on, so
     * disableVRMode restores it only in that case.
     */
    private var gamifcationVisibilityForVR = false

    /**
     * Features switched off for this video. A GIFTING entry makes onViewCreated clear
     * isGiftEnabled and hide both gift buttons.
     */
    private var disabledFeatures = ArrayList<VideoFeature>()

    /**
     * The root view passed to initViews. onVideoPositionChanged hands it to
     * GamificationHelper.handleGamification.
     */
    private var tempView: View? = null

    /**
     * True between the VR button click and disableVRMode. While set, taps and toggles never show
     * the controls, and the free-preview dialog and video completion first leave VR mode.
     */
    private var isVrModeOn = false

    /**
     * Camera angle id currently played. A value of -1 makes setMultiCameraResponse pick the first
     * camera in the list. switchCameraAnglePlayer updates it after a switch.
     */
    private var cameraId = 0

    /**
     * The dialog references from here down are kept so that onAdsPlaying can hide the open dialogs
     * and onAdsFinished can show the same instances again.
     */
    private var shareDialog: ShareDialog? = null

    private var giftsDialog: GiftsDialog? = null

    private var reportBlockOptions: ReportBlockOptionsPopup? = null

    private var firstItem: RelatedHappeningsV2? = null

    private var shareV2Info: ShareV2Information? = null

    private var raffleDrawDialog: SubmitRaffleDrawEntryDialog? = null

    private var raffleDrawWinnersDialog: RaffleDrawWinnersDialog? = null

    private var adsAnnouncementDialog: AdsAnnouncementDialog? = null

    private var freePreviewDialog: DialogFragment? = null

    /**
     * True once the free-preview dialog has been shown. canResumeVideo returns its negation, and
     * it is reset when a subscription succeeds or setAppState finds a paid user.
     */
    private var freePreviewDialogShown = false

    /**
     * Each show* flag from here down is set by the matching hide method when its dialog was
     * showing at ad start. The matching show method clears the flag and shows the dialog again.
     */
    private var showShareDialog = false

    private var showGiftsDialog = false

    private var showRaffleDrawDialog = false

    private var showRaffleDrawWinnerDialog = false

    private var showReportBlockDialog = false

    private var isPlayerStarted = false

    /**
     * Set by onAdsPlaying and cleared by onAdsFinished. While it is true, initializePipPlayer
     * keeps the PIP view hidden and shouldInterceptBackPress returns true.
     */
    private var isAdPlaying = false

    /**
     * Filled by inject(). Used throughout for view counts, ratings, playback reports, share counts
     * and app state.
     */
    @Inject
    lateinit var playerPresenter: PlayerContract.Presenter

    /**
     * Set by hideTeads. When true, openChatView hides every ad view again, so ads closed for a
     * subscriber do not come back with the chat layout.
     */
    private var isImmersiveClosed = false

    /**
     * From the sensors_availability argument. A false value with spherical media shows a toast in
     * onViewCreated, and the value is passed on to the media player.
     */
    private var requiredSensorsAvailable = true

    private var mPressStartTime = 0L

    private var mPressedX = 0f

    private var mPressedY = 0f

    /**
     * Longest press, in milliseconds, that isClickEvent still treats as a tap.
     */
    private val MAX_CLICK_DURATION = 250

    /**
     * Largest finger travel, in dp because distance() converts to dp, that isClickEvent still
     * treats as a tap.
     */
    private val MAX_CLICK_DISTANCE = 15

    /**
     * Set by onBufferingStart and cleared by onBufferingEnd. Whenever the controls are shown or
     * hidden, it decides whether a spinner replaces the play/pause button.
     */
    private var isPlayerBuffering = false

    /**
     * Overwritten from the mediaType argument in onViewCreated. Only spherical media makes the
     * player render in 360 degrees and triggers the sensor warning.
     */
    private var mediaType: MediaTypeV2 = MediaTypeV2.spherical

    private var isPlus = false

    /**
     * Conviva manager singleton. It is nullable, and onResume fetches it again if it is null, so
     * every call on it uses a safe call.
     */
    private var videoPlayerAnalytics = ConvivaAnalyticsManager.getInstance()

    /**
     * Wall-clock time in milliseconds of the first prepare without a PIP ad, set once in
     * onVideoPrepared. It is sent with each playback report.
     */
    var playerInitTime: Long = 0

        private set

    /**
     * Last non-zero position reported by the player. Zero ticks are ignored so that a reset of the
     * player does not wipe the last known position before it is reported.
     */
    var playerCurrentPosition: Long = 0

        private set

    /**
     * Makes sure the report for "nothing played yet" (init time and position both zero) is sent
     * only once across the repeating updateTextTask runs.
     */
    var initialReqSent = false

    /**
     * Free-preview length in seconds. A value above zero shows the countdown container and enables
     * the countdown in onVideoPositionChanged, which sets it back to zero once the preview ends so
     * the end is handled only once.
     */
    private var previewTime = 0L

    /**
     * Position to resume from, exposed as startingFrom. Live streams always start at 0 whatever
     * the argument says.
     */
    private var startFrom = 0L

    private var liveRewardsInfo: LiveRewardsInfo? = null

    /**
     * Child LiveChatFragment added to chat_holder in onViewCreated when videoId is not blank. It
     * stays null otherwise, and every use is a safe call.
     */
    private var chatView: LiveChatFragment? = null

    private var user: AppUser? = null

    private var referralPopupInfo: ReferralPopupInfo? = null

    /**
     * Set by setAppState. pipDCBNavigation and isSubscribed read it without a check, so they throw
     * if they run before the presenter has delivered the app state.
     */
    private lateinit var appState: GetAppState.ResponseValue

    /**
     * Parsed from the "secs" argument. A value of -1 turns gamification off, and the value is
     * passed to GamificationHelper on each tick.
     */
    private var totalScore: Int = 0

    /**
     * Camera chosen in the camera list. switchCameraAnglePlayer applies it, either at once or
     * after the list has scrolled it into view.
     */
    private var mSelectedCamera: AdditionalCameraV2? = null

    /**
     * Camera list last passed to setMultiCameraResponse. Its first entry supplies cameraId when
     * that is -1.
     */
    private var multiCamera = ArrayList<AdditionalCameraV2>()

    private var windowWidth = 0

    private var windowHeight = 0

    /**
     * One-shot listener registered when a chosen camera is off screen. Once the smooth scroll
     * settles it removes itself and switches the camera. Without the removal, every later scroll
     * that comes to rest would trigger another switch.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this)
                switchCameraAnglePlayer()
            }
        }
    }

    @Inject
    lateinit var broadcastManager: BroadcastManager

    /**
     * A null or empty URL makes onViewCreated return right after reading the arguments, so no
     * player, listeners, chat or ads are set up for this page.
     */
    private var videoUrl: String? = null

    private var dcbUrl: String? = null

    /**
     * Kept as a string. Several calls convert it with toInt(), which throws for a non-numeric id,
     * while analytics calls use toIntOrNull() with a fallback.
     */
    private var videoId: String = ""

    private var happeningId: String = ""

    private var channelId: String = ""

    private var channelTitle: String = ""

    private var channelDescription: String = ""

    private var channelImageUrl: String = ""

    private var videoTitle: String = ""

    /**
     * Like count exactly as it is displayed. It is replaced by the server value only when a rating
     * request succeeds.
     */
    private var likesCount: String = ""

    /**
     * Read from the bundle with getParcelableArrayList, which can yield null when the key is
     * absent. The code therefore checks it with safe calls and "!= null" despite the non-null
     * type.
     */
    private var adsInfo: List<VideoAds> = emptyList()

    private var isLive: Boolean = false

    /**
     * True when the seek bar is within one second of its end. showControlsVisibility then sets the
     * play/pause animation to its last frame.
     */
    var isComplete: Boolean = false

    private var isLiked = false

    private var additionalCameras = ArrayList<AdditionalCameraV2>()

    /**
     * Cleared when totalScore is -1 and passed to GamificationHelper, which receives the flag on
     * every tick.
     */
    private var isGamificationEnabled = true

    /**
     * Cleared by a GIFTING entry in disabledFeatures. When false, toggleGiftBtnVisibility always
     * hides the gift button, and the chat fragment is created without gifting.
     */
    private var isGiftEnabled = true

    private var points: String = "0"

    /**
     * Facebook callback manager created in onViewCreated. onActivityResult forwards every result
     * to it before handling share and resume logic.
     */
    private var callbackManager: CallbackManager? = null

    // Reports playback progress every 10 seconds; a report at position zero is sent only once.
    private val updateTextTask = object : Runnable {
        override fun run() {
            // Non-numeric ids skip reporting, but the task still reschedules itself below.
            if (videoId.toIntOrNull() != null) {
                // Both values are zero before the first prepare and first non-zero tick. The zero
                // report goes out once, and later runs stay silent until playback moves.
                if (playerInitTime == 0L && playerCurrentPosition == 0L) {
                    if (!initialReqSent) {
                        playerPresenter.reportPlayback(videoId.toInt(), playerInitTime, playerCurrentPosition)
                        initialReqSent = true
                    }
                } else {
                    playerPresenter.reportPlayback(videoId.toInt(), playerInitTime, playerCurrentPosition)
                }
            }
            // Reposting itself every 10000 ms makes the task periodic until onPause removes it.
            // Because onResume posts it without a delay, the first report happens at once.
            mainHandler.postDelayed(this, 10000L)
        }
    }

    /**
     * Delay in milliseconds before the bottom controls hide themselves after an interaction.
     */
    private val hideBottomControlsTime = 3000L

    /**
     * Only calls toggleControlsVisibility while bottom_layout is visible, so the toggle can only
     * hide the controls and never reopen them.
     */
    private var hideBottomControls: Runnable = Runnable {
        if (view?.findViewById<ConstraintLayout>(R.id.bottom_layout)?.visibility == View.VISIBLE) {
            toggleControlsVisibility()
        }
    }

    /**
     * Main-looper handler used only for the hideBottomControls timer. It is separate from
     * mainHandler, so removing one timer never cancels the playback report.
     */
    var handler = Handler(Looper.getMainLooper())

        private set

    private val seeker = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            Log.d(TAG, "onStartTrackingTouch")
            // Tells gamification to pause its counting while the user drags the seek bar;
            // onStopTrackingTouch turns counting back on.
            GamificationHelper.setCountingFlag(true)
            Log.d("progressZ", "onStartTrackingTouch")
            // Cancels the auto-hide so the controls stay up during the drag; onStopTrackingTouch
            // arms it again for another three seconds.
            handler.removeCallbacks(hideBottomControls)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            Log.d(TAG, "onStopTrackingTouch")
            GamificationHelper.setCountingFlag(false)
            Log.d("progressZ", "onStopTrackingTouch " + TimeUnit.MILLISECONDS.toSeconds(seekBar.progress.toLong()))
            handler.removeCallbacks(hideBottomControls)
            handler.postDelayed(hideBottomControls, hideBottomControlsTime)
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only user drags seek the player. Programmatic progress updates from
            // onVideoPositionChanged also land here and must not seek.
            if (fromUser) {
                // Stops onVideoPositionChanged from moving the thumb back to the old position
                // while the seek is in flight. canUpdateSeekPosition re-enables updates.
                canUpdatePlayerSeekbar = false
                player?.seekToPosition(progress)
            }
            // Example: max 60000 and progress 59500 give 500, which is below 1000, so isComplete
            // becomes true. Progress 58000 gives 2000 and false. A null seek bar counts as 0 and
            // sets true.
            isComplete = (if (seekBar != null) seekBar.max - progress else 0) < 1000
        }
    }

    private var canUpdatePlayerSeekbar = true

    /**
     * Shows the remove-ads label while an IMA ad on the PIP player is loaded or playing and hides
     * it when the ad or the whole ad pod completes. Other event types change nothing.
     */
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

    /**
     * Queue of live gifts waiting to animate. The observer in onCreate starts playback when the
     * queue has one item, and the end-of-animation path removes the played gift and continues.
     */
    internal val giftsHelper = GiftsAnimationHelper()

    companion object {
        const val TAG = "PlayerFragment"
        /**
         * Companion subjects are shared by every instance and live as long as the process. A
         * PublishSubject delivers only events sent after a subscriber subscribes.
         */
        // PublishSubject only delivers to current subscribers, so play/pause events sent before
        // subscribing are lost.
        val playPauseVideoListener: Subject<Boolean> = PublishSubject.create()
        // PublishSubject delivers only values sent while a subscriber is subscribed.
        val listener: Subject<String> = PublishSubject.create()

        // Packs every input into the fragment arguments under the keys that onViewCreated reads
        // back. A key renamed here must be renamed there too, spellings included. Null live and
        // isPlus become false, and lists are copied into ArrayLists so they can be stored as
        // parcelable lists.
        fun newInstance(
            likesCount: String,
            isLiked: Boolean,
            happeningId: String,
            videoUrl: String,
            pictureInPictureAdsInfo: PictureInPictureInfo?,
            videoId: String,
            user: AppUser?,
            adsInfo: List<VideoAds>,
            secs: String,
            points: String?,
            mediaType: MediaTypeV2,
            live: Boolean?,
            referralPopupInfo: ReferralPopupInfo?,
            fromChannel: Boolean,
            channelId: String?,
            channelTitle: String?,
            channelDescription: String?,
            channelImageUrl: String?,
            videoTitle: String,
            isPlus: Boolean?,
            startFrom: Long,
            cameraId: Int,
            enabledControls: ArrayList<String>,
            requiredSensorsAvailable: Boolean,
            previewTime: Long,
            additionalCameras: List<AdditionalCameraV2>,
            disabledFeatures: List<VideoFeature>
        ): PlayerFragment {
            val fragment = PlayerFragment()
            val bundle = Bundle()
            bundle.putString("extra_video_url", videoUrl)
            bundle.putString("happening_id_", happeningId)
            bundle.putParcelable("immersive_item", pictureInPictureAdsInfo)
            bundle.putString("video_id", videoId)
            bundle.putInt("camera_id", cameraId)
            bundle.putStringArrayList("player_controls", enabledControls)
            bundle.putParcelableArrayList("video_ads", ArrayList(adsInfo))
            bundle.putParcelable("current_user", user)
            bundle.putString("secs", secs)
            bundle.putString("points", points)
            bundle.putSerializable("mediaType", mediaType)
            bundle.putLong("startFrom", startFrom)
            bundle.putParcelable("referralPopupInfo", referralPopupInfo)
            bundle.putString("title", videoTitle)
            bundle.putBoolean("isLaunchedFromChannel", fromChannel)
            bundle.putString("channel_id", channelId)
            bundle.putString("channel_title", channelTitle)
            bundle.putString("channel_desc", channelDescription)
            bundle.putString("channel_imange", channelImageUrl)
            bundle.putBoolean("isLive", live ?: false)
            bundle.putBoolean("isPlus", isPlus ?: false)
            bundle.putBoolean("sensors_availability", requiredSensorsAvailable)
            bundle.putParcelableArrayList("video_additional_cameras", ArrayList(additionalCameras))
            bundle.putParcelableArrayList("video_disabled_features", ArrayList(disabledFeatures))
            bundle.putString("likes_count", likesCount)
            bundle.putBoolean("is_liked", isLiked)
            // The key is written only for a positive preview. Otherwise getLong returns 0 when it
            // is read and the preview countdown container stays invisible.
            if (previewTime > 0L) {
                bundle.putLong("preview_time", previewTime)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Pauses or resumes the main video around dialogs and other screens. A visible live tag marks
     * a live stream, which is muted or unmuted instead of paused, because live playback keeps
     * running. For on-demand video, the playing state is recorded before the pause so that the
     * resume only restarts playback that was running.
     */
    fun playPauseTheMainVideo(pauseIfPlay: Boolean) {
        if (pauseIfPlay) {
            val liveView = view?.findViewById<ImageView>(R.id.live_tag)
            if (liveView != null && liveView.visibility == View.VISIBLE) {
                player?.muteLiveVideo(true)
            } else {
                isPlayerPlayingBeforeAction = player?.isPlaying() == true
                player?.pause()
                cancelSwipeUpOnBoarding()
            }
        } else {
            val currentCameraView = view?.findViewById<LottieAnimationView>(R.id.vip_button)
            if (currentCameraView != null && currentCameraView.visibility == View.VISIBLE) {
                // A VIP animation resting on its last frame is played backwards (speed -1). The
                // end listener only opens the subscription flow for forward playback, so this
                // reverse run does not reopen it.
                if (view?.findViewById<LottieAnimationView>(R.id.vip_button)?.getProgress() == 1.0f) {
                    view?.findViewById<LottieAnimationView>(R.id.vip_button)?.setSpeed(-1.0f)
                    view?.findViewById<LottieAnimationView>(R.id.vip_button)?.playAnimation()
                }
            }
            val liveView = view?.findViewById<ImageView>(R.id.live_tag)
            if (liveView != null && liveView.visibility == View.VISIBLE) {
                player?.muteLiveVideo(false)
            } else {
                if (isPlayerPlayingBeforeAction) {
                    player?.play()
                }
                scheduleSwipeUpOnBoarding()
            }
        }
    }

    /**
     * Resumes after a dialog or activity returns: a live stream is unmuted, and on-demand video
     * restarts only if it was playing before the interruption. The onboarding hint is rescheduled
     * only in that resume case.
     */
    fun returnToPlayer() {
        val liveView = view?.findViewById<ImageView>(R.id.live_tag)
        if (liveView != null && liveView.visibility == View.VISIBLE) {
            player?.muteLiveVideo(false)
        } else if (isPlayerPlayingBeforeAction) {
            player?.play()
            scheduleSwipeUpOnBoarding()
        }
    }

    /**
     * For live streams the seek bar becomes a locked, thumbless bar filled to 100 of 100, the
     * elapsed time is hidden, and the channel image gets a red 2-pixel border. Nothing is reset
     * when the flag is false.
     */
    private fun showLiveView(isLive: Boolean) {
        view?.findViewById<ImageView>(R.id.live_tag)?.visibility = if (isLive) View.VISIBLE else View.GONE
        if (isLive) {
            view?.findViewById<ConstraintLayout>(R.id.bottom_controls)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.playpause_loader_layout)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.current_time)?.visibility = View.GONE
            view?.findViewById<SeekBar>(R.id.player_seeker)?.thumb = null
            view?.findViewById<SeekBar>(R.id.player_seeker)?.max = 100
            view?.findViewById<SeekBar>(R.id.player_seeker)?.progress = 100
            view?.findViewById<SeekBar>(R.id.player_seeker)?.isEnabled = false
            view?.findViewById<SeekBar>(R.id.player_seeker)?.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.live_player_seekbar_progress))
            view?.findViewById<CircleImageView>(R.id.channel_image)?.setBorderColor(ContextCompat.getColor(requireContext(), R.color.live_red))
            view?.findViewById<CircleImageView>(R.id.channel_image)?.setBorderWidth(2)
        }
    }

    /**
     * Lets the host activity restore its orientation after VR mode ends.
     */
    interface Communicator {
        fun setupOrientation()
    }

	/**
	 * Picks up the host activity as a Communicator when it implements the interface; otherwise
	 * communicator stays null.
	 */
	@Deprecated("")
	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		communicator = activity as? Communicator
	}

	/**
	 * Registers listeners for results sent by child fragments. The request keys must match the
	 * ones the children use with setFragmentResult. Each listener is tied to this fragment's
	 * lifecycle.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		childFragmentManager.setFragmentResultListener("send_gift_info", this) { _, _ ->
		}

		childFragmentManager.setFragmentResultListener("dismiss_live_rewards", this) { _, _ ->
			chatView?.dismissLiveRewardsView()
		}

		childFragmentManager.setFragmentResultListener("write_message_clicked", this) { _, bundle ->
			toggleGiftBtnVisibility(bundle.getBoolean("hide_gift_button"))
		}

		childFragmentManager.setFragmentResultListener("hide_chat_clicked", this) { _, bundle ->
			if (bundle.getBoolean("hide_chat_button")) {
				hideChatView()
			}
		}

		childFragmentManager.setFragmentResultListener("hide_chat_controls", this) { _, bundle ->
			requireView().findViewById<ConstraintLayout>(R.id.chat_controls_container).visibility =
				if (bundle.getBoolean("hide_chat_control_buttons")) View.GONE else View.VISIBLE
		}

		// Child request to resume: live streams are unmuted, on-demand video plays only if it was
		// playing before.
		childFragmentManager.setFragmentResultListener("playVideo", this) { _, _ ->
			if (isLive) {
				player?.muteLiveVideo(false)
			} else {
				if (isPlayerPlayingBeforeAction)
					player?.play()
				scheduleSwipeUpOnBoarding()
			}
		}

		// Gifts are queued for animation only during live streams; for other videos the result is
		// dropped.
		childFragmentManager.setFragmentResultListener("getAnimation", this) { _, bundle ->
			if (isLive) {
				giftsHelper.addGiftToQueue(bundle.getSerializable("gift") as GiftsResponse)
			}
		}

		// Starts playback only when the queue has just reached one item, meaning the gift was
		// added to an empty queue. Gifts that arrive while one is animating wait for the
		// end-of-animation callback.
		giftsHelper.giftsQueue.observe(this) {
			if (it.size == 1) {
				giftsHelper.getCurrentAnimation()?.let { gift -> playCurrentAnimation(gift) }
			}
		}
	}

	/**
	 * Reports whether a back press should be held back, which is the case only while an ad is
	 * playing.
	 */
	private fun shouldInterceptBackPress(): Boolean {
		return isAdPlaying
	}

	/**
	 * Fills the camera angle list. It shows the camera icon when there are cameras, sizes the
	 * list, picks a default camera and installs the selection callback. It also restores the
	 * expanded state and scroll offset kept on PlayerActivity, so the list looks the same after
	 * the page is rebuilt for another camera.
	 */
	private fun setMultiCameraResponse(multiCamerasData: ArrayList<AdditionalCameraV2>) {
		if (multiCamerasData.isNotEmpty()) {
			requireView().findViewById<ImageView>(R.id.multi_camera_icon)?.visibility =
				View.VISIBLE
		}
		val layoutManager = LinearLayoutManager(context)
		setLayoutHeight(multiCamerasData)
		val parentActivity = activity as? PlayerActivity
		val selectedItemPosition =
			parentActivity?.currentSelectedCameraItem
		multiCamera = multiCamerasData

		// Example: with cameraId -1 and cameras with ids 7 and 9, cameraId becomes 7. With an
		// empty list it becomes 0.
		if (cameraId == -1) cameraId = multiCamera.firstOrNull()?.id ?: 0

		if (multiCamera.isNotEmpty()) {
			requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)?.apply {
				this.layoutManager = layoutManager
				// Selecting the camera already playing just collapses the list. Any other camera
				// is switched to at once when fully visible, or after the list scrolls to it.
				adapter = CamerasAnglesListAdapter(
					selectedItemPosition,
					multiCamerasData,
					cameraId
				) { camera: AdditionalCameraV2, position: Int ->
					if (cameraId != camera.id) {
						// Remember the selected camera
						mSelectedCamera = camera

						// Re-register the scroll listener
						requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)
							.removeOnScrollListener(onScrollListener)
						// The listener is removed before it is added so that repeated selections
						// never stack several copies, each of which would switch the camera.
						requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)
							.addOnScrollListener(onScrollListener)

						val first =
							layoutManager.findFirstCompletelyVisibleItemPosition()
						val last =
							layoutManager.findLastCompletelyVisibleItemPosition()

						// Example: with items 2 to 5 fully visible, choosing 4 switches at once,
						// while choosing 7 scrolls first and onScrollListener switches when the
						// scroll stops.
						if (position in first..last) {
							switchCameraAnglePlayer()
						} else
							requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)
								.smoothScrollToPosition(position)
						// Stores the selected position on the activity so a rebuilt page can
						// highlight the same row.
						parentActivity?.currentSelectedCameraItem = position
						trackCameraAnglesEvent(camera.id)
					} else {
						hideCameraAngleLayoutAnimation()
					}
				}
			}

			// Keeps the list open if it was expanded before the page was rebuilt. Alpha is reset
			// to 1 because the fade-out animation leaves it transparent.
			if ((activity as PlayerActivity).isCameraAnglesExpanded) {
				requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).alpha = 1f
				requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility =
					View.VISIBLE
			}
			if (requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview).visibility == View.VISIBLE) {
				requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)
					.viewTreeObserver.addOnGlobalLayoutListener(object :
						ViewTreeObserver.OnGlobalLayoutListener {
						// Runs once after the list is laid out, scrolls it to the offset saved on
						// the activity, then removes itself so later layout passes do not scroll
						// it again.
						override fun onGlobalLayout() {
							requireView().findViewById<RecyclerView>(
								R.id.camera_angle_recyclerview
							)
								.scrollBy(
									0,
									parentActivity?.offset ?: 0
								)
							requireView().findViewById<RecyclerView>(
								R.id.camera_angle_recyclerview
							)
								.viewTreeObserver.removeOnGlobalLayoutListener(this)
						}
					})
			}
		}
	}

	/**
	 * Applies mSelectedCamera when it differs from the playing camera. It first saves the list's
	 * scroll offset on the activity so the rebuilt page can restore it, then asks the activity to
	 * switch the player. With no selection it only saves the offset.
	 */
	private fun switchCameraAnglePlayer() {
		if (mSelectedCamera == null || cameraId != mSelectedCamera!!.id) {
			(activity as? PlayerActivity)?.offset =
				requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)
					.computeVerticalScrollOffset()
			mSelectedCamera?.let {
				(activity as? PlayerActivity)?.changePlayerViewWithSelectedCameraAngle(
					it,
					videoId
				)
			}
			mSelectedCamera?.let { cameraId = it.id }
		}
	}

	/**
	 * Logs the camera choice. videoId.toInt() throws for a non-numeric id, and a null camera id is
	 * logged as 0.
	 */
	private fun trackCameraAnglesEvent(selectedCameraId: Int?) {
		AnalyticsManager.getInstance().track(
			Event.EVENT_CAMERA_ANGLE_SELECTED,
			AnalyticsParamUtils.cameraAngleSelected(
				videoId.toInt(),
				selectedCameraId ?: 0
			)
		)
	}

	/**
	 * One or two cameras let the list wrap its content; three or more get a fixed 150 dp height,
	 * and the rest scroll inside it.
	 */
	private fun setLayoutHeight(multiCamerasData: ArrayList<AdditionalCameraV2>) {
		val cameraAngleLayout =
			requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout)
		val layoutParams = cameraAngleLayout.layoutParams as ConstraintLayout.LayoutParams
		layoutParams.height = if (multiCamerasData.size <= 2)
			ConstraintLayout.LayoutParams.WRAP_CONTENT
		else ViewUtils.dpToPx(150)
		cameraAngleLayout.layoutParams = layoutParams
	}

	/**
	 * Stores the full share info from the presenter and shows its count. The container is forced
	 * visible even if it was hidden.
	 */
	override fun setShareV2Information(shareInfo: ShareV2Information) {
		shareV2Info = shareInfo

		requireView().findViewById<TextView>(R.id.share_count)?.text =
			shareV2Info?.shareCount.toString()

		requireView().findViewById<LinearLayout>(R.id.share_count_container)?.visibility =
			View.VISIBLE
	}

	/**
	 * Updates only the share count. It is called after the initial share-count request and again
	 * each time the share dialog closes.
	 */
	override fun setShareV2Count(shareInfo: ShareCountV2Information) {
		requireView().findViewById<TextView>(R.id.share_count)?.text =
			shareInfo.count.toString()

		requireView().findViewById<LinearLayout>(R.id.share_count_container)?.visibility =
			View.VISIBLE
	}

	override fun inject() {
		(activity?.application as MyApplication).appComponent.inject(this)
	}

	/**
	 * Releases the PIP player with the view it renders into. It also disposes every RxJava
	 * subscription, whose disposables both observer classes add in onSubscribe.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		releasePipPlayer()
		subscriptions.clear()
	}

    private val subscriptions = CompositeDisposable()

    /**
     * Receives play/pause requests from the shared companion subject. Events arriving while there
     * is no view are ignored, because playPauseTheMainVideo reads views.
     */
    private inner class PlayPauseVideoSubscription : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) { subscriptions.add(d) }
        override fun onNext(t: Boolean) {
            if (view != null) {
                playPauseTheMainVideo(t)
            }
        }

        override fun onError(e: Throwable) = e.printStackTrace()
        override fun onComplete() {}
    }

    /**
     * Called with the token from the presenter. It builds the raffle draw widget with callbacks
     * that open the entry and winners dialogs.
     */
    override fun setTokenId(token: String) {
        val raffleDrawPlayerFragment = RaffleDrawPlayerWidgetFragment.newInstance(
            videoId,
            token,
            { submitRaffleDrawEntryDialog(token, it) },
            { showRaffleDrawWinnersListDialog() }
        )
        // Each call replaces any earlier widget fragment in the container.
        val ft = childFragmentManager.beginTransaction()
        ft.replace(R.id.raffle_draw_fragment, raffleDrawPlayerFragment)
        ft.commit()
    }

    /**
     * Presenter answer to a like or unlike. On success the new count is shown, broadcast and
     * tracked. On failure, both like animations are stopped and snapped to the isLiked value
     * passed in, undoing the optimistic change made by toggleLikeButton.
     */
    override fun getRatingState(
        isLiked: Boolean,
        likeCount: String,
        oldRating: RatingVideoEnum,
        responseSuccess: Boolean
    ) {
        this.isLiked = isLiked
        if (responseSuccess) {
            this.likesCount = likeCount
            view!!.findViewById<TextView>(R.id.like_count).text = this.likesCount
            sendLikeBroadcast()
            trackLikeEvent()
        } else {
            this.view!!.findViewById<LottieAnimationView>(R.id.chat_like_button)
                .cancelAnimation()
            this.view!!.findViewById<LottieAnimationView>(R.id.like_button)
                .cancelAnimation()
            if (isLiked) {
                this.view!!.findViewById<LottieAnimationView>(R.id.chat_like_button)
                    .progress = 1f
                this.view!!.findViewById<LottieAnimationView>(R.id.like_button)
                    .progress = 1f
            } else {
                this.view!!.findViewById<LottieAnimationView>(R.id.chat_like_button)
                    .progress = 0f
                this.view!!.findViewById<LottieAnimationView>(R.id.like_button)
                    .progress = 0f
            }
        }
    }

    /**
     * Non-numeric ids are logged as -1.
     */
    private fun trackLikeEvent() {
        val event = if (isLiked) Event.EVENT_VIDEO_LIKED else Event.EVENT_VIDEO_UNLIKED
        AnalyticsManager.getInstance().track(
            event,
            AnalyticsParamUtils.videoLikedUnLikedParams("player", videoId.toIntOrNull() ?: -1, videoTitle)
        )
    }

    /**
     * Logs the unlock with the points value, or 0 when points is not an integer string.
     */
    override fun onPointsUnlocked() {
        AnalyticsManager.getInstance().track(
            Event.EVENT_UNLOCKED_POINTS,
            AnalyticsParamUtils.unlockPointsParams(videoId, videoTitle, points.toIntOrNull() ?: 0)
        )
    }

    /**
     * Stores the rewards info and passes it to the chat. If the chat was never created, the info
     * is only stored.
     */
    override fun onLiveRewardsInfoFetched(info: LiveRewardsInfo) {
        liveRewardsInfo = info
        info?.let {
            chatView?.showLiveRewardsInfo(it)
        }
    }

    /**
     * The onboarding hint is cancelled so it does not appear over the dialog.
     */
    private fun showRaffleDrawWinnersListDialog() {
        cancelSwipeUpOnBoarding()
        raffleDrawWinnersDialog = RaffleDrawWinnersDialog()
        raffleDrawWinnersDialog?.show(
            childFragmentManager,
            "RaffleDrawWinnersDialog"
        )
    }

    /**
     * Opens the entry dialog in the activity's fragment manager and hides the chat behind it.
     * Closing the dialog resumes playback through returnToPlayer.
     */
    private fun submitRaffleDrawEntryDialog(
        token: String,
        it: OngoingRaffleDrawInformation
    ) {
        cancelSwipeUpOnBoarding()
        raffleDrawDialog = SubmitRaffleDrawEntryDialog.newInstance(
            videoId,
            token,
            it
        ) {
            returnToPlayer()
        }
        raffleDrawDialog?.show(
            requireActivity().supportFragmentManager,
            "SubmitRaffleDrawEntryDialog"
        )
        hideChatView()
    }

    /**
     * Shown only when the arguments carried referral popup info.
     */
    fun showThankYouForSharingDialog() {
        referralPopupInfo?.let {
            DialogUtils.showInviteSuccessDialogV2(
                this,
                it
            )
        }
    }

    /**
     * Forwards every result to the Facebook callback manager first. A result for the share request
     * code shows the thank-you dialog, and any other result resumes playback.
     */
    @Deprecated("")
    @Suppress("DEPRECATION")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.callbackManager?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        if (requestCode == HappeningDetailsV2MainFragment.shareRequestCode) {
            showThankYouForSharingDialog()
        } else {
            returnToPlayer()
        }
    }

    /**
     * Sets up click handling, subscribes the presenter and counts a view. It reads this.view with
     * "!!", so it must run after the fragment's view exists.
     */
    override fun initViews(view: View) {
        this.tempView = view
        this.view!!.findViewById<ImageView>(R.id.chat_icon)?.setOnClickListener(this)
        this.view!!.findViewById<ImageButton>(R.id.report_block_options)?.setOnClickListener(this)
        this.view!!.findViewById<LottieAnimationView>(R.id.vip_button)?.setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.share_count_container)
            ?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.multi_camera_icon)?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.vr_btn)?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.vr_disable_btn)?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.close_ad)?.setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.remove_ads)?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.giftButton)?.setOnClickListener(this)
        hideChatView()
        // Subscribing before incrementViewCount lets the presenter deliver the response to this
        // view.
        with(playerPresenter) {
            subscribe(this@PlayerFragment)
            incrementViewCount()
        }
        this.view!!.findViewById<SeekBar>(R.id.player_seeker)
            ?.setOnSeekBarChangeListener(seeker)
        // The companion subject is shared by every player page, so each page's subscription is
        // disposed in onDestroyView through subscriptions.
        playPauseVideoListener.subscribe(PlayPauseVideoSubscription())

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // The countdown value comes from default shared preferences and is 3 when the key is
        // absent.
        val countdownTime = sharedPrefs.getInt("playerImaAdCountdownTime", 3)
        // The dialog gets a callback to show itself through showAdsAnnouncementDialog, one that
        // triggers a back press, and one that reports whether it is currently visible.
        adsAnnouncementDialog = AdsAnnouncementDialog.newInstance(
            countdownTime,
            ::showAdsAnnouncementDialog,
            { this.requireActivity().onBackPressedDispatcher.onBackPressed() },
            {
                adsAnnouncementDialog?.isVisible
            }
        )
    }

    /**
     * Registers a back callback tied to this fragment's lifecycle. It finishes the activity while
     * the fragment is at least started and is removed automatically when the fragment is
     * destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Builds the page once its view exists. It reads the arguments, stops early when there is no
     * video URL, creates the media player, then wires the PIP ad, touch and gesture handling,
     * chat, share, like, camera and live views. Most later methods assume this has already run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideControlsVisibility()
        GamificationHelper.init()

        adsManager = PlayerAdsManager(
            context = context,
            container = requireView().findViewById(R.id.advert_frame),
            holder = this,
            presenter = playerPresenter, playerFragment = this
        )

        mainHandler = Handler(Looper.getMainLooper())

        arguments?.let {
            videoUrl = it.getString("extra_video_url", "");
            videoId = it.getString("video_id", "")
            happeningId = it.getString("happening_id_", "")
            fromChannel = it.getBoolean("isLaunchedFromChannel", false)
            channelId = it.getString("channel_id", "")
            channelTitle = it.getString("channel_title", "")
            channelDescription = it.getString("channel_desc", "")
            channelImageUrl = it.getString("channel_imange", "")
            cameraId = it.getInt("camera_id")
            adsInfo = it.getParcelableArrayList("video_ads")
            additionalCameras = it.getParcelableArrayList("video_additional_cameras")
            disabledFeatures = it.getParcelableArrayList("video_disabled_features")
            user = it.getParcelable("current_user")
            // "secs" must hold an integer string, or toInt() throws. A missing key yields -1,
            // which disables gamification.
            totalScore = it.getString("secs", "-1").toInt()
            points = it.getString("points", "-1")
            pictureInPictureAdsInfo = it.getParcelable("immersive_item")
            referralPopupInfo = it.getParcelable("referralPopupInfo")
            videoTitle = it.getString("title") ?: ""
            mediaType = it.getSerializable("mediaType") as MediaTypeV2
            isLive = it.getBoolean("isLive")
            isPlus = it.getBoolean("isPlus")
            isLiked = it.getBoolean("is_liked")
            likesCount = it.getString("likes_count") ?: ""
            requiredSensorsAvailable = it.getBoolean("sensors_availability")
            // Spherical video without the needed sensors still plays, but the user is warned with
            // a toast.
            if (!requiredSensorsAvailable && mediaType == MediaTypeV2.spherical) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.sensors_not_available_msg),
                    Toast.LENGTH_LONG
                ).show()
            }
            // Live streams ignore any saved position and start at 0.
            startFrom = if (isLive) 0 else it.getLong("startFrom")
            Log.w("StartFrom : ", startFrom.toString())
            previewTime = it.getLong("preview_time")
            // INVISIBLE rather than GONE keeps the container's space in the layout.
            requireView().findViewById<ConstraintLayout>(R.id.preview_time_container).visibility =
                if (previewTime > 0L) View.VISIBLE else View.INVISIBLE
        }

        if (videoUrl.isNullOrEmpty()) {
            return
        }

        if (totalScore == -1) {
            isGamificationEnabled = false
        }

        // Formats points with AppConstants.df in the device locale. The same string feeds the
        // "+score" label and the "score pts" label.
        val score = String.format(
            getResources().configuration.locale,
            "%s",
            AppConstants.df.format(points.toDouble()).toString()
        )

        requireView().findViewById<TextView>(R.id.points_earned)?.text = "+" + score
        requireView().findViewById<TextView>(R.id.earned_points)?.text = score + " " + getString(R.string.lbl_pts)

        // Only a GIFTING entry matters here, and it hides both the player and chat gift buttons.
        disabledFeatures?.forEach {
            if (it == VideoFeature.GIFTING) {
                isGiftEnabled = false
                requireView().findViewById<ImageView>(R.id.giftButton).visibility =
                    if (isGiftEnabled) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.chat_gift_button).visibility =
                    if (isGiftEnabled) View.VISIBLE else View.GONE
            }
        }

        // The chat needs a numeric id, because toInt() throws for anything else. A blank id leaves
        // chatView null.
        if (videoId.isNotBlank() && videoId.isNotEmpty()) {
            activity?.let {
                chatView =
                    LiveChatFragment.newInstance(videoId.toInt(), videoTitle, isGiftEnabled)
                chatView?.let { of ->
                    ActivityUtils.addFragmentToActivity(
                        childFragmentManager,
                        of, R.id.chat_holder
                    )
                }
            }

        }

        // Tells the presenter that playback of this video has begun.
        playerPresenter.poststatus("videoPlay", videoId)

        // An empty ad list gives an empty tag URL, a missing list gives none
        imaAdsUrl =
            adsInfo?.let { ads ->
                if (ads.isEmpty()) "" else ads.find {
                    // The first ad placed in the player location supplies the tag. No such ad
                    // gives null, and its data must be a PlayerVideoAdData or the cast throws.
                    it.location == VideoAdLocation.player
                }?.let {
                    (it.data as PlayerVideoAdData).imaTagURL
                }
            }
        // The player is built only when mOrionContext is non-null. Otherwise player stays null and
        // the page shows no video.
        mOrionContext?.let {
            player = OrionImaMediaPlayer(
                holder = this,
                mOrionContext = it,
                imaAdsUrl = imaAdsUrl,
                context = requireContext(),
                viewContainerIma = requireView().findViewById(R.id.orion_video_view),
                isSpherical = mediaType == MediaTypeV2.spherical,
                isLive = isLive,
                requiredSensorsAvailable = requiredSensorsAvailable,
                activity = requireActivity(),
                nextCuePoint = { cuePoint: OrionImaMediaPlayer.CuePoint ->
                    adsAnnouncementDialog?.updateCuePoint(cuePoint)
                },
                onImaAdReady = { adsLoader, adsUrl ->
                    videoPlayerAnalytics?.setAdsMetaData(adsLoader, adsUrl)
                }
            ).let {
                // Adding the player as an observer of the view lifecycle lets it follow view
                // lifecycle events on its own.
                viewLifecycleOwner.lifecycle.addObserver(it)
                it
            }
        }

        if (isLive) {
            player?.muteLiveVideo(false)
        }
        player?.unmute()

        // Builds the PIP ad player right away when the arguments carry one. A later
        // initializePipPlayer call reuses it while it exists.
        pictureInPictureAdsInfo?.let { initializePipPlayer(it) }

        // A tap on the PIP ad opens the destination named by its navigation type. The data is cast
        // to the class that type uses, so a mismatched payload throws. Unknown types do nothing.
        requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.setOnClickListener {
            pictureInPictureAdsInfo?.let {
                when (it.navigation.type) {
                    AppSectionEnum.product -> pipInternalNavigationToProduct((it.navigation.data as PictureInPictureAppSectionWithIdNavigation).id)
                    AppSectionEnum.shop -> pipInternalNavigationToShop((it.navigation.data as PictureInPictureAppSectionWithIdNavigation).id)
                    AppSectionEnum.DCB -> pipDCBNavigation(it.navigation.data as PictureInPictureURLNavigation)
                    AppSectionEnum.externalURL -> {
                        val data = it.navigation.data as PictureInPictureURLNavigation
                        WebViewActivity.start(context, (data).url, "")
                    } else -> {}
                }
            }
        }

        requireView().findViewById<LottieAnimationView>(R.id.playpause)?.setOnClickListener {
            playPauseOnClick()
        }

        // Enables CHANGING transitions so size changes inside these containers are animated.
        requireView().findViewById<FrameLayout>(R.id.advert_frame)?.apply {
            layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        }

        requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.apply {
            layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        }

        val displayMetrics = resources.displayMetrics
        windowWidth = displayMetrics.widthPixels
        windowHeight = displayMetrics.heightPixels

        requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.let {
            setAdLayoutConfig(it)
        }

        // Y position of the last ACTION_DOWN on the controls. The touch listener below compares
        // later events against it.
        var prevY = 0
        requireView().findViewById<ConstraintLayout>(R.id.controls)?.run {
            setOnTouchListener { _, event ->

                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        prevY = event.rawY.toInt()
                        Log.d("Controls", "prev val " + prevY)
                    }
                    MotionEvent.ACTION_UP -> {
                        Log.d("Controls", "Action up")
                        val newY = event.rawY.toInt()
                        val diff = Math.abs(prevY - newY)
                        // Example: down at 800 and up at 805 gives 5, below 11, so the controls
                        // are hidden as for a tap. Up at 830 gives 30 and nothing happens.
                        if (diff >= 0 && diff < 11) {
                            Log.d("Controls", "its a touch")
                            hideControlsVisibility()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        event?.let { event ->
                            val newY = event.rawY.toInt()
                            val diff = prevY - newY
                            Log.d("Controls", "new val " + newY)
                            Log.d("Controls", "diff: " + diff)

                            // Example: down at 800 and move to 700 gives 100, a swipe up, which
                            // refreshes the buffer indicator and cancels the auto-hide. A move to
                            // 900 gives -100, a swipe down, which also re-arms the three-second
                            // hide.
                            if (diff >= 50) {
                                showHideProgressBarView()
                                this@PlayerFragment.handler.removeCallbacks(hideBottomControls)
                            } else if (diff < 0 && diff < -50) {
                                showHideProgressBarView()
                                this@PlayerFragment.handler.removeCallbacks(hideBottomControls)
                                this@PlayerFragment.handler.postDelayed(hideBottomControls, hideBottomControlsTime)
                            }
                        }
                    }

                }
                // Returning true consumes every touch on the controls.
                true
            }
        }

        val utils = ViewUtils()
        utils.doAnimate(
            requireView().findViewById(R.id.giftButton),
            requireContext(),
            R.anim.pulse
        )

        callbackManager = CallbackManager.Factory.create()
        // Subscribes to the shared companion subject, so results the DCB fragment pushes through
        // it reach SubscriptionSuccessObserver.
        listener.subscribe(SubscriptionSuccessObserver())

        setBottomInfo()

        // Camera setup runs only when the argument list was present.
        if (additionalCameras != null) {
            setMultiCameraResponse(additionalCameras!!)
        }

        requireView().findViewById<LinearLayout>(R.id.share_count_container)?.visibility =
            View.VISIBLE
        // The container is shown before the count arrives, and setShareV2Count fills in the
        // number.
        playerPresenter.getShareCountV2("happening", videoId)

        // All three possible video surfaces send taps to onClick, which hides the camera list and
        // the chat or shows the controls.
        requireView().findViewById<StyledPlayerView>(R.id.spherical_exo_player)?.let {
            it.setOnClickListener(this)
        }

        requireView().findViewById<StyledPlayerView>(R.id.normal_video)?.let {
            it.setOnClickListener(this)
        }

        requireView().findViewById<OrionViewContainerIma>(R.id.orion_video_view)?.let {
            it.setOnClickListener(this)
        }

        setVipAnimationListener()

        setChatControlsListeners()

        requireView().findViewById<LottieAnimationView>(R.id.like_button)
            .setOnClickListener {
                toggleLikeButton(requireView().findViewById(R.id.like_button))
            }
        setLikesInfo()

        showLiveView(isLive)

        //region Gesture Listener

        requireView().findViewById<GestureOverlayView>(R.id.swipe_touch_overlay).addOnGestureListener(object : GestureOverlayView.OnGestureListener{
            // Each gesture callback first checks for a tap, which toggles the controls, then
            // forwards the raw event to PlayerActivity's onSwipe.
            override fun onGesture(overlay: GestureOverlayView?, event: MotionEvent) {
                isClickEvent(event)
                (activity as? PlayerActivity)?.onSwipe?.postValue(event)
            }

            override fun onGestureCancelled(
                overlay: GestureOverlayView?,
                event: MotionEvent
            ) {
                isClickEvent(event)
                (activity as? PlayerActivity)?.onSwipe?.postValue(event)
            }

            override fun onGestureEnded(overlay: GestureOverlayView?, event: MotionEvent) {
                isClickEvent(event)
                (activity as? PlayerActivity)?.onSwipe?.postValue(event)
            }

            override fun onGestureStarted(overlay: GestureOverlayView?, event: MotionEvent) {
                isClickEvent(event)
                (activity as? PlayerActivity)?.onSwipe?.postValue(event)
            }

        })

        //endregion

        class CustomGestureListener() : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                (activity as? PlayerActivity)?.onSwipe?.postValue(e1)
                (activity as? PlayerActivity)?.onSwipe?.postValue(e2)
                return true
            }

            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                (activity as? PlayerActivity)?.onSwipe?.postValue(e1)
                (activity as? PlayerActivity)?.onSwipe?.postValue(e2)
                return true
            }

            override fun onDown(e: MotionEvent): Boolean {
                (activity as? PlayerActivity)?.onSwipe?.postValue(e)
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                (activity as? PlayerActivity)?.onSwipe?.postValue(e)
                return true
            }
        }
        val gestureListener = CustomGestureListener()
        val mDetector = GestureDetector(context, gestureListener)

        // Forwards touches on the swipe overlay to the ad views below it
        val listener = View.OnTouchListener { _, event ->
            requireView().findViewById<FrameLayout>(R.id.advert_frame).dispatchTouchEvent(event)
            requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view).dispatchTouchEvent(event)

            (activity as? PlayerActivity)?.onSwipe?.postValue(event)
            // The detector's result becomes the listener's return value, so the overlay consumes
            // the touch only when the detector handles it.
            mDetector.onTouchEvent(event)
        }

        val view = requireView().findViewById<View>(R.id.ad_swipe_overlay)
        view.setOnTouchListener(listener)
    }

    /**
     * Start time and position of the current press, written on ACTION_DOWN and compared on
     * ACTION_UP by isClickEvent.
     */
    private var pressStartTime: Long = 0

    private var pressedX = 0f

    private var pressedY = 0f

    /**
     * Treats a press as a tap when it is shorter than 250 ms and moves less than 15 dp, and
     * toggles the controls. Longer or wider presses count as swipes and change nothing here.
     */
    private fun isClickEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressStartTime = System.currentTimeMillis()
                pressedX = event.x
                pressedY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val pressDuration = System.currentTimeMillis() - pressStartTime
                if (pressDuration < MAX_CLICK_DURATION &&
                    distance(pressedX, pressedY, event.x, event.y) < MAX_CLICK_DISTANCE
                ) {
                    toggleControlsVisibility()
                }
            }
        }
    }

    /**
     * Straight-line distance converted to dp. Example: a 30 px by 40 px move is 50 px; at density
     * 2.5 that is 20 dp, too far for a tap.
     */
    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        val distanceInPx = sqrt(dx * dx + dy * dy)
        return pxToDp(distanceInPx)
    }

    private fun pxToDp(px: Float): Float {
        val displayMetrics = resources.displayMetrics
        return px / displayMetrics.density
    }

    /**
     * Shows the stored like state on both like buttons, using progress 1 for liked and 0 for not
     * liked, and shows the stored count.
     */
    private fun setLikesInfo() {
        if (isLiked) {
            requireView().findViewById<LottieAnimationView>(R.id.chat_like_button).progress = 1F
            requireView().findViewById<LottieAnimationView>(R.id.like_button).progress = 1F
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.chat_like_button).progress = 0F
            requireView().findViewById<LottieAnimationView>(R.id.like_button).progress = 0F
        }
        requireView().findViewById<TextView>(R.id.like_count).text = likesCount
    }

    /**
     * The chat's gift, share and like buttons reuse the player's actions. The like passes
     * isChatLikeButton so the other button is kept in step.
     */
    private fun setChatControlsListeners() {
        requireView().findViewById<ImageView>(R.id.chat_gift_button).setOnClickListener {
            showChatGiftsDialog(NavigationAppSectionEnum.LiveChat.screenName)
        }

        requireView().findViewById<ImageView>(R.id.chat_share_button).setOnClickListener {
            showShareBottomSheet()
        }

        requireView().findViewById<LottieAnimationView>(R.id.chat_like_button).setOnClickListener {
            toggleLikeButton(likesButtonView = requireView().findViewById(R.id.chat_like_button), isChatLikeButton = true)
        }
    }

    /**
     * Ignores taps while the tapped button is animating. Otherwise it sends the opposite rating,
     * animates the tapped button forward or backward, and snaps the other like button to the new
     * state. isLiked is flipped at once; getRatingState restores the server's state if the request
     * fails.
     */
    private fun toggleLikeButton(likesButtonView: LottieAnimationView, isChatLikeButton: Boolean = false) {
        if (likesButtonView.isAnimating) {
            return
        }

        if (isLiked) {
            // videoId.toInt() throws for a non-numeric id.
            playerPresenter.setRating(videoId.toInt(), !isLiked, RatingVideoEnum.positive)

            likesButtonView.progress = 1f
            likesButtonView.speed = -1f
            likesButtonView.playAnimation()

            if (isChatLikeButton) {
                val imageView = requireView().findViewById<LottieAnimationView>(R.id.like_button)
                imageView.progress = 0f

            } else {
                val imageView = requireView().findViewById<LottieAnimationView>(R.id.chat_like_button)
                imageView.progress = 0f
            }

        } else {
            playerPresenter.setRating(videoId.toInt(), !isLiked, RatingVideoEnum.positive)
            likesButtonView.progress = 0f
            likesButtonView.speed = 1f
            likesButtonView.playAnimation()

            if (isChatLikeButton) {
                requireView().findViewById<LottieAnimationView>(R.id.like_button).progress = 1f
            } else {
                requireView().findViewById<LottieAnimationView>(R.id.chat_like_button).progress = 1f
            }
        }

        isLiked = !isLiked
    }

    /**
     * Tells other screens about the new like state: liked sends positive, unliked sends neutral,
     * each with the current count.
     */
    private fun sendLikeBroadcast() {
        broadcastManager.sendBroadcast(
            requireContext(), LocalEvent.videoLiked,
            VideoLikedEvent(
                videoId.toInt(),
                if (isLiked) RatingVideoEnum.positive else RatingVideoEnum.neutral,
                likesCount
            )
        )
    }

    /**
     * Opens the DCB fragment for a PIP ad. It reads appState, so setAppState must have run first;
     * a user without an email gives an empty msisdn.
     */
    private fun pipDCBNavigation(data: PictureInPictureURLNavigation) {
        val url = data.url
        val msisdn: String = appState.user?.email ?: ""
        val dcbFrag =
            DCBFragment.newInstance(
                url,
                msisdn,
                NetworkUtils.getMNC(activity),
                NetworkUtils.getMCC(activity),
                appState.currentLanguage, "", "", { }
            )

        // The subject lives in the companion object, so every fragment instance shares it. A
        // PublishSubject delivers only values sent while subscribed.
        dcbFrag.setBehaviourSubject(listener)

        activity?.let { dcbFrag.show(it.supportFragmentManager, "DCBFragment") }
    }

    /**
     * Opens the web shop on a product and logs a shop screen event coming from the player.
     */
    private fun pipInternalNavigationToProduct(productId: Int) {
        val appBundle = Intent(activity, WebShopActivity::class.java).apply {
            putExtra("product_id", productId)
        }
        startActivity(appBundle)
        AnalyticsManager.instance.track(
            ScreenEvent.EVENT_SHOP_SCREEN,
            AnalyticsParamUtils.webShopParams("player")
        )
    }

    /**
     * Opens the web shop on a shop and logs the same shop screen event as the product path.
     */
    private fun pipInternalNavigationToShop(shopId: Int) {
        val appBundle = Intent(activity, WebShopActivity::class.java).apply {
            putExtra("shop_id", shopId)
        }
        startActivity(appBundle)
        AnalyticsManager.instance.track(
            ScreenEvent.EVENT_SHOP_SCREEN,
            AnalyticsParamUtils.webShopParams("player")
        )
    }

    /**
     * Shows the channel title, description and image only when each is non-empty. The three share
     * one click handler that either returns to the channel screen or opens channel details.
     */
    private fun setBottomInfo() {
        requireView().findViewById<TextView>(R.id.channel_description).visibility =
            if (channelDescription.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<CircleImageView>(R.id.channel_image).visibility =
            if (channelImageUrl.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.channel_title).visibility =
            if (channelTitle.isNotEmpty()) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.channel_title).text = channelTitle
        requireView().findViewById<TextView>(R.id.channel_description).text = channelDescription

        if (channelImageUrl.isNotEmpty())
            GlideApp.with(this).load(channelImageUrl).into(requireView().findViewById<CircleImageView>(R.id.channel_image))

        val onClickListener = View.OnClickListener {
            if (fromChannel) {
                navigateBackToChannel()
                requireActivity().finish()
            } else {
                val intent =
                    Intent(requireActivity(), ChannelsDetailsActivityV2::class.java).apply {
                        putExtra("channel_id", channelId)
                        putExtra("channel_filter", "")
                    }
                startActivity(intent)
            }

        }

        requireView().findViewById<TextView>(R.id.channel_description).apply {
            setOnClickListener(onClickListener)
        }

        requireView().findViewById<CircleImageView>(R.id.channel_image).apply {
            setOnClickListener(onClickListener)
        }

        requireView().findViewById<TextView>(R.id.channel_title).apply {
            setOnClickListener(onClickListener)
        }
    }

    /**
     * Sets the result that asks the channel screen to close its happening view. When this activity
     * is embedded in a parent activity, the result is set on the parent instead.
     */
    private fun navigateBackToChannel() {
        val resultIntent = Intent()
        resultIntent.putExtra("closeHappeningView", true)
        if (requireActivity().parent == null) {
            requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        } else {
            requireActivity().parent.setResult(Activity.RESULT_OK, resultIntent)
        }
    }

    /**
     * Checks if the ads layout overflows the screen; if so, narrows the ads layout to the space
     * left on screen after the controls container is laid out.
     */
    private fun setAdLayoutConfig(adsParent: ConstraintLayout) {
        adsParent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                adsParent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        requireView().findViewById<ConstraintLayout>(R.id.controls_container).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requireView().findViewById<ConstraintLayout>(R.id.controls_container).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val parentWidth = requireView().findViewById<ConstraintLayout>(R.id.controls_container).measuredWidth
                val childWidth = adsParent.measuredWidth
                // Leaves a 50 px margin beside the controls. Example: screen 1080, controls 700,
                // ad 400: 1080 - 750 = 330, which is not above 400, so the ad is narrowed to 330.
                val availableWidthSpaceLeft = screenWidth - (parentWidth + 50)
                if (availableWidthSpaceLeft <= childWidth) {
                    adjustAdsLayoutBounds(screenWidth - (parentWidth + 50))
                }
            }
        })
    }

    /**
     * Sets the width to the space left and height 0 with "H,16:9", so ConstraintLayout derives the
     * height from the width. Example: width 330 gives a height of about 186.
     */
    private fun adjustAdsLayoutBounds(availableBounds: Int) {
        val params = requireView().findViewById<FrameLayout>(R.id.advert_frame).layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "H,16:9"
        params.width = availableBounds
        params.height = 0
        requireView().findViewById<FrameLayout>(R.id.advert_frame).layoutParams = params
    }

    /**
     * Reads the whole display's width from system resources, not the window's width.
     */
    private val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Logs the gift icon click with its source and opens the gifts dialog in the child fragment
     * manager. The onboarding hint comes back when the dialog is dismissed.
     */
    private fun showChatGiftsDialog(source: String) {
        AnalyticsManager.instance.track(Event.EVENT_GIFT_ICON_CLICKED, AnalyticsParamUtils.giftIconClickedParams(source))
        giftsDialog = GiftsDialog.newInstance(
            null,
            videoId.toInt(),
            AppSectionEnum.player,
            false
        )
        giftsDialog?.setDismissListener {
            scheduleSwipeUpOnBoarding()
        }
        giftsDialog?.show(childFragmentManager, giftsDialog?.tag)
        cancelSwipeUpOnBoarding()
    }

    /**
     * Shows whichever spinner matches the current buffering state, so it is correct after the
     * controls change visibility.
     */
    private fun showHideProgressBarView() {
        if (isPlayerBuffering) {
            showBuffering()
        } else {
            hideBuffering()
        }
    }

    /**
     * Toggles playback from the play/pause button. Taps during the button animation are ignored,
     * and each tap re-arms the auto-hide. The PIP ad follows the main video only while its view is
     * visible. isPaused tells the player which state the user chose.
     */
    private fun playPauseOnClick() {
        val playPause = requireView().findViewById<LottieAnimationView>(R.id.playpause)
        if (playPause != null && playPause.isAnimating) {
            return
        }

        handler.removeCallbacks(hideBottomControls)
        handler.postDelayed(hideBottomControls, hideBottomControlsTime)

        // Nothing happens when there is no player.
        if (player != null && player?.isPlaying() != null) {
            if (player?.isPlaying() == false) {
                playPause?.speed = 1f
                playPause?.playAnimation()
                player?.play()

                // Play or pause the ad player together with the main player
                if (requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility == View.VISIBLE) {
                    PIP_player?.playWhenReady = true
                }
                player?.isPaused(false)

            } else if (player?.isPlaying() == true) {
                playPause?.speed = -1f
                playPause?.playAnimation()
                player?.pause()

                if (requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility == View.VISIBLE) {
                    PIP_player?.playWhenReady = false
                }
                player?.isPaused(true)
            }
        }
    }

    /**
     * Returns unless advert_frame exists and is hidden, so the ads are set up only once. Each ad
     * in adsInfo is then routed by its location.
     */
    private fun showAd() {
        if (requireView().findViewById<FrameLayout>(R.id.advert_frame)?.isVisible != false) {
            return
        }
        requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.setBackgroundResource(0)
        requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.advert_frame)?.visibility = View.VISIBLE
        adsInfo?.forEach { ad ->
            when (ad.location) {
                VideoAdLocation.overlay -> {
                    showTeadsAd(ad.data)
                }
                VideoAdLocation.player -> {
                    showPlayerAd(ad.data)
                }
                else -> {}
            }
        }
    }

	/**
	 * The data must be a PlayerOverlayVideoAdData or the cast throws. The Teads ad takes the
	 * frame, so the PIP ad view is hidden.
	 */
	private fun showTeadsAd(videoAdDataType: VideoAdDataType?) {
		teadsAdId = (videoAdDataType as PlayerOverlayVideoAdData).teadsId
		adsManager?.showTeads(
			requireView().findViewById(R.id.advert_frame),
			teadsAdId,
			requireView().findViewById(R.id.close_ad),
			requireView().findViewById(R.id.ad_badge)
		)
		requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view).visibility = View.GONE
	}

	private fun showPlayerAd(adInfo: VideoAdDataType?) {
		val adOverlayInfo: PlayerVideoAdData = adInfo as PlayerVideoAdData
	}

	/**
	 * Hides visible controls, or shows hidden ones unless VR mode is on.
	 */
	private fun toggleControlsVisibility() {
		val controlsLayout: ConstraintLayout? = requireView().findViewById(R.id.controls)
		if (controlsLayout != null && controlsLayout.visibility == View.VISIBLE) {
			hideControlsVisibility()
		} else {
			if (!isVrModeOn) {
				showControlsVisibility()
			}
		}
	}

	/**
	 * Hides the controls and bottom layout together on the UI thread, after refreshing the spinner
	 * for the new layout.
	 */
	private fun hideControlsVisibility() {
		val controlsLayout: ConstraintLayout? = requireView().findViewById(R.id.controls)
		if (controlsLayout!=null && controlsLayout.visibility == View.VISIBLE) {
			activity?.runOnUiThread {
				showHideProgressBarView()
				requireView().findViewById<ConstraintLayout>(R.id.controls)?.visibility = View.GONE
				requireView().findViewById<ConstraintLayout>(R.id.bottom_layout).visibility = View.GONE
			}
		}
	}

	/**
	 * Shows the controls and bottom layout on the UI thread. A finished video gets its play/pause
	 * animation set to the last frame, and the spinner is refreshed for the new layout.
	 */
	private fun showControlsVisibility() {
		val controlsLayout: ConstraintLayout? = requireView().findViewById(R.id.controls)
		if (controlsLayout!=null && controlsLayout.visibility == View.GONE) {
			activity?.runOnUiThread {

				requireView().findViewById<ConstraintLayout>(R.id.controls)?.visibility = View.VISIBLE
				requireView().findViewById<ConstraintLayout>(R.id.bottom_layout)?.visibility = View.VISIBLE
				if (isComplete) {
					requireView().findViewById<LottieAnimationView>(R.id.playpause)?.progress = 1f
				}

				if (isPlayerBuffering) {
					showBuffering()
				} else {
					hideBuffering()
				}

			}
		}
	}

	/**
	 * Player callback implementations
	 * */

	override fun onVideoPrepared() {
		Timber.d("player  onVideoPrepared")
		requireView().findViewById<ConstraintLayout>(R.id.advert_layout)?.visibility = View.VISIBLE
		requireView().findViewById<LottieAnimationView>(R.id.playpause)?.progress = 1f
		handler.postDelayed(hideBottomControls, hideBottomControlsTime)

		// handle PIP
		if (pictureInPictureAdsInfo?.videoURL != null && pictureInPictureAdsInfo?.videoURL.isNullOrEmpty().not()) {
			requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.visibility = View.VISIBLE
			requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility = View.VISIBLE
			hideBuffering()
			pictureInPictureAdsInfo?.let { initializePipPlayer(it) }
		} else {
			// The init time is stamped only once, so preparing again does not reset it.
			if (playerInitTime == 0L) {
				playerInitTime = System.currentTimeMillis()
			}
			hideBuffering()
			if (user != null && user?.isPaid() != 1 && adsInfo != null) {
				showAd()
			}
		}
		scheduleSwipeUpOnBoarding()

		videoPlayerAnalytics?.setPlayer(player?.getPlayer())

	}

	/**
	 * Shown at most once per dialog instance. It leaves VR mode first, and the dialog cannot be
	 * cancelled. Its buttons open the subscription flow, close the player or resume. The video is
	 * paused while it is shown.
	 */
	private fun showFreePreviewDialog() {
		if (isVrModeOn) {
			disableVRMode()
		}
		if (freePreviewDialog == null) {
			freePreviewDialog = FreePreviewNotificationDialog.newInstance(
				happeningId,
				{
					displayDCBFragment()
				}, {
					requireActivity().finish()
				}, {
					returnToPlayer()
				})
			freePreviewDialog?.isCancelable = false
			// Showing can throw IllegalStateException after state is saved. The dialog is then added
			// with a transaction that allows state loss.
			try {
				if (isAdded) {
					freePreviewDialog?.show(requireActivity().supportFragmentManager, "FreePreviewNotificationDialog")
					freePreviewDialogShown = true
				}
			} catch (e: IllegalStateException) {
				Log.d("ILLEGAL State", "Exception", e)
				freePreviewDialog?.let {
					requireActivity().supportFragmentManager.beginTransaction()
						.add(it, "FreePreviewNotificationDialog").commitAllowingStateLoss()
					freePreviewDialogShown = true
				}
			}
			happeningId.toIntOrNull()?.let { AnalyticsManager.getInstance().track(ScreenEvent.EVENT_FREE_PREVIEW_POPUP, AnalyticsParamUtils.freePreviewPopupClickedParams(it)) }
			playPauseTheMainVideo(true)
		}
	}

	/**
	 * Handles each position tick. It passes the position to the ads announcement dialog, records
	 * the last non-zero position, runs the free-preview countdown for unpaid users, updates the
	 * seek bar and time labels when the controls are visible, and runs gamification while this
	 * page is resumed.
	 */
	override fun onVideoPositionChanged(totalDuration: Long?, currentPosition: Long?) {
		adsAnnouncementDialog?.let {
			if(currentPosition!=null && totalDuration !=null){
				it.updateMediaDuration(currentPosition, totalDuration)
			}

		}
		currentPosition?.let {
			if (it != 0L) {
				playerCurrentPosition = it
			}
		}

		/**Buffering progressBar handle**/
		if (isPlayerStarted) {
			val bufferLoader = requireView().findViewById<ProgressBar?>(R.id.controls_buffer_indicator)
			if (bufferLoader != null && bufferLoader.visibility == View.VISIBLE) {
				hideBuffering()
			}
		}

		/**Buffering progressBar handle**/
		val duration: Long = totalDuration ?: 0
		val progress = if (currentPosition != null) {
			ViewUtils.formatProgress(currentPosition)
		} else {
			null
		}
		if (this.previewTime > 0) {
			if (user?.isPaid() == 0 && currentPosition != null) {
				// Remaining preview in milliseconds: ((previewTime - 1) * 1000) + 1000 -
				// currentPosition, which equals previewTime * 1000 - currentPosition. Example: a
				// 30-second preview at 12000 ms leaves 18000. From 30000 on, the preview-ended
				// path runs.
				val syncedPlayerDuration = ((previewTime - 1) * 1000) + 1000 - currentPosition
				if (syncedPlayerDuration > 0) {
					val countDownValue = (ViewUtils.formatProgress(syncedPlayerDuration))
					requireView().findViewById<TextView?>(R.id.preview_count_down)?.text = countDownValue
				} else {
					requireView().findViewById<TextView?>(R.id.preview_count_down)?.text = ViewUtils.formatProgress(0)
					// Once the preview runs out, the dialog is shown, previewTime is cleared so
					// this happens only once, and the video is paused.
					showFreePreviewDialog()
					previewTime = 0L
					playPauseTheMainVideo(true)
				}
			}
		}
		val durationString = ViewUtils.formatDuration(duration)
		// Skipped for live streams, while the controls are hidden, and while a user seek is
		// pending, so the thumb does not jump back under the finger.
		if (!isLive && (requireView().findViewById<ConstraintLayout>(R.id.controls)?.visibility == View.VISIBLE) && canUpdatePlayerSeekbar)  {

				requireView().findViewById<SeekBar?>(R.id.player_seeker)?.progress = currentPosition?.toInt() ?: 0
				// The seek bar works in milliseconds: progress is the position and max is the
				// duration.
				requireView().findViewById<SeekBar?>(R.id.player_seeker)?.max = duration.toInt()
				requireView().findViewById<TextView?>(R.id.current_time)?.text = progress
				val durationText = requireView().findViewById<TextView?>(R.id.duration)
				// Without a duration view, gamification runs here and the method returns early, so
				// it is not run a second time below. Only the resumed page, the pager's current one,
				// counts: a page just paused still delivers its player's last tick.
				if (durationText == null) {
					if (isResumed) GamificationHelper.handleGamification(isGamificationEnabled, tempView, currentPosition, totalScore, playerPresenter, videoId, activity as AppCompatActivity?)
					return
				} else {
					requireView().findViewById<TextView?>(R.id.duration)?.text = durationString
				}

		} else if (isLive) {
			// Live streams show the position in countdown format in the duration label.
			val countdownText = currentPosition?.let { ViewUtils.formatCountdownProgress(it) }
			requireView().findViewById<TextView?>(R.id.duration)?.text = countdownText
		}

		/**Gamification Use Cases**/
		if (isResumed) GamificationHelper.handleGamification(isGamificationEnabled, tempView, currentPosition, totalScore, playerPresenter, videoId, activity as AppCompatActivity?)
		/**Gamification Use Cases**/
	}

	/**
	 * Logs the error, shows the error layout only while attached, and reports the failure to
	 * Conviva.
	 */
	override fun onVideoError(errorCode: String, errorMsg: String) {
		AnalyticsManager.getInstance().track(Event.PARAM_PLAYER_ERROR, AnalyticsParamUtils.videoErrorParams(videoId, errorCode, errorMsg))
		if (isAdded) {
			requireView().findViewById<View>(R.id.video_error_layout).visibility = View.VISIBLE
			hideBuffering()
		}
		videoPlayerAnalytics?.reportVideoPlaybackErrorEvent(errorMsg)
	}

	/**
	 * On completion the controls are shown again. In VR mode, VR is left first by clicking the
	 * disable button, which runs disableVRMode. One second later the elapsed-time label is set to
	 * the duration text; the delayed call uses view? so it does nothing once the view is gone.
	 */
	override fun onVideoCompleted() {
		Log.d("PlayerFragment", "player:onVideoCompleted")
		adsManager?.onVideoComplete()
		if (!isVrModeOn) {
			this.showControlsVisibility()
		} else if (isVrModeOn) {
			requireView().findViewById<ImageView>(R.id.vr_disable_btn).performClick()
			this.showControlsVisibility()
		}
		val duration = requireView().findViewById<TextView>(R.id.duration)?.text.toString()
		Log.d("PlayerFragment", "player:onVideoCompleted Duration:$duration")
		Handler().postDelayed({
			view?.findViewById<TextView>(R.id.current_time)?.text = duration
		}, 1000)
	}

	/**
	 * Ends the Conviva session and starts a new one with the same metadata.
	 */
	override fun onVideoTotallyCompleted() {
		reportConvivaVideoPlaybackEnded()
		reportConvivaVideoPlaybackStarted()
	}

	override fun onBufferingStart() {
		isPlayerBuffering = true
		showBuffering()
	}

	override fun onBufferingEnd() {
		isPlayerBuffering = false
		hideBuffering()
	}

    /**
     * With the bottom controls visible, the spinner inside them replaces the play/pause button.
     * Otherwise the central spinner is shown instead. Nothing happens if bottom_layout is missing.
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

    /**
     * Hides both spinners and brings back the play/pause button.
     */
    private fun hideBuffering() {
        this.requireView()
            .findViewById<ProgressBar>(R.id.controls_buffer_indicator)?.visibility = View.GONE
        this.requireView().findViewById<ProgressBar>(R.id.buffering_indicator)?.visibility = View.GONE
        this.requireView().findViewById<LottieAnimationView>(R.id.playpause)?.visibility = View.VISIBLE
    }

    /**
     * Logs the player failure and shows the error layout, but only while the fragment is attached.
     * An exception without a message is not logged.
     */
    override fun onException(exception: Exception) {
        if (this.isAdded) {
            Log.d("PlayerFragment", "player:onException")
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

    /**
     * INVISIBLE keeps the chat icon and share container in the layout, so nearby views do not
     * shift.
     */
    private fun controlVisibility(show: Boolean) {
        requireView().findViewById<ImageView>(R.id.chat_icon)?.visibility =
            if (show) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.share_count_container)?.visibility =
            if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Dispatches taps on the views registered in initViews and onViewCreated. Most branches first
     * collapse the camera angle list so it does not stay over the new UI.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.orion_video_view,
            R.id.normal_video,
            R.id.spherical_exo_player -> {
                // A tap on the video closes the chat if it is open; otherwise it shows the
                // controls, except in VR mode.
                hideCameraAngleLayoutAnimation()
                if (requireView().findViewById<FrameLayout>(R.id.chat_layout).visibility == View.VISIBLE) {
                    hideChatView()
                } else if (!isVrModeOn) {
                    showControlsVisibility()
                }
            }

            R.id.multi_camera_icon -> {
                if (requireView().findViewById<ImageView>(R.id.multi_camera_icon)?.visibility == View.VISIBLE) {
                    if (requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility == View.VISIBLE) {
                        hideCameraAngleLayoutAnimation()
                    } else {
                        showCameraAngleLayoutAnimation()
                    }
                }
            }

            R.id.chat_icon -> {
                openChatView()
            }

            // isVrModeOn is set before the toggle, so the toggle can only hide the controls. The
            // PIP and gamification visibility is recorded before those views are hidden, so
            // disableVRMode can restore them. A failure to switch the player into VR is only
            // printed.
            R.id.vr_btn -> {
                isVrModeOn = true
                toggleControlsVisibility()
                hideCameraAngleLayoutAnimation()
                hideChatView()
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

            // Back leaves the screen only when the chat is closed. With the chat open it closes
            // the chat and logs the close.
            R.id.back_btn -> {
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

            R.id.share_count_container -> {
                hideCameraAngleLayoutAnimation()
                showShareBottomSheet()
            }

            R.id.vip_button -> {
                hideChatView()
                hideCameraAngleLayoutAnimation()
                playVipButtonAnimation()
            }

            // Opens the subscription flow and pauses the video behind it.
            R.id.remove_ads -> {
                hideCameraAngleLayoutAnimation()
                displayDCBFragment()
                playPauseTheMainVideo(true)
            }

            R.id.giftButton -> {
                hideCameraAngleLayoutAnimation()
                showChatGiftsDialog(NavigationAppSectionEnum.Player.screenName)
            }

            R.id.become_a_vip_text_view -> {
                becomeVipClick()
                hideCameraAngleLayoutAnimation()
            }

            R.id.report_block_options -> {
                hideChatView()
                hideCameraAngleLayoutAnimation()
                showReportBlockOptionsView()
            }

            // Asks the parent to load another video using the id stored in the tapped view's tag.
            // The local videoId shadows the field here.
            R.id.main_content -> {
                val videoId = view?.getTag(R.id.item_id) as String?
                setFragmentResult("refreshPlayer", bundleOf("videoId" to videoId))
            }

            else -> {}
        }

    }

    /**
     * Leaves VR mode with the same no-argument setVRMode call used to enter it. It restores the
     * gamification and PIP views that were visible before, shows the gift button again, lets the
     * activity reset the orientation and logs the click.
     */
    private fun disableVRMode() {
        isVrModeOn = false
        try {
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

    /**
     * Opens the share sheet and pauses the onboarding hint. When the sheet closes, the hint
     * returns and the share count is fetched again.
     */
    private fun showShareBottomSheet() {
        shareDialog = ShareDialog().apply {
            arguments = Bundle().apply {
                putString("appSection", "player")
                putString("id", videoId)
                putString("title", videoTitle)
            }
        }
        shareDialog?.show(requireActivity().supportFragmentManager, shareDialog?.tag)
        cancelSwipeUpOnBoarding()
        shareDialog?.setUpListener {
            scheduleSwipeUpOnBoarding()
            playerPresenter.getShareCountV2("happening", videoId)
        }

    }

    /**
     * Forward playback (speed 1) makes the end listener open the subscription flow.
     */
    private fun playVipButtonAnimation() {
        requireView().findViewById<LottieAnimationView>(R.id.vip_button)?.speed = 1f
        requireView().findViewById<LottieAnimationView>(R.id.vip_button)?.playAnimation()
    }

    /**
     * Only a forward VIP animation opens the subscription flow when it ends. Reverse runs used to
     * reset the button end silently.
     */
    private fun setVipAnimationListener() {
        requireView().findViewById<LottieAnimationView>(R.id.vip_button)?.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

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

    /**
     * Silences the video behind the subscription flow: live streams are muted and on-demand video
     * is paused.
     */
    private fun becomeVipClick() {
        if (requireView().findViewById<ImageView>(R.id.live_tag)?.visibility == View.VISIBLE) {
            player?.muteLiveVideo(true)
        } else {
            playPauseTheMainVideo(true)
        }
        displayDCBFragment()
    }

    /**
     * Opens the subscription dialog from the player section. Its results go to
     * SubscriptionSuccessObserver, whose completion resumes the video.
     */
    private fun displayDCBFragment() {
        DialogUtils.showSubscriptionDialog(
            this,
            false,
            "",
            NavigationAppSectionEnum.Player.screenName,
            "0",
            "",
            "",
        ).subscribe(SubscriptionSuccessObserver())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Throws when mOrionContext is null.
     */
    override val orionContext: OrionContext
        get() = mOrionContext!!

    override val streamUrl: String?
        get() = videoUrl

    override val startingFrom: Long?
        get() = startFrom

    override val parentActivity: AppCompatActivity
        get() = requireActivity() as AppCompatActivity

    /**
     * A player setup failure leaves the screen through a back press.
     */
    override fun onInitializationError(e: Exception) {
        activity?.onBackPressed()
    }

    /**
     * Handles a tap on the player's display. It closes the open chat, or toggles the controls and
     * collapses the camera list, on the main thread. The auto-hide is re-armed only when the
     * play/pause button is visible, meaning no spinner replaces it.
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
        handler.removeCallbacks(hideBottomControls)
        val isPlayPauseVisible =
            requireView().findViewById<LottieAnimationView>(R.id.playpause)?.visibility == View.VISIBLE
        if (isPlayPauseVisible) {
            handler.postDelayed(hideBottomControls, hideBottomControlsTime)
        }
    }

    /**
     * Fades the camera list out, then hides it and records on the activity that it is collapsed.
     * It does nothing when the list is already hidden.
     */
    private fun hideCameraAngleLayoutAnimation() {

        if (requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility != View.VISIBLE)
            return

        val viewUtils = ViewUtils()

        viewUtils.doAnimate(
            requireView().findViewById(R.id.camera_angle_layout), requireContext(), R.anim.fade_out_300
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility =
                View.GONE
            (activity as? PlayerActivity)?.isCameraAnglesExpanded = false

        }
    }

    /**
     * Makes the list visible before the fade-in so the animation can be seen, then records on the
     * activity that it is expanded.
     */
    private fun showCameraAngleLayoutAnimation() {

        requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility =
            View.VISIBLE
        val viewUtils = ViewUtils()

        viewUtils.doAnimate(
            requireView().findViewById(R.id.camera_angle_layout), requireContext(), R.anim.fade_in_300
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility =
                View.VISIBLE
            (activity as? PlayerActivity)?.isCameraAnglesExpanded = true

        }

    }

    override val orionView: OrionViewContainerIma
        get() = requireView().findViewById(R.id.orion_video_view)

    /**
     * Shows the advert layout and moves the PIP ad to the main position plus 2200 ms. Example:
     * main at 10000 gives a PIP seek to 12200.
     */
    override fun syncDIS() {
        activity?.runOnUiThread {
            requireView().findViewById<ConstraintLayout>(R.id.advert_layout).visibility =
                View.VISIBLE
            pictureInPictureAdsInfo?.videoURL?.let {
                if ( it.isNotBlank() || it.isNotEmpty() || player?.getCurrentosition() != null) {
                    PIP_player?.seekTo(player?.getCurrentosition()?.plus(2200) ?: 0L)
                }
            }
        }
    }

    /**
     * For VR mode it hides the advert layout, shows the exit-VR button and, when a PIP ad exists,
     * hides its close button and badge.
     */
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

    /**
     * Keeps the controls up while the VR instruction is shown.
     */
    override fun showEducationMessage() {
        Toast.makeText(activity, "Please put the device inside a VR frame", Toast.LENGTH_LONG).show()
        handler?.removeCallbacks(hideBottomControls)
    }

    /**
     * Returns the spherical surface for 360 video and the flat one for everything else.
     */
    override fun getNormalVidoView(is360: Boolean): StyledPlayerView {
        if (is360) {
            return requireView().findViewById<StyledPlayerView>(R.id.spherical_exo_player)
        }
        return requireView().findViewById<StyledPlayerView>(R.id.normal_video)
    }

    /**
     * Sends a last playback report when the id is numeric, releases the main player and closes the
     * Conviva session.
     */
    override fun onDestroy() {
        super.onDestroy()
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
        videoPlayerAnalytics?.reportVideoPlaybackEndedEvent()
        // Detaches the player so Conviva no longer refers to the released instance.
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

    /**
     * Restarts the work that onPause stopped. It resets gamification for this page, subscribes the
     * presenter, requests app state and live rewards, resumes the ad manager and starts the
     * periodic playback report. It also warns when there is no network.
     */
    override fun onResume() {
        super.onResume()
        // The pager resumes the page that becomes the current video; its count starts here, not
        // where a page's view was made next to the current one.
        GamificationHelper.init()
        if (videoPlayerAnalytics == null) {
            videoPlayerAnalytics = ConvivaAnalyticsManager.getInstance()
           }

        playerPresenter.subscribe(this)
        playerPresenter.getAppState()
        adsManager?.onActivityResumed()
        if (isLive) {
            playerPresenter.getLiveRewardInfo(videoId,lifecycleScope)
        }

        mainHandler.post(updateTextTask)

        if (!NetworkUtils.hasNetwork(requireActivity())) {
            Toast.makeText(activity, resources.getString(R.string.error_desc), Toast.LENGTH_LONG).show()
        }
        // The key handling and chat reopening below need the view.
        if (view == null) {
            return
        }

        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Handles back on key release only. With the chat closed it leaves the screen; with the
        // chat open it closes the chat and logs the close. Returning true consumes the back key so
        // it is not handled twice.
        view?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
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

        // Live streams reopen the chat on resume when it is closed.
        if (isLive && view?.findViewById<FrameLayout>(R.id.chat_layout)?.visibility == View.GONE) {
            openChatView()
        }
    }

    /**
     * Stops the presenter, the ads, the periodic playback report and playback while the page is
     * not in front, and hides the live rewards view.
     */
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

    /**
     * Stores the app state and, for a logged-in user, sends the identity to analytics. The VIP
     * button shows only for users with isPaid 0. For paid users the preview countdown, the Teads
     * ads and any open free-preview dialog are removed. It also asks for the raffle token.
     */
    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
        if (appState.isLoggedIn && this@PlayerFragment.appState.user != null) {
            val parameters = HashMap<String, Any>()
            if (appState.user?.userId != null) {
                parameters["userid"] = appState.user?.userId ?: ""
            }

            if (appState.user?.isPaid != null) {
                // isSubscribed is true only when isPaid equals 1.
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
        view?.findViewById<LottieAnimationView>(R.id.vip_button)?.visibility =
            if (appState.user?.isPaid == 0) View.VISIBLE else View.GONE
        playerPresenter.getTokenId()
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

    /**
     * Tells PlayerActivity that the subscription succeeded for this video and channel.
     */
    private fun onSubscriptionSuccess() {
        (activity as? PlayerActivity)?.onSubscriptionSuccess(videoId,channelId)
    }

    /**
     * Releases the PIP ad player, hides the ad views and sets isImmersiveClosed, so openChatView
     * keeps them hidden afterwards.
     */
    private fun hideTeads() {
        releasePipPlayer()
        requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.visibility = View.GONE
        requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility = View.GONE
        isImmersiveClosed = true
    }

    /**
     * Shows the PIP ad when a URL exists. The view stays hidden while a main ad plays. The
     * ExoPlayer with its IMA loader, SD-capped track selector and HLS source is built only when
     * none exists. Each call rebinds it to the view and sets muted, looping autoplay.
     */
    private fun initializePipPlayer(
        pictureInPictureInfo: PictureInPictureInfo,
    ) {
        if (pictureInPictureInfo.videoURL.isNullOrBlank()) {
            return
        }
        // The PIP view stays hidden during a main ad; onAdsFinished brings it back through
        // showPlayerViews.
        if (!isAdPlaying) {
            requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility =
                View.GONE
        }

        requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)
            ?.setBackgroundColor(Color.TRANSPARENT)

        if (PIP_player == null) {
            adsLoader =
                ImaAdsLoader.Builder(requireContext()).setAdEventListener(adEventListener).build()

            val trackSelector = DefaultTrackSelector(requireContext())
            // Caps track selection at SD resolution.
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

            // PIP playback errors are only logged to analytics; the main video is not affected.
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

        requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.player = PIP_player
        PIP_player?.repeatMode = Player.REPEAT_MODE_ALL
        PIP_player?.volume = 0f
        PIP_player?.playWhenReady = true
    }

    /**
     * Setting the field to null after release lets initializePipPlayer build a new player later.
     */
    private fun releasePipPlayer() {
        if (PIP_player != null) {
            PIP_player?.release()
            PIP_player = null
        }
    }

    private fun isSubscribed(): Boolean {
        return appState.user != null && appState.user!!.isPaid() == 1
    }

    /**
     * Toggles the chat. When the id is non-blank and the chat is hidden, it opens the chat over
     * hidden controls and logs the open. Otherwise it restores the controls, closes the chat and
     * logs the close.
     */
    private fun openChatView() {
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

            // Ads closed for a subscriber stay closed when the chat layout is shown.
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

    /**
     * Settles the player's like button if it is mid-animation, so it shows the current isLiked
     * state while hidden. It then swaps the player controls for the chat controls and starts the
     * chat carousel.
     */
    private fun showChatView() {
        cancelSwipeUpOnBoarding()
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

    /**
     * Settles the chat like button if it is mid-animation, then swaps the chat controls back for
     * the player controls. The onboarding hint is rescheduled every time.
     */
    private fun hideChatView() {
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

    /**
     * Shows the gift button only when gifting is enabled and the caller asks for it; otherwise it
     * is always hidden.
     */
    private fun toggleGiftBtnVisibility(isVisible: Boolean) {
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

    /**
     * Closes the chat and opens the report and block popup in the activity's fragment manager. The
     * onboarding hint returns when the popup is dismissed.
     */
    private fun showReportBlockOptionsView() {
        hideChatView()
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

    /**
     * Reloads the same Teads ad on the main thread. It does nothing once the fragment is detached
     * or the frame is missing, and it hides the PIP ad view while the Teads ad shows.
     */
    override fun refreshTeadsAds() {
        Handler(Looper.getMainLooper()).post {
            if (!isAdded || requireView().findViewById<FrameLayout>(R.id.advert_frame) == null) {
                return@post
            }

            adsManager?.showTeads(
                requireView().findViewById<FrameLayout>(R.id.advert_frame), teadsAdId,
                requireView().findViewById<ImageView>(R.id.close_ad),
                requireView().findViewById<ImageView>(R.id.ad_badge)
            )

            requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility =
                View.GONE
        }
    }

    /**
     * On a failed Teads load it fades the close button, hides the ad layout, and after 300 ms
     * hides the close button and the badge. Both steps check isAdded, because the fragment may be
     * gone by then.
     */
    override fun teadsAdsFailedToLoad() {
        Handler(Looper.getMainLooper()).post {
            if (!isAdded) return@post

            requireView().findViewById<ImageView>(R.id.close_ad)
                .startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300))
            requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.visibility =
                View.GONE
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
     * Called when a main ad starts. It hides the player overlays and every open dialog,
     * remembering which were open, and tells the parent through a fragment result that the back
     * button is disabled.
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

    /**
     * hide() keeps the dialog instance alive, so showRaffleDrawDialog can show it again. The
     * "hideDialog" result is sent whether or not the dialog was open.
     */
    private fun hideRaffleDrawDialog() {
        if (raffleDrawDialog?.dialog?.isShowing == true) {
            showRaffleDrawDialog = true
            raffleDrawDialog?.dialog?.hide()
        }
        setFragmentResult(
            "hideDialog",
            bundleOf("raffleDrawDialog" to true)
        )
    }

    /**
     * Only sends the result; the points dialog belongs to the parent.
     */
    private fun hidePointsDialog() {
        setFragmentResult(
            "hideDialog",
            bundleOf("pointsDialog" to true)
        )
    }

    private fun hideRaffleDrawWinnerDialog() {
        if (raffleDrawWinnersDialog?.dialog?.isShowing == true) {
            showRaffleDrawWinnerDialog = true
            raffleDrawWinnersDialog?.dialog?.hide()
        }
        setFragmentResult(
            "hideDialog",
            bundleOf("raffleDrawWinnerDialog" to true)
        )
    }

    private fun hideShareDialog() {
        if (shareDialog?.dialog?.isShowing == true) {
            showShareDialog = true
            shareDialog?.dialog?.hide()
        }
        setFragmentResult(
            "hideDialog",
            bundleOf("shareDialog" to true)
        )
    }

    /**
     * Unlike the other hide methods, this sends no fragment result.
     */
    private fun hideGiftsDialog() {
        if (giftsDialog?.dialog?.isShowing == true) {
            showGiftsDialog = true
            giftsDialog?.dialog?.hide()
        }
    }

    private fun hideReportBlockDialog() {
        if (reportBlockOptions?.dialog?.isShowing == true) {
            showReportBlockDialog = true
            reportBlockOptions?.dialog?.hide()
        }
        setFragmentResult(
            "hideDialog",
            bundleOf("reportBlockDialog" to true)
        )
    }

    /**
     * Raises the player surface with elevation 35 and hides the PIP and Teads containers so
     * nothing covers the ad.
     */
    private fun hidePlayerViews() {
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

    /**
     * Shows the gifts dialog again only if it was open when the ad started.
     */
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

    /**
     * Restores the overlays after an ad. Users whose isPaid() is not 1 get the ad frame back with
     * the PIP view hidden. Paid users get the PIP layout back only when a PIP URL exists.
     */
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
     * Mirrors onAdsPlaying. It lowers the player surface, restores the overlays and the dialogs
     * that were open, and re-enables the back button through a fragment result.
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
     * The player is told not to resume once the free-preview dialog has been shown.
     */
    override fun canResumeVideo(): Boolean = freePreviewDialogShown.not()

    /**
     * Controls only the central spinner, not the one inside the controls.
     */
    override fun showLoader(show: Boolean) {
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

    /**
     * Shows the winners dialog again only if it was open at ad start. The "showDialog" result is
     * sent every time.
     */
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

    /**
     * Shown only while attached and never twice, because a dialog that is already added is left as
     * it is.
     */
    private fun showAdsAnnouncementDialog() {
        if (isAdded) {
            if (adsAnnouncementDialog?.isAdded == true) return
            adsAnnouncementDialog?.show(
                requireActivity().supportFragmentManager,
                "AdsCountDownDialog"
            )
        }
    }

    /**
     * The onboarding hint applies only to the first play in the app session, as reported by
     * MyApplication.
     */
    private fun scheduleSwipeUpOnBoarding() {
        val application = activity?.application
        (application as? MyApplication)?.let {
            if (it.isFirstPlayInSession()) {
                requireView().findViewById<PlayerOnBoardingCustomView>(R.id.player_onboarding)
                    .showOnBoardingLayout()
            }
        }
    }

    /**
     * Cancels the onboarding hint under the same first-play condition used to schedule it.
     */
    private fun cancelSwipeUpOnBoarding() {
        val application = activity?.application
        (application as? MyApplication)?.let {
            if (it.isFirstPlayInSession()) {
                requireView().findViewById<PlayerOnBoardingCustomView>(R.id.player_onboarding)
                    .cancelOnBoardingLayout()
            }
        }
    }

    fun playCurrentAnimation(giftResponse: GiftsResponse) {
        setGiftAnimationViews(giftResponse)
    }

    /**
     * Lays out the animation area according to the gift's presentation type and starts the
     * animation. An unknown type just hides the container.
     */
    private fun setGiftAnimationViews(giftsResponse: GiftsResponse) {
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

    /**
     * Stretches the container between the top controls and the bottom of the advert layout, using
     * height 0 so the constraints size it. The animation fills the container.
     */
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
                topToBottom = requireView().findViewById<ConstraintLayout>(R.id.top_controls).id
                bottomToBottom = requireView().findViewById<ConstraintLayout>(R.id.advert_layout).id
                height = 0
                dimensionRatio = null
            }

        // set lottie layout params for full screen
        requireView().findViewById<LottieAnimationView>(R.id.gift_animation_view)
            .layoutParams = (
                requireView().findViewById<LottieAnimationView>(
                    R.id.gift_animation_view
                ).layoutParams as ConstraintLayout.LayoutParams
                ).apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
    }

    override fun getLayoutResId() = R.layout.frag_player

    /**
     * Uses the same container bounds as full screen, but gives the animation a fixed width and
     * height converted from dp.
     */
    private fun setFixedSizeGiftAnimationViews(fixedSizePresentationInfo: FixedSizePresentationInfo) {

        val giftAnimationContainerLayoutParams = view!!.gift_animation_container.layoutParams as ConstraintLayout.LayoutParams
        giftAnimationContainerLayoutParams.topToBottom = view!!.top_controls.id
        giftAnimationContainerLayoutParams.bottomToBottom = view!!.advert_layout.id
        giftAnimationContainerLayoutParams.height = 0
        giftAnimationContainerLayoutParams.dimensionRatio = null
        view!!.gift_animation_container.layoutParams = giftAnimationContainerLayoutParams

        val giftAnimationViewLayoutParams = view!!.gift_animation_view.layoutParams as ConstraintLayout.LayoutParams
        giftAnimationViewLayoutParams.width = ViewUtils.dpToPx(fixedSizePresentationInfo.width)
        giftAnimationViewLayoutParams.height = ViewUtils.dpToPx(fixedSizePresentationInfo.height)
        view!!.gift_animation_view.layoutParams = giftAnimationViewLayoutParams
    }

    /**
     * Anchors the container to the bottom of the advert layout, 20 dp above it, at full width.
     * "H,w:h" derives the height from the width, so a 16:9 gift on a 1080 px width is about 607 px
     * tall.
     */
    private fun setAspectRatioGiftAnimationViews(aspectRatioPresentationInfo: AspectRatioPresentationInfo) {
        val giftAnimationContainerLayoutParams = view!!.gift_animation_container.layoutParams as ConstraintLayout.LayoutParams
        giftAnimationContainerLayoutParams.topToBottom = ConstraintSet.UNSET
        giftAnimationContainerLayoutParams.topToTop = ConstraintSet.UNSET
        giftAnimationContainerLayoutParams.bottomToBottom = view!!.advert_layout.id
        giftAnimationContainerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        giftAnimationContainerLayoutParams.dimensionRatio =
            "H,${aspectRatioPresentationInfo.widthRatio}:${aspectRatioPresentationInfo.heightRatio}"
        giftAnimationContainerLayoutParams.bottomMargin = ViewUtils.dpToPx(20)
        view!!.gift_animation_container.layoutParams = giftAnimationContainerLayoutParams

        val giftAnimationViewLayoutParams = view!!.gift_animation_view.layoutParams as ConstraintLayout.LayoutParams
        giftAnimationViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        giftAnimationViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view!!.gift_animation_view.layoutParams = giftAnimationViewLayoutParams
    }

    /**
     * Runs the action that continues with the next queued gift.
     */
    private fun startGiftAnimationEndCallback() = GiftAnimationEndAction(this).invoke()

    /**
     * Waits three seconds on lifecycleScope, so the wait is cancelled if the fragment is
     * destroyed, then runs the callback.
     */
    private fun runGiftAnimationDelay(nextItemHasAnimation: Boolean, onDelayFinished: () -> Unit) {
        lifecycleScope.launch {
            val threeSeconds = 3000L
            delay(threeSeconds)
            onDelayFinished()
        }
    }

    /**
     * Plays one gift animation. Old listeners are removed first so only this gift's end handler
     * runs. When the animation ends, the container is hidden, the gift leaves the queue and the
     * next one follows after three seconds. A repeat is cancelled so each gift plays once. Only
     * URLs containing ".json" are loaded and played.
     */
    private fun startGiftAnimation(giftResponse: GiftsResponse, animationUrl: String?) {
        if (animationUrl != null) {
            view!!.gift_animation_view.removeAllAnimatorListeners()
            view!!.gift_animation_view.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    giftsHelper.isGiftAnimationPlaying = true
                }

                override fun onAnimationEnd(p0: Animator) {
                    giftsHelper.isGiftAnimationPlaying = false
                    hideGiftAnimationContainer()
                    val nextItemHasAnimation =
                        giftsHelper.removeGiftFromQueueAndCheckNextAnimation(giftResponse)
                    runGiftAnimationDelay(
                        nextItemHasAnimation
                    ) { startGiftAnimationEndCallback() }
                }

                override fun onAnimationCancel(p0: Animator) {
                    giftsHelper.isGiftAnimationPlaying = false
                }

                override fun onAnimationRepeat(p0: Animator) {
                    view!!.gift_animation_view.cancelAnimation()
                }
            })
            showGiftAnimationContainer()
            if (animationUrl.contains(".json")) {
                giftsHelper.isGiftAnimationPlaying = true
                view!!.gift_animation_view.setAnimationFromUrl(animationUrl)
                view!!.gift_animation_view.playAnimation()
            }
        }
    }

    /**
     * Stops the gift animation and drops its listeners, so no end handler advances the queue.
     */
    private fun cancelGiftAnimation() {
        view!!.gift_animation_view.cancelAnimation()
        view!!.gift_animation_view.removeAllAnimatorListeners()
    }

    private fun hideGiftAnimationContainer() {
        view!!.gift_animation_container.visibility = View.GONE
        view!!.gift_animation_container.alpha = 1.0f
        view!!.gift_animation_container.animate()
            .alpha(0.0f)
            .setDuration(300)
            .start()
    }

    /**
     * Makes the container visible at alpha 0 and fades it in over 300 ms.
     */
    private fun showGiftAnimationContainer() {
        view!!.gift_animation_container.visibility = View.VISIBLE
        view!!.gift_animation_container.alpha = 0.0f
        view!!.gift_animation_container.animate()
            .alpha(1.0f)
            .setDuration(300)
            .start()
    }

    /**
     * Handles subscription flow results from the DCB fragment and the subscription dialog.
     * "success" and "dcb_success", in any case, unlock the video. "dismissed" plays the VIP
     * animation backwards. Completion resumes the video.
     */
    private inner class SubscriptionSuccessObserver : Observer<String> {
        override fun onSubscribe(d: Disposable) { subscriptions.add(d) }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {
            playPauseTheMainVideo(false)
        }

        override fun onNext(s: String) {
            when {
                s.equals("success", ignoreCase = true) ||
                        s.equals("dcb_success", ignoreCase = true) -> {
                    // Passes the success on to the home page through its shared listener.
                    HomepageFragment.listener.onNext("dcb_success")
                    view!!.vip_button?.visibility = View.GONE
                    // The user is marked as paid locally and through the presenter, so the later
                    // checks of isPaid() hide ads and the preview.
                    user?.isPaid = 1
                    playerPresenter.changeUserPaidFlagToTrue()
                    view!!.preview_time_container?.visibility = View.INVISIBLE
                    hideTeads()
                    if (freePreviewDialog != null) {
                        freePreviewDialog!!.dismiss()
                        freePreviewDialog = null
                        freePreviewDialogShown = false
                    }
                    onSubscriptionSuccess()
                }
                s.equals("dismissed", ignoreCase = true) -> {
                    // Runs the VIP animation backwards from its last frame. At speed -1 the end
                    // listener does not reopen the subscription flow.
                    view!!.vip_button?.progress = 1.0f
                    view!!.vip_button?.speed = -1.0f
                    view!!.vip_button?.playAnimation()
                }
            }
        }
    }

    override fun muteVolume(shouldMute: Boolean) {}

    override fun onPlayerCreated(exoPlayer: ExoPlayer) {}
}
