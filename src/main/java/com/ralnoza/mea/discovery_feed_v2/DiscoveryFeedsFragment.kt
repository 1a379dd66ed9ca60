/*
 * Runs the discovery feed screen. It asks the presenter for pages of feed sections, builds the
 * main list adapter when page 0 arrives, and fills each section as the presenter answers through
 * the setDiscovery* callbacks. Scrolling drives two jobs: paging, tracked by page, isLoading and
 * isLastPage, and autoplay of video-suggestion rows. For autoplay, handleVideoSuggestionItems
 * measures how much of each row's player container is visible and moves a single ExoPlayer surface
 * or YouTube player view into it, tracked by viewsQueue and currentItemPos. Like, follow, mute and
 * channel taps are bound onto the visible rows and send logged-out users to the login screen.
 * Lifecycle methods pause or release the players, register and unregister the settings observer
 * and like receiver, and pause, resume or destroy banner ad views.
 */
package com.ralnoza.mea.discovery_feed_v2

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.CalendarContract
import android.provider.Settings
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.ads.admanager.GoogleAdsManagerInterstitial
import com.ralnoza.mea.ads.models.AdsInfoItem
import com.ralnoza.mea.ads.models.AdsInfoResponse
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.ConvivaAnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.audio_rooms.AudioRoomsActivity
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomDialog
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearch
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.dcb.DCBFragment
import com.ralnoza.mea.deeplinks.DeepLinkNavigationType
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryAudioRoomData
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryCelebrityVoiceNotesSectionData
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySection
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdSection
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsBannerSection
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsVoiceRoomsSectionData
import com.ralnoza.mea.discovery_feed_v2.models.Schedule
import com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response.DiscoveryFeedLiveRoom
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomEventReminder
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.ActionInfo
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.AvailableAction
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.SuggestedVideoTeaser
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.SuggestedVideoType
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.SuggestedVideoYoutube
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.VideoSuggestion
import com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search.VoiceRoomChannelSearchDialog
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchDialog
import com.ralnoza.mea.discovery_feed_v2.sections_types.youtube_section.CustomYoutubePlayerView
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.ChannelFollowingState
import com.ralnoza.mea.enums.DiscoveryFeedsSectionsTypeEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.enums.VideoStatusEnum
import com.ralnoza.mea.enums.VoiceRoomRouteSectionTypeEnum
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.live_rooms.presentation.ui.LiveRoomsActivity
import com.ralnoza.mea.player.models.VideoLikedEvent
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.AutoScrollViewPager
import com.ralnoza.mea.utils.CalendarHelper
import com.ralnoza.mea.utils.CalendarUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.NetworkUtils
import com.ralnoza.mea.utils.broadcastmanager.BroadcastManager
import com.ralnoza.mea.utils.broadcastmanager.LocalEvent
import com.ralnoza.mea.utils.playerUtils.HlsMediaSourceHelper
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Objects
import java.util.TimeZone

import javax.inject.Inject

/**
 * Acts as the presenter's view, the adapter's section callback, the audio room search listener and
 * the swipe-to-refresh handler, so presenter results, adapter taps and refresh gestures all land
 * on this one instance and share its fields.
 */
class DiscoveryFeedsFragment : Fragment(), DiscoveryFeedsContract.View,
    DiscoveryFeedsMainAdapter.DiscoveryFeedCallback,
    AudioRoomSearch.AudioRoomSearchListener,
    SwipeRefreshLayout.OnRefreshListener {

    private val items = ArrayList<Int>()
    /**
     * Ad views keyed by list position. onPause, onResume and onDestroy walk every entry and pause,
     * resume or destroy each value that is an AdManagerAdView, skipping other values.
     */
    private var adItems: HashMap<Int, Any> = HashMap()
    /**
     * Banner pagers keyed by section id, stored by getSectionData so that
     * stopAutoScrollingForBannerSection can reach a banner's pager later.
     */
    private var bannerItems: HashMap<Int, Any> = HashMap()
    /**
     * Video suggestions filled by setDiscoveryVideoSuggestion and
     * setDiscoveryYoutubeVideoSuggestion under the section id. The click handlers use their
     * argument directly as the key, so an argument with no entry does nothing.
     */
    private var videosItem: HashMap<Int, VideoSuggestion> = HashMap()

    /**
     * Request code for login screens started with startActivityForResult; onActivityResult reloads
     * app state and the feed when such a login returns RESULT_OK.
     */
    private val LOGIN_REQUEST_CODE = 6

    /**
     * Starts true so the scroll listener cannot ask for a second page before page 0 has answered;
     * setDiscoveryFeedsSections clears it and loadMoreItems sets it again.
     */
    private var isLoading: Boolean = true
    /**
     * Set when a page comes back empty, which stops further paging until refreshPage resets it.
     */
    private var isLastPage: Boolean = false

    /**
     * All sections received so far, appended page after page and passed to the adapter when it is
     * built. handleVideoSuggestionItems reads it by list position, so its indices are treated as
     * adapter positions.
     */
    private val sectionsData: MutableList<DiscoverySection> = ArrayList()

    private lateinit var adapter: DiscoveryFeedsMainAdapter

    /**
     * Latest login and user state, set only by setAppState. Methods that read it without an
     * isInitialized check depend on getAppState having answered first.
     */
    private lateinit var appState: GetAppState.ResponseValue

    private var trackSelector: DefaultTrackSelector? = null

    /**
     * Request code paired with missingDataDialogRoomIdHolder: on RESULT_OK onActivityResult opens
     * the audio room whose id is held there and then resets the holder to 0, which means no room
     * is pending.
     */
    private val MISSING_DATA_DIALOG_CALL_BACK = 15
    var missingDataDialogRoomIdHolder = 0
    /**
     * Re-fetched in onResume whenever it is null.
     */
    private var videoPlayerAnalytics: ConvivaAnalyticsManager? = ConvivaAnalyticsManager.getInstance()

    private val TAG = "DiscoveryFeedsFragmnt"

    @Inject
    lateinit var presenter: DiscoveryFeedsPresenter

    @Inject
    lateinit var broadcastManager: BroadcastManager
    /**
     * Registered on the system settings URI in onViewCreated and unregistered in onDestroyView.
     */
    var settingsContentObserver: SettingsContentObserver? = null
    /**
     * The single ExoPlayer used for every teaser row. playVideoForView releases and rebuilds it
     * for each playback, and onPause, clearVideoItem, clearMediaPlayer and onDestroyView release
     * it and set it to null.
     */
    var player: ExoPlayer? = null
    /**
     * Player surface that is moved into whichever row is playing; setUpExo makes a new one each
     * time it runs.
     */
    private var videoSurfaceView: StyledPlayerView? = null
    /**
     * Set to true before the fragment opens another screen. While true, onPause only pauses the
     * players instead of releasing them, and onResume restarts them.
     */
    private var pausePlaying: Boolean = false
    /**
     * Mute icon of the row bound most recently; SettingsContentObserver resets its image when it
     * unmutes.
     */
    private var muteGlobalIcon: ImageView? = null
    /**
     * Global mute flag shared by every row and both players; setMute applies it, and
     * SettingsContentObserver clears it.
     */
    var muteVideo: Boolean = false
    /**
     * Main-thread handler that runs the one-second progress loop from saveVideoProgress; removing
     * its callbacks is what stops that loop.
     */
    private val playerCallbackHandler = Handler(
        Looper.getMainLooper()
    )
    private var currentPlayingVideoItem: SuggestedVideoTeaser? = null
    /**
     * Set when creating an audio room first needs a login; refreshPage shows the create dialog
     * once and then clears the flag.
     */
    private var showCreateAudioRoomDialog: Boolean = false
    /**
     * Stored by onAudioRoomBookClicked before the permission request, because the
     * activityResultLauncher callback reads it and a lateinit read before assignment would throw.
     */
    private lateinit var calendarSchedule: Schedule
    private lateinit var calendarTopic: String
    lateinit var likeEventBroadCastReceiver: BroadcastReceiver
    /**
     * Collects the disposables of every subject subscription made by the inner observers;
     * onDestroyView clears them all.
     */
    private val subjectDisposables = CompositeDisposable()

    /**
     * Result handler for the login screen opened by openShareDialog. The request code travels
     * inside the intent extras and must come back in the result data.
     */
    private val loginResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Handle the Intent
            val returnedData = result.data
            // A missing result intent or a missing extra both give 0, so only a returned
            // requestCode of 7 reopens the share sheet.
            val requestCode = returnedData?.getIntExtra("requestCode", 0) ?: 0
            if (requestCode == 7) {
                // reShare = true makes openShareDialog skip its login branch, so a stale appState
                // cannot send the user back to login a second time.
                openShareDialog(videoSuggestion, true)
            }
        }
    }

    /**
     * Row position and view of the teaser the user opened. onVideoLikedEvent updates them only
     * when both are non-null.
     */
    var currentClickedTeaserVideoPosition: Int? = null
    var currentClickedTeaserVideoView: View? = null

    /**
     * Scrolls the feed back to the top when the tab is pressed again. requireView throws if the
     * fragment has no view at that moment.
     */
    fun onTabPressed() {
        requireView().findViewById<RecyclerView>(R.id.discovery_main_recyclerView)?.let {
            it.smoothScrollToPosition(0)
        }
    }

    var youtubePlayer: CustomYoutubePlayerView? = null
    /**
     * Set by RefreshDiscoveryObserver; onResume reloads the feed once and clears the flag.
     */
    var reloadContent: Boolean = false
    /**
     * Last volume chosen by setMute, either 0 or 100, applied to each new YouTube player in
     * playVideoForYoutubeView.
     */
    private var youtubePlayerVolume: Int = 100
    /**
     * Suggestion waiting to be shared while the user logs in; loginResultLauncher shares it when
     * login returns.
     */
    var videoSuggestion: VideoSuggestion? = null

    /**
     * Permission result for audio-room reminders. An empty map or any denied permission shows the
     * dialog that points to app settings; otherwise it writes the reminder from calendarSchedule
     * and calendarTopic.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->
        if (isGranted.isNotEmpty() && !isGranted.containsValue(false)) {
            // Permission granted
            addCalendarReminder(calendarSchedule, calendarTopic)
        } else {
            // Permissions denied
            // You can direct the user to app settings here
            displayEnablePermissionManuallyDialog()
        }
    }

    /**
     * Live-room reminder waiting for calendarResultLauncher, set in onLiveRoomBookClicked just
     * before the permission request.
     */
    private var liveRoomSchedule: LiveRoomEventReminder? = null

    private val calendarResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsMap ->
        val allGranted = permissionsMap.isNotEmpty() && permissionsMap.all { it.value }
        // An empty result, as from a cancelled request, counts as not granted.
        // liveRoomSchedule must be set before launching, and a null schedule still shows the
        // confirmation dialog.
        if (allGranted) {
            // Read and write permissions granted, perform the necessary actions
            liveRoomSchedule?.let {
                // Start and end times are passed unchanged with the zone fixed to "GMT", and the
                // schedule's alerts are handed over as well.
                CalendarHelper().addEventToCalendar(requireContext(),
                    it.title,
                    it.description,
                    it.startTime,
                    it.endTime,
                    "GMT",
                    it.alerts)
            }
            DialogUtils.appDialog(
                requireActivity(),
                "",
                getString(R.string.calendar_event_added_title),
                true,
                null,
                R.color.green
            )
        } else {
            // Permissions not granted, you can direct the user to app settings here
            displayEnablePermissionManuallyDialog()
        }
    }

    /**
     * Applies a like change reported by another screen to a row. It writes the new rating and
     * count into the cached like action, sets the count text and the Lottie frame, and then tells
     * the adapter.
     */
    private fun updateVideoRatings(
        itemPosition: Int, isLiked: Boolean, likesCount: String,
        _view: View,
    ) {
        // The row's cached suggestion is found through the tag on its suggestion_video view, so
        // the changes land in the same object that the click handlers read.
        val item = getVideoSuggestionByView(_view)
        val likeState = getAvailableActionValue(item?.availableActions, "like")
        likeState?.rating =
            if (isLiked) RatingVideoEnum.positive.statusName else RatingVideoEnum.neutral.statusName
        likesCount?.let { likeState?.count = it }
        _view.findViewById<TextView?>(R.id.textview_likes_count)?.text = likesCount
        (_view.findViewById<View>(R.id.lottie_like_img_view) as? LottieAnimationView)?.let {
            if (isLiked) {
                // Only a heart at frame 0 is jumped to the end, so a heart that is already filled
                // or still animating keeps its state; an unlike always rewinds it to 0.
                if (it.progress == 0f) it.progress = 1f
            } else {
                it.progress = 0f
            }
        }
        adapter.updateLikedButtonStatus(itemPosition, isLiked, likesCount, _view)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_discovery_feeds_v2, container, false)
    }

    /**
     * Order matters here: injection must come first because the presenter and broadcastManager are
     * lateinit, and the presenter is subscribed before any request so that its answers have a view
     * to reach.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as MyApplication?)?.appComponent?.inject(this)
        presenter.subscribe(this)
        presenter.getAppState()
        // Asks for the first page, page 0, of SECTION_PAGE_ITEM_SIZE (10) sections; the answer
        // arrives in setDiscoveryFeedsSections.
        presenter.getDiscoveryFeedsSections(0, SECTION_PAGE_ITEM_SIZE)
        // The companion subject is shared by every instance. This observer reloads app state when
        // a purchase flow emits success.
        listener.subscribe(SubscriptionSuccessObserver())
        // The observer's handler is created on the main thread, so onChange and the player calls
        // it makes run there.
        settingsContentObserver =
            SettingsContentObserver(requireContext(), Handler(), this)
        // notifyForDescendants is true, so a change to any system setting under this URI,
        // including volume, calls onChange, which unmutes the feed.
        requireContext().contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            settingsContentObserver!!
        )
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipe_container)?.setOnRefreshListener(
            this)
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipe_container)
            ?.setColorSchemeResources(R.color.electric_blue)

        // Creates the first player and surface before any row can ask to play.
        setUpExo()
        // A true value from the refresh subject only sets reloadContent; the reload itself waits
        // for the next onResume.
        refreshListener.subscribe(RefreshDiscoveryObserver())

        presenter.getInterstitialAds()
        broadcastManager.let {
            likeEventBroadCastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    // The message is expected under "broadcast_message" as the JSON form of a
                    // VideoLikedEvent.
                    val jsonString = intent.getStringExtra("broadcast_message")
                    val videoLiked = Gson().fromJson(jsonString,
                        VideoLikedEvent::class.java)
                    onVideoLikedEvent(videoLiked)
                }
            }
            // Registered for the action named after LocalEvent.videoLiked; onDestroyView hands the
            // same receiver to broadcastManager to unregister.
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                likeEventBroadCastReceiver,
                IntentFilter(LocalEvent.videoLiked.name))
        }
    }

    /**
     * Any like status other than positive counts as an unlike.
     */
    private fun onVideoLikedEvent(videoLikedEvent: VideoLikedEvent) {
        val liked = videoLikedEvent.likeStatus == RatingVideoEnum.positive
        currentClickedTeaserVideoPosition?.let { position ->
            currentClickedTeaserVideoView?.let { view ->
                updateVideoRatings(position, liked, videoLikedEvent.likeCount, view)
            }
        }
    }

    /**
     * Builds a fresh surface and player each time it runs. The surface has a transparent shutter,
     * zoom resizing and no controls, and the player is capped at SD video size. Without a context
     * the track selector is null and no new player is made.
     */
    private fun setUpExo() {
        videoSurfaceView = StyledPlayerView(requireContext())
        videoSurfaceView?.let {
            it.setShutterBackgroundColor(Color.TRANSPARENT)
        }
        videoSurfaceView?.resizeMode = RESIZE_MODE_ZOOM

        // context?.let yields null when the fragment is detached, and the later trackSelector?.let
        // then skips creating the player.
        trackSelector = context?.let { DefaultTrackSelector(it) } ?: run { null }
        trackSelector?.let {
            it.setParameters(it.buildUponParameters()
                .setMaxVideoSizeSd())
            player = ExoPlayer.Builder(requireContext()).setTrackSelector(it)
                .build()
            videoSurfaceView?.setUseController(false)
            videoSurfaceView?.player = player
        }
    }

    /**
     * List position of the row that is playing now, or -1 when none is playing;
     * handleVideoSuggestionItems compares it with each visible row.
     */
    private var currentItemPos: Int = -1
    /**
     * Plays into or hides the row at viewsQueue.last() and does nothing when the queue is empty.
     * With play set it rebuilds the player, loads the HLS URL, loops it, restores the saved
     * position and mute state, starts saving progress and moves the surface into the row once the
     * player is ready.
     */
    private fun playVideoForView(
        play: Boolean, mediaURL: String,
        item: SuggestedVideoTeaser? = null, _view: View? = null, position: Int? = null, title: String,
        channelTitle: String? = null
    ) {
        if (viewsQueue.isNotEmpty()) {
            if (play) {
                // release leaves the old instance unusable, so setUpExo must build a new player
                // and surface before the source is set.
                player?.release()
                setUpExo()
                val mediaSource = buildMediaSource(mediaURL.toUri())
                // playWhenReady is set before prepare, so playback starts by itself as soon as the
                // player is ready.
                player?.playWhenReady = true
                player?.setMediaSource(mediaSource, false)
                player?.prepare()
                // REPEAT_MODE_ONE loops the teaser for as long as the row stays selected.
                player?.repeatMode = Player.REPEAT_MODE_ONE
                // Resumes from the elapsed time saved by saveVideoProgress, so a row scrolled away
                // from and back to continues where it stopped.
                handleVideoSeekPosition(item?.elapsedVideoTime)
                setMute()
                getVideoSuggestionByView(viewsQueue.last())
                saveVideoProgress(item, _view, position)
                player?.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // The surface is added only in STATE_READY, so the row keeps its static
                        // content until video can be shown.
                        if (playbackState == Player.STATE_READY) {
                            viewsQueue.last()
                                .findViewById<ImageView?>(R.id.mute_icon)?.visibility =
                                View.VISIBLE
                            viewsQueue.last()
                                .findViewById<FrameLayout?>(R.id.container_player_view)?.let {
                                    it.visibility = View.VISIBLE
                                    // The container is emptied first so that it holds only the
                                    // current surface.
                                    it.removeAllViews()
                                    it.addView(videoSurfaceView)
                                }
                        }
                    }

                    // A playback error hides the player container and mute icon on the last queued
                    // row and reports the error message to the analytics manager.
                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        viewsQueue.last()
                            .findViewById<FrameLayout?>(R.id.container_player_view)?.let {
                                it.visibility = View.GONE
                                it.removeAllViews()
                            }
                        viewsQueue.last()
                            .findViewById<ImageView?>(R.id.mute_icon)?.visibility =
                            View.GONE

                        videoPlayerAnalytics?.reportVideoPlaybackErrorEvent(error.message)
                    }
                })
                // The previous analytics session is ended and unbound before the new one is
                // started with the freshly built player.
                reportConvivaVideoPlaybackEnded()
                reportConvivaVideoPlaybackStarted(item, title, channelTitle)
            } else {
                // With play false the last queued row's container is hidden and emptied.
                viewsQueue.last()
                    .findViewById<FrameLayout?>(R.id.container_player_view)
                    ?.let {
                        it.visibility = View.GONE
                        it.removeAllViews()
                    }
                currentPlayingVideoItem = null
            }
        }
    }

    /**
     * Polls every 100 ms on the main thread until the player reports a position above 0, then
     * seeks to the saved time. For example, with 12000 ms saved, the first check sees 0 and posts
     * again, a later check sees 40 and calls seekTo(12000). A null time does nothing, and a null
     * player ends the loop without posting again.
     */
    private fun handleVideoSeekPosition(elapsedVideoTime: Long?) {
        elapsedVideoTime?.let { seekPosition ->
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(object : Runnable {
                override fun run() {
                    player?.let {
                        if (it.currentPosition > 0) {
                            it.seekTo(seekPosition)
                            // Clears only this local handler's queue, so the progress loop on
                            // playerCallbackHandler keeps running.
                            handler.removeCallbacksAndMessages(null)
                        } else {
                            handler.postDelayed(this, 100) // Check again after 100ms
                        }
                    }
                }
            }, 0)
        }
    }

    /**
     * Every second copies the playing position into the cached suggestion's video: the ExoPlayer
     * position for teasers, the YouTube player's elapsed time for YouTube videos. The loop runs
     * while player and item are non-null and stops when clearVideoItem, clearMediaPlayer or
     * onDestroyView remove playerCallbackHandler's callbacks.
     */
    private fun saveVideoProgress(item: SuggestedVideoTeaser?, _view: View?, position: Int?) {
        _view?.let { vw ->
            val currentVideo = getVideoSuggestionByView(vw)
            val runnable = object : Runnable {
                override fun run() {
                    if (player != null && item != null) {
                        // The next run is posted before the write, so the loop keeps going even
                        // when the row has no cached suggestion.
                        playerCallbackHandler.postDelayed(this, 1000)
                        when (val video = currentVideo?.video) {
                            is SuggestedVideoTeaser -> {
                                video.elapsedVideoTime = player?.currentPosition ?: 0
                            }
                            is SuggestedVideoYoutube -> {
                                video.elapsedVideoTime =
                                    youtubePlayer?.currentElapsedTime() ?: 0f
                            }
                        }
                    }
                }
            }
            playerCallbackHandler.post(runnable)
        }
    }

    /**
     * Reports the end of the current playback and unbinds the player from the analytics manager.
     */
    private fun reportConvivaVideoPlaybackEnded() {
        videoPlayerAnalytics?.reportVideoPlaybackEndedEvent()
        videoPlayerAnalytics?.setPlayer(null)
    }

    /**
     * Sets metadata, binds the player and then reports playback, in that order. A null item or
     * itemId turns into the string "null" through toString.
     */
    fun reportConvivaVideoPlaybackStarted(
        item: SuggestedVideoTeaser?, title: String,
        channelTitle: String? = null
    ) {
        videoPlayerAnalytics?.setVideoMetadata(
            false,
            true,
            item?.itemId.toString(),
            title,
            item?.isLive,
            item?.mediaURL,
            channelTitle
        )
        videoPlayerAnalytics?.setPlayer(player)
        videoPlayerAnalytics?.reportVideoPlaybackEvent()
    }

    /**
     * Tracks the click and then, for a logged-in user, sets pausePlaying so the feed player is
     * only paused while away. Videos that need a subscription open the subscription dialog; others
     * open the player. A logged-out user, or appState not yet loaded, gets the login screen. A key
     * with no entry does nothing.
     */
    internal fun videoItemClicked(position: Int) {
        videosItem[position]?.let {
            AnalyticsManager.getInstance().track(
                Event.EVENT_VIDEO_CLICKED,
                AnalyticsParamUtils.discoverySuggestionVideo(
                    it.videoId,
                    NavigationAppSectionEnum.DiscoveryFeed.screenName,
                    it.title
                )
            )
            if (this::appState.isInitialized && appState.isLoggedIn) {
                pausePlaying = true
                when (val video = it.video) {
                    is SuggestedVideoTeaser -> {
                    }
                }
                if (it.videoStatus == VideoStatusEnum.SubscriptionNeeded) {
                    showSubscriptionDialog(it)
                } else openVideoPlayerView(it)
            } else {
                startActivity(Intent(activity, WelcomeV2Activity::class.java))
                requireActivity().overridePendingTransition(
                    R.anim.slide_from_bottom, R.anim.no_animation
                )
            }
        }
    }

    /**
     * Routes by media type: spherical goes to the happening details screen, smashi and normal go
     * to the normal player, and any other type is only logged.
     */
    private fun openVideoPlayerView(videoItemInfo: VideoSuggestion) {
        when (videoItemInfo.mediaType) {
            MediaTypeV2.spherical -> {
                showSphericalVideoView(videoItemInfo)
            }

            MediaTypeV2.smashi, MediaTypeV2.normal -> {
                showNormalVideoView(videoItemInfo)
            }

            else -> Log.d(TAG, "Video Enum type not supported")
        }
    }

    /**
     * Opens the happening details screen with auto-play turned on and "discoverySuggestedVideo" as
     * the source.
     */
    private fun showSphericalVideoView(videoItemInfo: VideoSuggestion) {
        startActivity(
            Intent(activity, HappeningDetailsV2Activity::class.java)
                .putExtra("happening_id", videoItemInfo.videoId.toString())
                .putExtra("auto_play_from_discovery", true)
                .putExtra("happening_id", videoItemInfo.videoId.toString())
                .putExtra("source", "discoverySuggestedVideo")
        )
    }

    /**
     * The extra keys have the same text as the VIDEO_* constants in the companion object.
     */
    private fun showNormalVideoView(videoItemInfo: VideoSuggestion) {
        startActivity(Intent(requireContext(), NormalVideoPlayerActivity::class.java).apply {
            putExtra("video_source", "discoverySuggestedVideo")
            putExtra("video_id", videoItemInfo.videoId)
            putExtra("video_title", videoItemInfo.title)
            putExtra("video_type", videoItemInfo.mediaType.type)
        })
    }

    /**
     * The dialog's result stream is handed to SubscriptionSuccessObserver, so a "success" emission
     * reloads app state.
     */
    private fun showSubscriptionDialog(videoItemInfo: VideoSuggestion) {
        DialogUtils.showSubscriptionDialog(this,
            false,
            "",
            NavigationAppSectionEnum.DiscoveryFeed.screenName,
            videoItemInfo.videoId.toString(),
            videoItemInfo.title,
            "").subscribe(SubscriptionSuccessObserver())
    }

    /**
     * Same tracking and login gate as videoItemClicked, but with no subscription check, and it
     * always opens the normal player.
     */
    internal fun youTubeVideoItemClicked(position: Int) {
        videosItem[position]?.let {
            AnalyticsManager.getInstance().track(
                Event.EVENT_VIDEO_CLICKED,
                AnalyticsParamUtils.discoverySuggestionVideo(
                    it.videoId,
                    NavigationAppSectionEnum.DiscoveryFeed.screenName,
                    it.title
                )
            )
            if (this::appState.isInitialized && appState.isLoggedIn) {
                pausePlaying = true
                when (val video = it.video) {
                    is SuggestedVideoYoutube -> {
                    }
                }
                startActivity(Intent(requireContext(), NormalVideoPlayerActivity::class.java).apply {
                    putExtra("video_source", "discoverySuggestedVideo")
                    putExtra("video_id", it.videoId)
                    putExtra("video_title", it.title)
                    putExtra("video_type", it.mediaType.type)
                })

            } else {
                startActivity(Intent(activity, WelcomeV2Activity::class.java))
                requireActivity().overridePendingTransition(
                    R.anim.slide_from_bottom, R.anim.no_animation
                )
            }
        }
    }

    /**
     * Applies muteVideo to both players and stores the YouTube volume so that a YouTube player
     * created later starts at the same level.
     */
    private fun setMute() {
        player?.volume = if (muteVideo) 0f else 1f
        youtubePlayer?.volume(if (muteVideo) 0 else 100)
        youtubePlayerVolume = if (muteVideo) 0 else 100
    }

    /**
     * Every URL is built as an HLS source. HTTP requests carry a custom user agent and go through
     * DefaultDataSource, and load errors follow the policy from HlsMediaSourceHelper.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val userAgent = Util.getUserAgent(requireContext(), "360Vuz")
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        val defaultDataSourceFactory =
            DefaultDataSource.Factory(requireContext(), httpDataSourceFactory)

        val mediaItem = MediaItem.fromUri(uri)
        val mediaSourceFactory = HlsMediaSource.Factory(defaultDataSourceFactory)
            .setLoadErrorHandlingPolicy(HlsMediaSourceHelper.setErrorHandlingPolicy())
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)

        return mediaSource
    }

    /**
     * Ad views are paused before super.onPause. With pausePlaying set, both players are only
     * paused. Otherwise the ExoPlayer is released and both references are dropped, and the next
     * scroll that picks a row builds a new player.
     */
    override fun onPause() {
        adItems.forEach {
            val adItem = it.value
            if (adItem is AdManagerAdView) adItem.let {
                it.pause()
            }
        }
        super.onPause()
        if (pausePlaying) {
            player?.playWhenReady = false
            youtubePlayer?.pause(true)
        } else {
            player?.stop()
            player?.release()
            player = null
            youtubePlayer = null
        }
    }

    /**
     * Undoes the work of onViewCreated: the settings observer, the presenter subscription, the
     * subject subscriptions, the player, the progress loop and the like receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        settingsContentObserver?.let {
            requireContext().contentResolver.unregisterContentObserver(it)
        }
        presenter.unsubscribe()
        subjectDisposables.clear()
        player?.stop()
        player?.release()
        player = null
        youtubePlayer = null
        playerCallbackHandler.removeCallbacksAndMessages(null)
        broadcastManager.unRegisterBroadcastReceiver(requireContext(), likeEventBroadCastReceiver)
    }

    /**
     * Ad views are resumed before super.onResume, and app state is reloaded each time the screen
     * returns. Players paused on the way out are restarted, and a pending reload request triggers
     * one full refresh.
     */
    override fun onResume() {
        adItems.forEach {
            val adItem = it.value
            if (adItem is AdManagerAdView) adItem.let {
                it.resume()
            }
        }
        super.onResume()
        if (this::presenter.isInitialized) {
            presenter.getAppState()
        }
        if (pausePlaying) {
            player?.playWhenReady = true
        }
        if (pausePlaying) {
            youtubePlayer?.pause(false)
        }
        AnalyticsManager.getInstance().track(ScreenEvent.DISCOVERY_FEED_SCREEN)
        if (reloadContent) {
            reloadContent = false
            refreshPage()
        }
        videoPlayerAnalytics ?: run {
            videoPlayerAnalytics = ConvivaAnalyticsManager.getInstance()
        }
    }

    /**
     * Zero-based index of the last page requested; page 0 is the one that builds the adapter.
     */
    private var page = 0
    /**
     * isLoading is set before the request so that scroll events arriving meanwhile cannot ask for
     * the same page again.
     */
    private fun loadMoreItems(page: Int) {
        isLoading = true
        presenter.getDiscoveryFeedsSections(page, SECTION_PAGE_ITEM_SIZE)
    }

    /**
     * Handles each page of sections: stops the refresh spinner, clears isLoading, marks the last
     * page when the list is empty and appends the sections. On page 0 it builds the layout manager
     * and adapter, then asks for every ad section's config and adds a scroll listener.
     */
    override fun setDiscoveryFeedsSections(sections: List<DiscoverySection>) {
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipe_container)?.isRefreshing = false
        isLoading = false
        // An empty page ends paging; the appended list stays as it was.
        if (sections.isEmpty() || sections.size == 0) isLastPage = true
        sectionsData.addAll(sections)
        if (page == 0) {
            requireView().findViewById<RecyclerView>(R.id.discovery_main_recyclerView)
                ?.layoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.VERTICAL, false
            )
            // The adapter calls the first lambda when a section row needs its content and the
            // second when the share button of a suggestion is tapped.
            adapter =
                DiscoveryFeedsMainAdapter(
                    requireActivity(), this, requireContext(), sectionsData, presenter,
                    this, viewLifecycleOwner, { section: DiscoverySection, position: Int, view: View? ->
                        getSectionData(section, position, view)
                    },
                    { videoSuggestion: VideoSuggestion ->
                        openShareDialog(videoSuggestion)
                    }
                )
            requireView().findViewById<RecyclerView>(R.id.discovery_main_recyclerView)
                ?.adapter = adapter
        }
        sections.size.let {
            for (position in 0 until it) {
                // Ad sections get their absolute list position: page × 10 + index. For example,
                // page 2, index 3 gives position 23, which later comes back to
                // setDiscoveryFeedsSectionAdSection.
                if (sections[position].type == DiscoveryFeedsSectionsTypeEnum.Ad.sectionType) {
                    presenter.getDiscoveryAdSection(sections[position].id,
                        page * SECTION_PAGE_ITEM_SIZE + position)
                }
            }
        }

        requireView().findViewById<RecyclerView?>(R.id.discovery_main_recyclerView)
            ?.addOnScrollListener(
                object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Only vertical movement runs autoplay selection; a horizontal-only event
                        // skips it.
                        if (dy != 0) {
                            handleVideoSuggestionItems(dx, dy)
                        }
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val visibleItemCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                        // The next page is requested when the last visible row reaches the end.
                        // For example, 4 visible rows starting at row 6 with 10 rows in total
                        // gives 6 + 4 = 10 ≥ 10.
                        if (!isLoading && !isLastPage) {
                            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
                                firstVisibleItemPosition >= 0
                            ) {
                                // page is advanced before the request, so later answers count as
                                // non-zero pages and keep the existing adapter.
                                page++
                                loadMoreItems(page)
                            }
                        }
                    }
                })
    }

    /**
     * Shares a suggestion. A logged-in user with a user object goes straight to the share sheet.
     * Others are sent to login with requestCode 7 after the video is stored, unless reShare is
     * true, in which case the sheet opens anyway. A null suggestion does nothing.
     */
    private fun openShareDialog(videoSuggestion: VideoSuggestion?, reShare: Boolean = false) {
        videoSuggestion?.let { video ->
            val bottomSheetDialogFragment = ShareDialog()
            // appState is read without an isInitialized check, so this path expects app state to
            // have loaded.
            if (appState.isLoggedIn && appState.user != null) {
            } else {
                if (!reShare) {
                    val optionsCompat =
                        ActivityOptionsCompat.makeCustomAnimation(
                            requireActivity(),
                            R.anim.slide_from_bottom, R.anim.no_animation
                        )
                    this.videoSuggestion = video
                    val intent = Intent(activity, WelcomeV2Activity::class.java)
                    intent.putExtra("requestCode", 7)
                    loginResultLauncher.launch(
                        intent,
                        optionsCompat,
                    )
                    return
                }
            }
            // The share sheet receives the section type DiscoverySuggestedVideo, the video id and
            // the title as strings.
            bottomSheetDialogFragment.arguments = Bundle().apply {
                putString(
                    "appSection",
                    DeepLinkNavigationType.DiscoverySuggestedVideo.type
                )
                putString("id", video.videoId.toString())
                putString("title", video.title.toString())
            }
            bottomSheetDialogFragment.show(childFragmentManager,
                bottomSheetDialogFragment.getTag())
        }
    }

    /**
     * Makes two passes over the visible rows. The first binds follow, gesture, mute, channel and
     * like handlers on every video-suggestion row. The second picks which row should play from how
     * much of its player container shows inside the list's on-screen rect; it scans bottom-up when
     * dy > 0 and top-down otherwise.
     */
    private fun handleVideoSuggestionItems(dx: Int, dy: Int) {
        requireView().findViewById<RecyclerView?>(R.id.discovery_main_recyclerView)?.let { view ->
            val recyclerviewLayoutManager = view.layoutManager as LinearLayoutManager
            // Both positions are -1 when nothing is laid out; the position > -1 checks below skip
            // that case.
            val firstItem = recyclerviewLayoutManager.findFirstVisibleItemPosition()
            val lastItem = recyclerviewLayoutManager.findLastVisibleItemPosition()
            // The list's on-screen rect is the reference for the visibility percentages computed
            // in the second pass.
            val rvRect = Rect()
            requireView().findViewById<RecyclerView?>(R.id.discovery_main_recyclerView)
                ?.getGlobalVisibleRect(rvRect)
            // Loop through visible items
            for (position in lastItem downTo firstItem) {
                // sectionsData is indexed by adapter position here, so only rows whose section
                // type is VideoSuggestion are handled.
                if (position > -1 && sectionsData.isNotEmpty() && sectionsData[position].type == DiscoveryFeedsSectionsTypeEnum.VideoSuggestion.sectionType) {
                    val view = recyclerviewLayoutManager.findViewByPosition(position)
                    view?.let { _view ->
                        val item = getVideoSuggestionByView(_view)
                        val followBtn = _view.findViewById<View?>(R.id.follow_btn_container)
                        followBtn?.let {
                            it.setOnClickListener {
                                // Following requires a login, an attached fragment and follow
                                // information on the row's channel. A logged-out user with row
                                // data is sent to login, and a row with no cached data does
                                // nothing.
                                if (appState.isLoggedIn && isAdded &&
                                    item?.channel != null && item.channel.followInformation != null
                                ) {
                                    // Shows the loading animation and hides the label and icons
                                    // until updateFollowingButtonState reports the result.
                                    _view.findViewById<View?>(R.id.follow_anim_img_view)?.visibility =
                                        View.VISIBLE
                                    _view.findViewById<View?>(R.id.follows_btn_text_view)?.visibility =
                                        View.GONE
                                    _view.findViewById<View?>(R.id.follows_img_view)?.visibility =
                                        View.GONE
                                    _view.findViewById<View?>(R.id.fw_state_animation_img)?.visibility =
                                        View.GONE

                                    // Sends the row view, the section id, the channel id and the
                                    // current following flag; the outcome comes back through
                                    // updateFollowingButtonState with the same view.
                                    presenter.changeFollowingState(
                                        _view,
                                        item.sectionId,
                                        item.channel.id,
                                        item.channel.followInformation.following
                                    )

                                    // The tracked state is the one after the tap: a channel not
                                    // yet followed is logged as Followed.
                                    AnalyticsManager.getInstance().track(
                                        Event.EVENT_FOLLOW_CHANNEL_BUTTON_CLICKED,
                                        AnalyticsParamUtils.channelFollowStateTracking(
                                            "discoverySuggestedVideo",
                                            item.channel.id.toString(),
                                            item.channel.title,
                                            if (!item.channel.followInformation.following)
                                                ChannelFollowingState.Followed.state
                                            else ChannelFollowingState.Unfollowed.state
                                        )
                                    )
                                } else item?.let {
                                    // Sets pausePlaying so that the player is only paused while
                                    // the login screen is open.
                                    pausePlaying = true
                                    startActivityForResult(
                                        Intent(
                                            activity,
                                            WelcomeV2Activity::class.java
                                        ),
                                        LOGIN_REQUEST_CODE
                                    )
                                    requireActivity().overridePendingTransition(
                                        R.anim.slide_from_bottom,
                                        R.anim.no_animation
                                    )
                                }
                            }
                        }
                        // Teaser rows send all touches through a GestureDetector driven by
                        // TeaserGestureListener; returning true claims every event, so the
                        // detector sees each gesture from start to end.
                        if (sectionsData[position].additionalData.subtype == SuggestedVideoType.teaser.type) {
                            _view.findViewById<ConstraintLayout>(R.id.container_video)?.setOnTouchListener(
                                object : View.OnTouchListener {
                                    private val gestureDetector = GestureDetector(
                                        requireContext(),
                                        TeaserGestureListener(item, _view,
                                            this@DiscoveryFeedsFragment, position)
                                    )

                                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                                        gestureDetector.onTouchEvent(event)
                                        return true
                                    }
                                })
                        }
                        // YouTube rows get the same touch handling through YouTubeGestureListener
                        // on their viewHolder view.
                        if (sectionsData[position].additionalData.subtype == SuggestedVideoType.youtube.type) {
                            _view.findViewById<View?>(R.id.viewHolder)?.setOnTouchListener(
                                object : View.OnTouchListener {

                                    private val gestureDetector = GestureDetector(
                                        requireContext(),
                                        YouTubeGestureListener(item, _view,
                                            this@DiscoveryFeedsFragment, position)
                                    )

                                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                                        gestureDetector.onTouchEvent(event)
                                        return true
                                    }
                                })
                        }
                        // The icon shows the global mute state when it is bound; a tap flips
                        // muteVideo, updates the icon and applies the new state to both players.
                        _view.findViewById<ImageView?>(R.id.mute_icon)?.let { muteIcon ->
                            muteGlobalIcon = muteIcon
                            muteIcon.setImageResource(if (muteVideo) R.drawable.ic_mute_icon else R.drawable.ic_unmute_icon)
                            muteIcon.setOnClickListener {
                                muteVideo = !muteVideo
                                muteIcon.setImageResource(if (muteVideo) R.drawable.ic_mute_icon else R.drawable.ic_unmute_icon)
                                setMute()
                                muteGlobalIcon = muteIcon
                            }
                        }
                        _view.findViewById<ConstraintLayout?>(R.id.channel_details_container)
                            ?.let {
                                // pausePlaying is set when this row is bound, before any tap, so
                                // from then on onPause only pauses the players.
                                pausePlaying = true
                                it.setOnClickListener {
                                    item?.channel?.let {
                                        startActivity(
                                            Intent(
                                                activity,
                                                ChannelsDetailsActivityV2::class.java
                                            )
                                                .putExtra(
                                                    "channel_id", item.channel.id.toString()
                                                )
                                                .putExtra("channel_filter", "")
                                        )
                                    }
                                }
                            }

                        // Like button of non-teaser rows. It is ignored while its animation runs,
                        // so fast repeated taps cannot toggle twice. The rating is flipped locally
                        // and the heart animates forward or in reverse. The new liked flag and the
                        // current count then go to the presenter, which answers through
                        // updateVideoLikeDislikeStatus.
                        _view.findViewById<ConstraintLayout?>(R.id.frame_layout_likes)
                            ?.let { view ->
                                view.setOnClickListener {
                                    val likesImageView =
                                        _view.findViewById<View>(R.id.lottie_like_img_view)
                                    if (likesImageView is LottieAnimationView && !likesImageView.isAnimating) {
                                        if (appState.isLoggedIn) {
                                            item?.let {
                                                val likeState = getAvailableActionValue(
                                                    item.availableActions,
                                                    "like"
                                                )
                                                // A like action that is missing or not liked counts
                                                // as unliked, so the tap becomes a like.
                                                if (likeState != null && likeState.isLiked(likeState.rating)) {
                                                    likeState.rating = RatingVideoEnum.neutral.statusName
                                                    likesImageView.speed = -1f
                                                    likesImageView.playAnimation()
                                                } else {
                                                    likeState?.rating = RatingVideoEnum.positive.statusName
                                                    likesImageView.speed = 1f
                                                    likesImageView.playAnimation()
                                                }
                                                likeState?.let {
                                                    presenter.setVideoLikedDislikedStatus(
                                                        position,
                                                        item.videoId,
                                                        likeState.isLiked(it.rating),
                                                        _view,
                                                        likeState.count
                                                    )
                                                }
                                            }
                                        } else {
                                            startActivityForResult(
                                                Intent(
                                                    activity,
                                                    WelcomeV2Activity::class.java
                                                ),
                                                LOGIN_REQUEST_CODE
                                            )
                                            requireActivity().overridePendingTransition(
                                                R.anim.slide_from_bottom,
                                                R.anim.no_animation
                                            )
                                        }
                                    }
                                }
                            }

                        // The same like flow for teaser rows, using the teaser's own like
                        // container and animation view.
                        _view.findViewById<ConstraintLayout?>(R.id.frame_layout_teaser_likes)
                            ?.let {
                                it.setOnClickListener {
                                    val likesImageView =
                                        _view.findViewById<View>(R.id.lottie_like_teaser_img_view)

                                    if (likesImageView is LottieAnimationView && !likesImageView.isAnimating) {
                                        if (appState.isLoggedIn) {
                                            item?.let {
                                                val likeState = getAvailableActionValue(
                                                    item.availableActions,
                                                    "like"
                                                )
                                                if (likeState != null && likeState.isLiked(likeState.rating)) {
                                                    likeState.rating = RatingVideoEnum.neutral.statusName
                                                    likesImageView?.speed = -1f
                                                    likesImageView?.playAnimation()
                                                } else {
                                                    likeState?.rating = RatingVideoEnum.positive.statusName
                                                    likesImageView?.speed = 1f
                                                    likesImageView?.playAnimation()
                                                }
                                                likeState?.let {
                                                    presenter.setVideoLikedDislikedStatus(
                                                        position,
                                                        item.videoId,
                                                        likeState.isLiked(it.rating),
                                                        _view,
                                                        likeState.count
                                                    )
                                                }
                                            }
                                        } else {
                                            startActivityForResult(
                                                Intent(
                                                    activity,
                                                    WelcomeV2Activity::class.java
                                                ),
                                                LOGIN_REQUEST_CODE
                                            )
                                            requireActivity().overridePendingTransition(
                                                R.anim.slide_from_bottom,
                                                R.anim.no_animation
                                            )
                                        }
                                    }
                                }
                            }
                    }
                }
            }
            // Downward scroll: scans from the lowest visible row upward, so rows entering at the
            // bottom are checked first.
            if (dy > 0) {
                for (position in lastItem downTo firstItem) {
                    if ((position > -1) && sectionsData.isNotEmpty() &&
                        (sectionsData[position].type == DiscoveryFeedsSectionsTypeEnum.VideoSuggestion.sectionType)
                    ) {
                        val visibilityRect = Rect()
                        val view = recyclerviewLayoutManager.findViewByPosition(position)
                        view?.getGlobalVisibleRect(visibilityRect)
                        // The visible part of the row is measured against its player container
                        // height. For a row that runs past the list's bottom it is rvRect.bottom −
                        // top, otherwise bottom − rvRect.top. For example, with a container of 600
                        // px, a row top at 1500 and a list bottom at 1800, the result is 300 × 100
                        // / 600 = 50.
                        var percentageVisibleOfItem = 0
                        percentageVisibleOfItem =
                            if (visibilityRect.bottom >= rvRect.bottom) {
                                ((rvRect.bottom - visibilityRect.top) * 100) /
                                        recyclerviewLayoutManager.findViewByPosition(position)
                                            ?.findViewById<View>(R.id.container_player_view)!!.height
                            } else {
                                ((visibilityRect.bottom - rvRect.top) * 100) /
                                        recyclerviewLayoutManager.findViewByPosition(position)
                                            ?.findViewById<View>(R.id.container_player_view)!!.height
                            }
                        // The row can be taller than its player container, so the percentage is
                        // capped at 100.
                        if (percentageVisibleOfItem > 100) percentageVisibleOfItem = 100
                        // The first matching case wins. The row already playing at over 50% ends
                        // the scan. Over 50% while another row plays switches to this one. Over
                        // 25% with nothing playing starts this one. The playing row dropping below
                        // 50% stops it. YouTube rows also need at least 85% before they start.
                        when {
                            (currentItemPos == position && percentageVisibleOfItem > 50) -> return
                            (viewsQueue.isNotEmpty() && (percentageVisibleOfItem > 50) && (currentItemPos != position)) -> {
                                // A row whose view is no longer laid out is skipped, and the scan
                                // goes on with the next position.
                                val view =
                                    recyclerviewLayoutManager.findViewByPosition(position) ?: continue

                                val item = getVideoSuggestionByView(view)
                                when (val video = item?.video) {
                                    is SuggestedVideoTeaser -> {
                                        if ((viewsQueue.isNotEmpty()) && (currentItemPos != position)) {
                                            // clearVideoItem empties the queue before the add, so
                                            // the new view is the only entry and playVideoForView
                                            // finds it through last().
                                            clearVideoItem(position)
                                            viewsQueue.add(view)
                                            currentItemPos = position
                                            playVideoForView(true, video.mediaURL,
                                                video as SuggestedVideoTeaser?, view, position,
                                                item.title, item.channel?.title)
                                        }
                                        // Only one row is started per scroll event; the scan ends
                                        // here whether or not playback began.
                                        return
                                    }

                                    is SuggestedVideoYoutube -> {
                                        // Below 85% a YouTube row is not started, and the scan
                                        // ends without checking the remaining rows.
                                        if (percentageVisibleOfItem < 85) return
                                        if ((viewsQueue.isNotEmpty()) && (currentItemPos != position)) {
                                            clearVideoItem(position)
                                            viewsQueue.add(view)
                                            currentItemPos = position
                                            playVideoForYoutubeView(true, video.mediaId,
                                                video.elapsedVideoTime)
                                        }
                                        return
                                    }
                                }

                            }

                            (viewsQueue.isEmpty() && (percentageVisibleOfItem > 25) && (currentItemPos != position)) -> {
                                val view =
                                    recyclerviewLayoutManager.findViewByPosition(position) ?: continue

                                val item = getVideoSuggestionByView(view)
                                when (val video = item?.video) {
                                    is SuggestedVideoTeaser -> {
                                        // The queue is empty in this case, so the view is added
                                        // directly without clearing anything.
                                        viewsQueue.add(view)
                                        currentItemPos = position
                                        playVideoForView(true, video.mediaURL,
                                            video as SuggestedVideoTeaser?, view, position,
                                            item.title, item.channel?.title)
                                        return
                                    }

                                    is SuggestedVideoYoutube -> {
                                        if (percentageVisibleOfItem < 85) return
                                        viewsQueue.add(view)
                                        currentItemPos = position
                                        playVideoForYoutubeView(true, video.mediaId,
                                            video.elapsedVideoTime)
                                        return
                                    }
                                }
                            }

                            (percentageVisibleOfItem < 50) && (currentItemPos == position) && viewsQueue.isNotEmpty() -> {
                                // Stops and hides the playing row. currentItemPos becomes -1 and
                                // the scan goes on to the other visible rows.
                                clearVideoItem(position)
                            }
                        }
                    }
                }
            } else {
                // Upward scroll, and the (0, 0) call from setDiscoveryVideoSuggestion: scans from
                // the top visible row down and applies the same cases as the downward pass.
                for (position in firstItem..lastItem) {
                    if ((position > -1) && sectionsData.isNotEmpty() &&
                        sectionsData[position].type == DiscoveryFeedsSectionsTypeEnum.VideoSuggestion.sectionType
                    ) {
                        val visibilityRect = Rect()
                        val view = recyclerviewLayoutManager.findViewByPosition(position)
                        view?.getGlobalVisibleRect(visibilityRect)
                        var percentageVisibleOfItem = 0
                        percentageVisibleOfItem =
                            if (visibilityRect.bottom >= rvRect.bottom) {
                                ((rvRect.bottom - visibilityRect.top) * 100) /
                                        recyclerviewLayoutManager.findViewByPosition(position)
                                            ?.findViewById<FrameLayout?>(R.id.container_player_view)!!.height
                            } else {
                                ((visibilityRect.bottom - rvRect.top) * 100) /
                                        recyclerviewLayoutManager.findViewByPosition(position)
                                            ?.findViewById<FrameLayout?>(R.id.container_player_view)!!.height
                            }
                        // Capped at 100 for the same reason as in the downward pass.
                        if (percentageVisibleOfItem > 100) percentageVisibleOfItem = 100
                        when {
                            (currentItemPos == position && percentageVisibleOfItem > 50) -> return
                            (viewsQueue.isNotEmpty() && (percentageVisibleOfItem > 50) && (currentItemPos != position)) -> {
                                val view =
                                    recyclerviewLayoutManager.findViewByPosition(position) ?: continue

                                val item = getVideoSuggestionByView(view)
                                when (val video = item?.video) {
                                    is SuggestedVideoTeaser -> {
                                        if ((viewsQueue.isNotEmpty()) && (currentItemPos != position)) {
                                            clearVideoItem(position)
                                            viewsQueue.add(view)
                                            currentItemPos = position
                                            playVideoForView(true, video.mediaURL,
                                                video as SuggestedVideoTeaser?, view, position,
                                                item.title, item.channel?.title)
                                        }
                                        return
                                    }

                                    is SuggestedVideoYoutube -> {
                                        if (percentageVisibleOfItem < 85) return
                                        if ((viewsQueue.isNotEmpty()) && (currentItemPos != position)) {
                                            clearVideoItem(position)
                                            viewsQueue.add(view)
                                            currentItemPos = position
                                            playVideoForYoutubeView(true, video.mediaId,
                                                video.elapsedVideoTime)
                                        }
                                        return
                                    }
                                }
                            }

                            (viewsQueue.isEmpty() && (percentageVisibleOfItem > 25) && (currentItemPos != position)) -> {
                                val view =
                                    recyclerviewLayoutManager.findViewByPosition(position) ?: continue

                                val item = getVideoSuggestionByView(view)
                                when (val video = item?.video) {
                                    is SuggestedVideoTeaser -> {
                                        viewsQueue.add(view)
                                        currentItemPos = position
                                        playVideoForView(true, video.mediaURL,
                                            video as SuggestedVideoTeaser?, view, position,
                                            item.title, item.channel?.title)
                                        return
                                    }

                                    is SuggestedVideoYoutube -> {
                                        if (percentageVisibleOfItem < 85) return
                                        viewsQueue.add(view)
                                        currentItemPos = position
                                        playVideoForYoutubeView(true, video.mediaId,
                                            video.elapsedVideoTime)
                                        return
                                    }
                                }
                            }

                            (percentageVisibleOfItem < 50) && (currentItemPos == position) && viewsQueue.isNotEmpty() -> {
                                clearVideoItem(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A double tap always plays the overlay animation but only likes, never unlikes. When the
     * video is not yet liked it clicks the like container, so the login check and the like flow of
     * that button run unchanged.
     */
    internal fun onVideoDoubleTapped(
        video: VideoSuggestion?,
        lottieAnimationView: LottieAnimationView,
        position: Int,
        view: View?,
        animationView: LottieAnimationView?,
        likeContainer: View
    ) {
        lottieAnimationView.playAnimation()
        video?.let {
            val likeState = getAvailableActionValue(it.availableActions, "like")
            if (likeState != null && !likeState.isLiked(likeState.rating)) {
                likeContainer.performClick()
            }
        }
    }

    /**
     * Rows holding a player. The shown callers add to it only when it is empty or right after
     * clearVideoItem empties it, so it holds at most one row, and last() is the row being played
     * into.
     */
    var viewsQueue: MutableList<View> = ArrayList()
    /**
     * Stops the progress loop, releases the ExoPlayer and drops the YouTube player after removing
     * its listeners. Then currentItemPos goes back to -1 so that any row can be picked again.
     */
    private fun clearVideoItem(position: Int) {
        playerCallbackHandler.removeCallbacksAndMessages(null)
        player?.stop()
        player?.release()
        player = null
        if (youtubePlayer != null) {
            youtubePlayer?.removeListeners()
            youtubePlayer = null
        }
        currentItemPos = -1
        // Every queued view has its player container hidden and emptied, and the queue is then
        // emptied.
        viewsQueue.forEach { queuedView ->
            queuedView.findViewById<FrameLayout?>(R.id.container_player_view)
                ?.let {
                    it.visibility = View.GONE
                    it.removeAllViews()
                }
        }
        viewsQueue.clear()
    }

    var viewsYoutubeQueue: MutableList<View> = ArrayList()

    private fun containsViewItem(view: View): Boolean {
        val parentRect = Rect()
        requireView().findViewById<ConstraintLayout?>(R.id.parent_holder)
            ?.getHitRect(parentRect)
        return view.getLocalVisibleRect(parentRect)
    }

    /**
     * Returns the data of the first action whose type matches. For example, actions [share,
     * like(X)] with "like" give X. A null list or no match gives null.
     */
    private fun getAvailableActionValue(
        availableActions: List<AvailableAction>?,
        type: String
    ): ActionInfo? {
        val action =
            availableActions?.filter { it.type == type }?.firstOrNull()?.data
        return action
    }

    private fun getVideoSuggestionByView(containerView: View): VideoSuggestion? {
        // videosItem is keyed by section id, and the lookup key is the tag that the adapter puts on
        // the row's suggestion_video container. The cast lets that Any? tag be used as a key. A null tag, a
        // non-Int tag, or a section whose suggestion has not arrived yet gives null, and every
        // caller then treats the row as having no data.
        return (videosItem as Map<Any?, VideoSuggestion>)[containerView.findViewById<View>(R.id.suggestion_video).tag]
    }

    /**
     * Runs when the adapter asks a row for its content and requests it by section type. Banner
     * pagers are stored for later auto-scroll control. Voice room, celebrity voice note and audio
     * room sections ask for page 0 with 25 items at position 0, while live rooms ask for page 1
     * and pass the row position. Any other type requests nothing.
     */
    private fun getSectionData(section: DiscoverySection, position: Int, sectionView: View?) {
        when (section.type) {
            DiscoveryFeedsSectionsTypeEnum.Banner.sectionType -> {

                sectionView?.let {
                    if (it is AutoScrollViewPager) {
                        bannerItems[section.id] = it
                    }
                }
                presenter.getDiscoveryFeedBannerSection(
                    section.id)
            }

            DiscoveryFeedsSectionsTypeEnum.VoiceRooms.sectionType -> {
                presenter.getDiscoveryFeedVoiceRoomsSection(
                    section.id,
                    0,
                    PAGE_ITEM_SIZE,
                    0
                )
            }

            DiscoveryFeedsSectionsTypeEnum.VideoSuggestion.sectionType -> {
                presenter.getDiscoveryVideoSuggestion(
                    section.id)
            }

            DiscoveryFeedsSectionsTypeEnum.CelebrityVoiceNotes.sectionType -> {
                presenter.getDiscoveryCelebrityVoiceNotesSection(
                    section.id,
                    0,
                    PAGE_ITEM_SIZE,
                    0
                )
            }

            DiscoveryFeedsSectionsTypeEnum.AudioRooms.sectionType -> {
                presenter.getDiscoveryFeedAudioRoomsSection(
                    section.id,
                    0,
                    PAGE_ITEM_SIZE,
                    0
                )
            }

            DiscoveryFeedsSectionsTypeEnum.LiveRooms.sectionType -> {
                presenter.getDiscoveryFeedLiveRoomsSection(
                    section.id,
                    1,
                    PAGE_ITEM_SIZE,
                    position
                )
            }
        }
    }

    /**
     * Stops auto-scrolling of the banner pager stored under this section id; an id with no stored
     * pager does nothing.
     */
    fun stopAutoScrollingForBannerSection(sectionId: Int) {
        Log.w("testing_touch", "stop auto scrolling")
        (bannerItems[sectionId] as? AutoScrollViewPager)?.stopAutoScroll()
    }

    /**
     * This and the following presenter callbacks hand section content to the adapter, which page 0
     * of setDiscoveryFeedsSections must already have built.
     */
    override fun setDiscoveryFeedBannerSection(
        sectionId: Int,
        bannerDataForSection: List<DiscoverySectionsBannerSection>
    ) {
        adapter.addDataToBannerSection(sectionId, bannerDataForSection)
    }

    override fun setDiscoveryFeedVoiceRoomsSection(
        sectionId: Int,
        position: Int,
        voiceRoomsDataForSection: List<DiscoverySectionsVoiceRoomsSectionData>
    ) {
        adapter.addDataToVoiceRoomsSection(sectionId, voiceRoomsDataForSection, position)
    }

    /**
     * position is the absolute position computed in setDiscoveryFeedsSections; sectionId is not
     * used here.
     */
    override fun setDiscoveryFeedAdSection(
        sectionId: Int,
        adConfigResponse: DiscoverySectionsAdSection,
        position: Int
    ) {
        adapter.addSectionAdItem(adConfigResponse, position)
    }

    /**
     * Caches the suggestion and gives it to the adapter.
     */
    override fun setDiscoveryVideoSuggestion(sectionId: Int, videoSuggestion: VideoSuggestion) {
        // videosItem is keyed by section id, and the same key is expected as the row's
        // suggestion_video tag.
        videosItem[sectionId] = videoSuggestion
        adapter.addVideoSuggestionData(sectionId, videoSuggestion)
        // Only when the first section of the feed is this suggestion does a top-down autoplay pass
        // run, 800 ms later, so the row can be laid out first.
        if (sectionsData[0].id == sectionId) {
            Handler(Looper.getMainLooper()).postDelayed({
                handleVideoSuggestionItems(0, 0)
            }, 800)
        }
    }

    private var isYouTubeSectionInfoLoaded: Boolean = false
    /**
     * Caches a YouTube suggestion the same way but schedules no autoplay pass; playback starts on
     * the next scroll that selects the row.
     */
    override fun setDiscoveryYoutubeVideoSuggestion(
        sectionId: Int,
        youtubeVideoSuggestion: VideoSuggestion,
    ) {
        videosItem[sectionId] = youtubeVideoSuggestion
        isYouTubeSectionInfoLoaded = true
        adapter.addVideoSuggestionData(sectionId, youtubeVideoSuggestion)
    }

    override fun setDiscoveryCelebrityVoiceNotesSection(
        sectionId: Int,
        position: Int,
        channelSectionData: List<DiscoveryCelebrityVoiceNotesSectionData>
    ) {
        adapter.addCelebrityVoiceNotesSectionData(sectionId, channelSectionData, position)
    }

    override fun setDiscoveryFeedAudioRoomsSection(
        sectionId: Int,
        position: Int,
        audioRoomsDataForSection: List<DiscoveryAudioRoomData>
    ) {
        adapter.addAudioRoomsSectionData(sectionId, audioRoomsDataForSection.toMutableList(), position)
    }

    override fun setDiscoveryFeedLiveRoomsSection(
        sectionId: Int,
        position: Int,
        discoveryFeedLiveRoom: DiscoveryFeedLiveRoom
    ) {
        adapter.addLiveRoomsSectionData(sectionId, discoveryFeedLiveRoom, position)
    }

    override fun showInterstitialAds(adsInfo: List<AdsInfoItem>) {
        loadAd(adsInfo)
    }

    /**
     * The ad manager gets the activity, the ad list and this fragment. Every callback here only
     * logs, so showing the ad is left to initiateAdManager.
     */
    private fun loadAd(adsInfo: List<AdsInfoItem>) {
        GoogleAdsManagerInterstitial(requireActivity(),
            adsInfo,
            this@DiscoveryFeedsFragment,
            {
                /** Ad was loaded. */
                Log.d(TAG, "Ad was Loaded.")
            },
            {
                /** Ad failed to load. */
                Log.d(TAG, "Ad Failed To Load.")
            },
            {
                /** Ad was dismissed. */
                Log.d(TAG, "Ad was Dismissed.")
            },
            {
                /** Ad failed to show. */
                Log.d(TAG, "Ad Failed to Show.")
            },
            {
                /** Ad is showing. */
                Log.d(TAG, "Ad is Showing.")
            },
            {
                /** Failed to show all ads */
                Log.d(TAG, "All Ads Failed to Show.")
            }).initiateAdManager()
    }

    companion object {
        /**
         * Number of feed sections requested per page.
         */
        const val SECTION_PAGE_ITEM_SIZE = 10
        /**
         * Number of items requested per page inside a voice room, celebrity voice note, audio room
         * or live room section.
         */
        const val PAGE_ITEM_SIZE = 25
        private const val VIDEO_SOURCE = "video_source"
        private const val VIDEO_ID = "video_id"
        private const val VIDEO_TITLE = "video_title"
        private const val VIDEO_TYPE = "video_type"

        @JvmStatic
        fun newInstance(): DiscoveryFeedsFragment {
            return DiscoveryFeedsFragment()
        }

        /**
         * Process-wide PublishSubject, so each fragment only sees emissions that come after its
         * subscription in onViewCreated. startDCBFlow also hands it to the DCB dialog.
         */
        private val listener: Subject<String> = PublishSubject.create()

        fun getListener(): Subject<String> {
            return listener
        }

        /**
         * Process-wide subject; a true emission marks the feed for a reload on the next onResume.
         */
        private val refreshListener: Subject<Boolean> = PublishSubject.create()

        fun getRefreshListener(): Subject<Boolean> {
            return refreshListener
        }
    }

    /**
     * Reloads app state when a purchase flow emits "success" or "dcb_success", compared ignoring
     * case, so isLoggedIn and isPaid reflect the purchase. Each subscription adds its disposable
     * to subjectDisposables.
     */
    private inner class SubscriptionSuccessObserver : Observer<String> {
        override fun onSubscribe(d: Disposable) {
            subjectDisposables.add(d)
        }

        override fun onComplete() {
            // no-op
        }

        override fun onNext(t: String) {
            if (t.equals("success", true) || t.equals("dcb_success", true)) {
                presenter.getAppState()
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Only stores the emitted flag; onResume does the reload. An emitted false cancels a pending
     * reload.
     */
    private inner class RefreshDiscoveryObserver : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) {
            subjectDisposables.add(d)
        }

        override fun onComplete() {
            // no-op
        }

        override fun onNext(t: Boolean) {
            reloadContent = t
        }

        override fun onError(e: Throwable) {}
    }

    //region adManager
    private fun addBannerAds(item: DiscoverySectionsAdSection, position: Int) {
        val adView = AdManagerAdView(requireContext())
        val adSize =
            AdSize(
                item.data.width?.toInt() ?: 0,
                item.data.height?.toInt() ?: 0
            )
        adView.setAdSizes(adSize)
        adView.adUnitId = item.data.adUnitId ?: ""
        adItems[position] = adView
        loadBannerAds(position)
    }

    private fun loadBannerAds(index: Int) {
        loadBannerAd(index)
    }

    private fun loadBannerAd(index: Int) {
        if (index >= adapter.itemCount) {
            return
        }

        val item = adItems[index]
        val adManagerAdView = item as? AdManagerAdView
            ?: throw ClassCastException(
                "Expected item at index " + index + " to be a Publisher ad")

        adManagerAdView.adListener = BannerAdListener()
        val adRequest = AdManagerAdRequest.Builder().build()
        adManagerAdView.loadAd(adRequest)
        adapter.addAdManagerItem(adItems[index] as AdManagerAdView, index, "adManager")
    }

    /**
     * Ad views are destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        adItems.forEach {
            val adItem = it.value
            if (adItem is AdManagerAdView) adItem.let {
                it.destroy()
            }
        }
        super.onDestroy()
    }
    //endregion

    override fun setAppState(appState: GetAppState.ResponseValue) {
        // Each answer replaces the stored state; the login checks across the fragment read
        // whatever arrived last.
        this.appState = appState
    }

    /**
     * The section id is passed to the search dialog as a string under "sectionId".
     */
    override fun showVoiceNotesSearch(sectionId: Int) {
        val dialog = VoiceRoomSearchDialog()
        dialog.arguments = Bundle().apply {
            putString("sectionId", sectionId.toString())
        }
        dialog.show(childFragmentManager, dialog.tag)
    }

    /**
     * Opens audio room search with this fragment as the listener and tracks the click with the
     * discovery feed as the source.
     */
    override fun showAudioRoomSearch() {
        val audioRoomSearchDialog = AudioRoomSearch.newInstance(this)
        audioRoomSearchDialog.show(childFragmentManager, audioRoomSearchDialog.tag)
        AnalyticsManager.getInstance().track(
            Event.EVENT_SEARCH_AUDIO_ROOM_CLICKED,
            AnalyticsParamUtils.searchAudioRoomClicked(
                VoiceRoomRouteSectionTypeEnum.DiscoveryFeed.sectionType
            )
        )
    }

    /**
     * Passes the section id and name to the channel search dialog as strings.
     */
    override fun showChannelVoiceNotesSearch(sectionId: Int, sectionName: String) {
        val dialog = VoiceRoomChannelSearchDialog()
        dialog.arguments = Bundle().apply {
            putString("sectionId", sectionId.toString())
            putString("sectionName", sectionName)
        }
        dialog.show(childFragmentManager, dialog.tag)
    }

    /**
     * pausePlaying is set before either branch. A logged-in user enters the celebrity voice chat,
     * anyone else goes to login, and the click is tracked in both cases with guest and
     * subscription flags.
     */
    override fun showCelebrityVoiceRoom(data: DiscoveryCelebrityVoiceNotesSectionData) {
        pausePlaying = true
        if (appState.isLoggedIn && isAdded) {
            startActivity(
                Intent(activity, VoiceRoomActivity::class.java)
                    .putExtra("channel_id", data.channelId.toString())
                    .putExtra("voice_room_type", "voice_room_celebrity_chat"))
        } else {
            startActivityForResult(Intent(activity, WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE)
            requireActivity().overridePendingTransition(R.anim.slide_from_bottom, R.anim.no_animation)
        }

        AnalyticsManager.getInstance().track(
            Event.EVENT_VISIT_VOICE_CHAT_CLICKED,
            AnalyticsParamUtils.visitVoiceChatClicked(
                source = VoiceRoomRouteSectionTypeEnum.DiscoveryFeed.sectionType,
                isGuest = !appState.isLoggedIn,
                isSubscribed = isSubscribed(),
                id = data.id
            )
        )
    }

    /**
     * Same gate as showCelebrityVoiceRoom, but it opens the plain voice room chat for roomId.
     */
    override fun onVoiceRoomJoinClicked(roomId: Int) {
        pausePlaying = true
        if (appState.isLoggedIn && isAdded) {
            startActivity(
                Intent(activity, VoiceRoomActivity::class.java)
                    .putExtra("channel_id", roomId.toString())
                    .putExtra("voice_room_type", "voice_room_chat"))
        } else {
            startActivityForResult(Intent(activity, WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE)
            requireActivity().overridePendingTransition(R.anim.slide_from_bottom, R.anim.no_animation)
        }
        AnalyticsManager.getInstance().track(
            Event.EVENT_JOIN_VOICE_ROOM_CLICKED,
            AnalyticsParamUtils.joinVoiceRoomClicked(
                source = VoiceRoomRouteSectionTypeEnum.DiscoveryFeed.sectionType,
                isGuest = !appState.isLoggedIn,
                isSubscribed = isSubscribed(),
                id = roomId
            )
        )
    }

    /**
     * Loads another page of a celebrity voice note section; the position lets the adapter place
     * the items in the right row.
     */
    override fun loadVoiceNotesItems(
        sectionPosition: Int,
        sectionId: Int,
        sectionFilter: String,
        page: Int
    ) {
        presenter.getDiscoveryCelebrityVoiceNotesSection(sectionId, page, PAGE_ITEM_SIZE, sectionPosition)
    }

    /**
     * Loads another page of a voice room section at the given row position.
     */
    override fun loadVoiceRoomItems(
        sectionPosition: Int,
        sectionId: Int,
        sectionFilter: String,
        page: Int
    ) {
        presenter.getDiscoveryFeedVoiceRoomsSection(sectionId, page, PAGE_ITEM_SIZE, sectionPosition)
    }

    override fun loadLiveRoomItems(
        sectionPosition: Int,
        sectionId: Int,
        sectionFilter: String,
        page: Int
    ) {
    }

    /**
     * Joining needs both a login and a user object. Otherwise the user goes to login, the home tab
     * position is set to 2 and the Discover deep-link type is saved as pending content.
     */
    override fun onLiveRoomJoinClicked(roomId: Int, roomImage: String) {
        if (appState.isLoggedIn && appState.user != null) {
            startActivity(Intent(requireContext(), LiveRoomsActivity::class.java)
                .putExtra("live_room_id", roomId)
                .putExtra("live_room_image_url", roomImage))
        } else {
            startActivityForResult(Intent(activity, WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE)
            requireActivity().overridePendingTransition(R.anim.slide_from_bottom, R.anim.no_animation)
            (activity?.application as? MyApplication)?.setHomeScreenTabPos(2)
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putString("deep_link_pending_content_id",
                    DeepLinkNavigationType.Discover.type).apply()
        }
    }

    /**
     * Started for a result with the audio room request code; onActivityResult opens the create
     * dialog when the room returns with a show_audio_room extra.
     */
    override fun onAudioRoomJoinClicked(roomId: Int) {
        startActivityForResult(
            Intent(context, AudioRoomsActivity::class.java)
                .putExtra("audio_room_id", roomId),
            AppSectionEnum.audioRoom.value)
    }

    override fun onLiveRoomCreate() {
        startActivity(Intent(requireContext(), LiveRoomsActivity::class.java))
    }

    override fun onAudioRoomCreate() {
        createAudioRoom()
    }

    /**
     * Acts only when the row at that position is currently bound and is a LiveRoomViewHolder; rows
     * that are off screen or of another type are ignored.
     */
    override fun showLiveRoomsSection(show: Boolean, position: Int) {
        val holder = requireView().findViewById<RecyclerView>(R.id.discovery_main_recyclerView)
            ?.findViewHolderForAdapterPosition(position)
        if (holder is DiscoveryFeedsMainAdapter.LiveRoomViewHolder) {
            if (show) {
                holder.showLiveRoomsSection(true, position)
            } else {
                holder.showLiveRoomsSection(false, position)
            }
        }
    }

    /**
     * Writes an event in the schedule's time zone and then adds a 15-minute reminder. An unknown
     * zone id falls back to GMT in TimeZone.getTimeZone. A null insert result returns without
     * reminder or dialog, and any exception is swallowed with no message.
     */
    private fun addCalendarReminder(schedule: Schedule, topic: String) {
        try {
            val contentResolver = requireContext().contentResolver ?: return

            //Add event
            val eventTimezone = TimeZone.getTimeZone(schedule.timeZone)
            val startTime = Calendar.getInstance()
            startTime.timeZone = eventTimezone
            val calendarId = CalendarUtils.getDefaultCalendarId(context)
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.EVENT_TIMEZONE, eventTimezone.id)
                put(CalendarContract.Events.ALL_DAY, false)
                // liveDate and scheduledTerminationDate are treated as seconds; for example, 90
                // becomes 90000 ms. The same Calendar is reused for start and end.
                startTime.timeInMillis = schedule.liveDate * 1000L
                put(CalendarContract.Events.DTSTART, startTime.timeInMillis)
                startTime.timeInMillis = schedule.scheduledTerminationDate * 1000L
                put(CalendarContract.Events.DTEND, startTime.timeInMillis)
                put(CalendarContract.Events.TITLE, topic)
            }
            val uriEvent =
                contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return
            val eventID = uriEvent.lastPathSegment
            // A URI without a last segment falls back to event id 1. A segment that is not a
            // number throws, which the surrounding catch absorbs.
            addCalendarEventReminder(contentResolver, eventID?.toLong() ?: 1)

            DialogUtils.appDialog(requireActivity(),
                "",
                getString(R.string.calendar_event_added_title),
                true,
                null,
                R.color.green)

        } catch (_: Exception) {
        }
    }

    /**
     * Adds a 15-minute reminder with the default method to the given event; a failure is only
     * printed.
     */
    private fun addCalendarEventReminder(contentResolver: ContentResolver, eventID: Long) {
        try {
            val reminders = ContentValues().apply {
                put(CalendarContract.Reminders.MINUTES, 15)
                put(CalendarContract.Reminders.EVENT_ID, eventID)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_DEFAULT)
            }
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminders)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The schedule and topic are stored before the request because the activityResultLauncher
     * callback reads them; the trailing lambda writes the same reminder directly.
     */
    override fun onAudioRoomBookClicked(roomId: Int, schedule: Schedule, topic: String) {
        calendarSchedule = schedule
        calendarTopic = topic
        CalendarUtils.requestCalenderPermission(this@DiscoveryFeedsFragment, activityResultLauncher)
        {
            addCalendarReminder(schedule, topic)
        }
    }

    /**
     * Only a schedule with non-null alerts is booked. It is stored in liveRoomSchedule for
     * calendarResultLauncher, and the trailing lambda adds the event and shows the same
     * confirmation.
     */
    override fun onLiveRoomBookClicked(roomId: Int, schedule: LiveRoomEventReminder?, topic: String) {
        schedule?.let {
            if (it.alerts != null) {
                liveRoomSchedule = it
                CalendarUtils.requestCalenderPermission(this@DiscoveryFeedsFragment,
                    calendarResultLauncher) {
                    CalendarHelper().addEventToCalendar(requireContext(),
                        it.title,
                        it.description,
                        it.startTime,
                        it.endTime,
                        "GMT",
                        it.alerts)
                    DialogUtils.appDialog(
                        requireActivity(),
                        "",
                        getString(R.string.calendar_event_added_title),
                        true,
                        null,
                        R.color.green
                    )
                }
            }
        }
    }

    override fun onLiveCreateClicked() {
    }

    fun playerListener() {
    }

    /**
     * Asks for a room id in a text field and opens the live room with it and an empty image URL.
     */
    fun showTempDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val editText = EditText(requireContext())
        builder.setMessage("Join Room")
        builder.setTitle("Enter Your Room ID")
        builder.setView(editText)
        builder.setPositiveButton("Join") { dialog, which ->
            val roomId = editText.text.toString()
            requireActivity().startActivity(
                Intent(requireContext(), LiveRoomsActivity::class.java)
                    .putExtra("live_room_id", roomId.toInt())
                    .putExtra("live_room_image_url", ""))
        }
        builder.show()
    }

    /**
     * For a logged-in user, opens the carrier billing dialog with the user's email, the network
     * codes and the language, and gives it the shared listener subject so that its "dcb_success"
     * reloads app state here. Others go to login.
     */
    fun startDCBFlow() {
        pausePlaying = true
        if (appState.isLoggedIn && isAdded) {
            val dcbDialog = DCBFragment.newInstance(appState.user?.email ?: "",
                NetworkUtils.getMNC(activity),
                NetworkUtils.getMCC(activity),
                appState.currentLanguage,
                "",
                "")
            dcbDialog.setBehaviourSubject(listener)
            activity?.let {
                dcbDialog.show(it.supportFragmentManager,
                    "DCBFragment")
            }
        } else {
            startActivityForResult(Intent(activity, WelcomeV2Activity::class.java),
                LOGIN_REQUEST_CODE)
            requireActivity().overridePendingTransition(R.anim.slide_from_bottom,
                R.anim.no_animation)
        }
    }

    /**
     * Opens the general subscription dialog with video id "0"; a "success" result reloads app
     * state through SubscriptionSuccessObserver.
     */
    fun startSubscriptionFlow() {
        pausePlaying = true
        if (appState.isLoggedIn && isAdded) {
            DialogUtils.showSubscriptionDialog(this,
                false,
                "",
                NavigationAppSectionEnum.DiscoveryFeed.screenName,
                "0",
                "",
                "").subscribe(SubscriptionSuccessObserver())
        } else {
            startActivityForResult(Intent(activity, WelcomeV2Activity::class.java),
                LOGIN_REQUEST_CODE)
            requireActivity().overridePendingTransition(R.anim.slide_from_bottom,
                R.anim.no_animation)
        }
    }

    /**
     * Handles three results. A successful login reloads state and the feed. The missing-data
     * callback opens the held audio room once. An audio room returning show_audio_room opens room
     * creation.
     */
    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            (requestCode == LOGIN_REQUEST_CODE) && (resultCode == Activity.RESULT_OK) -> {
                presenter.getAppState()
                refreshPage()
            }

            ((requestCode == MISSING_DATA_DIALOG_CALL_BACK) &&
                    (resultCode == Activity.RESULT_OK) &&
                    (missingDataDialogRoomIdHolder != 0)) -> {
                startActivityForResult(
                    Intent(context, AudioRoomsActivity::class.java)
                        .putExtra("audio_room_id", missingDataDialogRoomIdHolder),
                    AppSectionEnum.audioRoom.value)
                missingDataDialogRoomIdHolder = 0
            }

            (requestCode == AppSectionEnum.audioRoom.value) &&
                    (resultCode == Activity.RESULT_OK) &&
                    (data?.hasExtra("show_audio_room") == true) -> {
                createAudioRoom()
            }
        }
    }

    /**
     * A logged-in user gets the create dialog at once. Otherwise the flag is set and login opens
     * without a result code, so the dialog waits until the next refreshPage.
     */
    private fun createAudioRoom() {
        if (this::appState.isInitialized && appState.isLoggedIn) {
            val createAudioRoomDialog = CreateAudioRoomDialog()
            createAudioRoomDialog.newInstance().show(childFragmentManager,
                createAudioRoomDialog.tag)
        } else {
            showCreateAudioRoomDialog = true
            startActivity(Intent(activity, WelcomeV2Activity::class.java))
            requireActivity().overridePendingTransition(
                R.anim.slide_from_bottom, R.anim.no_animation
            )
        }
    }

    /**
     * Only isPaid == 1 counts as subscribed; a null user gives false.
     */
    private fun isSubscribed(): Boolean {
        return appState.user?.isPaid == 1
    }

    /**
     * The live room sockets are cleared while the old rows are still attached. Then the adapter is
     * detached, the players are released, and the section list, paging and playback state are
     * reset. The create-audio-room dialog is shown afterwards if a login was waiting for it.
     */
    private fun refreshPage() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.isRefreshing = true
        isLastPage = false
        disposeLiveRoomsSocket()
        requireView().findViewById<RecyclerView>(R.id.discovery_main_recyclerView)?.adapter = null
        clearMediaPlayer()
        sectionsData.clear()
        page = 0
        currentItemPos = -1
        viewsQueue.clear()
        // Reloads the first page. page is reset to 0
        // first so setDiscoveryFeedsSections rebuilds the adapter.
        presenter.getDiscoveryFeedsSections(0, SECTION_PAGE_ITEM_SIZE)
        if (showCreateAudioRoomDialog) {
            showCreateAudioRoomDialog = false
            val createAudioRoomDialog = CreateAudioRoomDialog()
            createAudioRoomDialog.newInstance().show(childFragmentManager, createAudioRoomDialog.tag)
        }
    }

    /**
     * Scans the attached children for the first view tagged "liveRooms" and clears that holder's
     * resources; the loop stops at the first match.
     */
    private fun disposeLiveRoomsSocket() {
        for (childIndex in 0 until
                (requireView().findViewById<RecyclerView>(R.id.discovery_main_recyclerView).childCount)) {
            val view = requireView().findViewById<RecyclerView>(R.id.discovery_main_recyclerView)
                .getChildAt(childIndex)
            if ("liveRooms" == view.tag) {
                val holder =
                    requireView().findViewById<RecyclerView>(R.id.discovery_main_recyclerView)
                        .getChildViewHolder(view)
                if (holder is DiscoveryFeedsMainAdapter.LiveRoomViewHolder) {
                    holder.clearResources()
                }
                break
            }
        }
    }

    /**
     * Stops the progress loop and releases the ExoPlayer. Unlike clearVideoItem it leaves the
     * YouTube listeners, the containers and the queue alone, which refreshPage resets itself.
     */
    private fun clearMediaPlayer() {
        playerCallbackHandler.removeCallbacksAndMessages(null)
        player?.stop()
        player?.release()
        player = null
        if (youtubePlayer != null) {
            youtubePlayer = null
        }
    }

    /**
     * The presenter's answer to a like request. It writes the rating and count into the cached
     * action, sets both count labels, tells the adapter, and then tracks a like or unlike event.
     * Nothing is tracked when the row has no cached suggestion.
     */
    override fun updateVideoLikeDislikeStatus(
        itemPosition: Int, isLiked: Boolean, likesCount: String,
        _view: View,
    ) {
        val item = getVideoSuggestionByView(_view)
        var likeState =
            getAvailableActionValue(item?.availableActions, "like")
        likeState?.rating =
            if (isLiked) RatingVideoEnum.positive.statusName else RatingVideoEnum.neutral.statusName
        likesCount?.let { likeState?.count = it }
        _view.findViewById<TextView?>(R.id.textview_likes_count)?.text = likesCount
        (_view.findViewById<View>(R.id.lottie_like_teaser_img_view) as? LottieAnimationView)?.let {
        }
        _view.findViewById<TextView?>(R.id.teaser_likes_count)?.text = likesCount
        (_view.findViewById<View>(R.id.lottie_like_img_view) as? LottieAnimationView)?.let {
        }
        adapter.updateLikedButtonStatus(itemPosition, isLiked, likesCount, _view)

        item ?: return
        if (isLiked) {
            AnalyticsManager.getInstance().track(
                Event.EVENT_VIDEO_LIKED,
                AnalyticsParamUtils.videoLikedUnLikedParams(
                    "discoverySuggestedVideo",
                    item.videoId,
                    item.title
                )
            )
        } else AnalyticsManager.getInstance().track(
            Event.EVENT_VIDEO_UNLIKED,
            AnalyticsParamUtils.videoLikedUnLikedParams("discoverySuggestedVideo",
                item.videoId,
                item.title)
        )
    }

    /**
     * The presenter's answer to a follow tap. It updates the cached follow state and label, then
     * shows the followed or unfollowed button variant present in the row; both branches hide the
     * loading animation that the tap showed.
     */
    override fun updateFollowingButtonState(
        _view: View,
        sectionId: Int,
        isFollowed: Boolean,
        followerCount: String,
    ) {
        val item = getVideoSuggestionByView(_view)
        item?.channel?.followInformation?.following = isFollowed
        item?.channel?.followInformation?.followersLabel = followerCount
        _view.findViewById<View?>(R.id.follows_state_btn)?.let {
            it.visibility = if (isFollowed) View.VISIBLE else View.INVISIBLE
            _view.findViewById<View>(R.id.follows_btn_text_view).visibility =
                if (isFollowed) View.VISIBLE else View.INVISIBLE
            _view.findViewById<View?>(R.id.follow_anim_img_view)?.visibility =
                View.GONE
            _view.findViewById<TextView?>(R.id.follows_count_text_view)?.text = followerCount
        }
        _view.findViewById<View?>(R.id.follows_state_img_btn)?.let {
            it.visibility = if (isFollowed) View.INVISIBLE else View.VISIBLE
            _view.findViewById<View?>(R.id.follows_img_view)?.visibility =
                if (isFollowed) View.INVISIBLE else View.VISIBLE
            _view.findViewById<View?>(R.id.fw_state_animation_img)?.visibility =
                if (isFollowed) View.INVISIBLE else View.VISIBLE
            _view.findViewById<View?>(R.id.follow_anim_img_view)?.visibility =
                View.GONE
            _view.findViewById<TextView?>(R.id.follows_count_text_view)?.text = followerCount
        }
    }

    /**
     * Creating a room from the search dialog reuses the join path with the new room id.
     */
    override fun initiateCreateAudioRoom(roomId: Int) {
        onAudioRoomJoinClicked(roomId)
    }

    /**
     * A pull to refresh runs the full reload.
     */
    override fun onRefresh() {
        refreshPage()
    }

    /**
     * Shown when calendar permission is denied; the positive button opens this app's settings
     * page.
     */
    private fun displayEnablePermissionManuallyDialog() {
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.permission_calendar_permission_message))
            .setOnDismissListener { dialog: DialogInterface? ->
            }
            .setPositiveButton(getString(R.string.common_settings)) { _: DialogInterface?, _: Int ->
                openAndroidPermissions()
            }
            .setNegativeButton(getString(R.string.common_cancel)) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Opens the system app-details settings page for this package.
     */
    private fun openAndroidPermissions() {
        val i = Intent()
        i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", requireContext()?.packageName, null)
        i.data = uri
        requireContext()?.startActivity(i)
    }

    /**
     * Watches system settings; any reported change unmutes the feed and updates the last bound
     * mute icon. It holds a strong reference to the fragment until onDestroyView unregisters it.
     */
    class SettingsContentObserver(
        c: Context,
        handler: Handler,
        discoveryFeedsFragment: DiscoveryFeedsFragment,
    ) :
        ContentObserver(
            handler
        ) {
        var previousVolume: Int = 0
        var context: Context = c
        var fragment: DiscoveryFeedsFragment = discoveryFeedsFragment

        init {
            // Reads the music stream volume once, at construction.
            val audio = c.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            previousVolume = Objects.requireNonNull(audio).getStreamVolume(AudioManager.STREAM_MUSIC)
        }

        /**
         * Runs on the handler given at construction; clearing muteVideo before setMute makes both
         * players return to full volume.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            fragment.muteVideo = false
            fragment.setMute()
            fragment.muteGlobalIcon?.setImageResource(R.drawable.ic_unmute_icon)
        }
    }

    private fun muteYoutubeVideo() {
        youtubePlayer?.mute(muteVideo) ?: return
    }

    /**
     * Drops the reference to any earlier YouTube player. With play set, it creates a new one in
     * the last queued row's container, binds it to the fragment lifecycle, loads the media id,
     * applies the stored volume and seeks to the saved elapsed time. An empty queue does nothing.
     */
    private fun playVideoForYoutubeView(
        play: Boolean, videoUrl: String,
        elapsedTime: Float,
    ) {
        youtubePlayer?.let {
            youtubePlayer = null
        }
        if (viewsQueue.isNotEmpty()) {
            if (play) {
                youtubePlayer = CustomYoutubePlayerView(requireContext())
                getVideoSuggestionByView(viewsQueue.last())

                viewsQueue.last()
                    .findViewById<FrameLayout?>(R.id.container_player_view)
                    ?.let {
                        it.visibility = View.VISIBLE
                        it.removeAllViews()
                        youtubePlayer?.setLifecycle(lifecycle)
                        youtubePlayer?.setUpMedia(videoUrl)
                        youtubePlayer?.volume(youtubePlayerVolume)
                        youtubePlayer?.seekToPosition(elapsedTime)
                        it.addView(youtubePlayer)
                    }
            } else {
                viewsYoutubeQueue.last()
                    .findViewById<FrameLayout?>(R.id.container_player_view)
                    ?.let {
                        it.visibility = View.GONE
                        it.removeAllViews()
                    }
            }
        }
    }

    override fun showDiscoverySectionAds(adsInfo: AdsInfoResponse, position: Int) {
    }

    /**
     * Only logs a successful banner load; all other events keep AdListener's default behavior.
     */
    private class BannerAdListener : AdListener() {
        override fun onAdLoaded() {
            Log.d("Banner_Ads_Dis_Feed", "onAdLoaded")
            super.onAdLoaded()
        }
    }
}
