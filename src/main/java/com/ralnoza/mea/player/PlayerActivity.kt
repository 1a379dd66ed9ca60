/*
 * Hosts a vertical pager of spherical video player pages and keeps it filled with pages of related
 * videos from the presenter. onCreate reads the launch extras, injects and subscribes the
 * presenter, and requests the first page of related videos. setVideoList turns each batch into
 * PlayerFragment pages and adds a closing footer page when a batch is short. The pager callbacks
 * log analytics, request further pages and switch Conviva playback reports. Swipes move pages only
 * through fake drags driven by MotionEvents posted to onSwipe. relatedVideoList, the adapter's
 * fragments and the pager positions share indexes, and the camera-angle switch and
 * current-fragment lookup rely on that.
 */
package com.ralnoza.mea.player

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.ConvivaAnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.happening_details_v2.ReferralPopupInfo
import com.ralnoza.mea.enums.VideoOrientationTypeEnum
import com.ralnoza.mea.player.enum_.SwipeEnum
import com.ralnoza.mea.player.models.AdditionalCameraV2
import com.ralnoza.mea.player.models.RelatedVideos
import com.ralnoza.mea.player.models.VideoDetailsV2
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.LocaleUtils
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

/**
 * Acts as the presenter's view through setVideoDetailsV2, setVideoList, showLoadingView and
 * showError, and as the communicator for its PlayerFragment pages.
 */
class PlayerActivity : AppCompatActivity(), PlayerFragment.Communicator, PlayerMainContract.View {
    /**
     * Intent extra keys and source tags for launching the player. onCreate reads only some of
     * them, and EXTRA_HAPPENING_ID_ supplies both videoId and happeningId.
     */
    companion object {
        const val EXTRA_VIDEO_ID = "video_id"
        const val EXTRA_USER = "current_user"
        const val EXTRA_HAPPENING_ID_ = "happening_id_"
        const val EXTRA_IS_LIVE = "isLive"
        const val EXTRA_VIDEO_URL = "extra_video_url"
        const val EXTRA_VIDEO_TYPE = "extra_video_type"
        const val EXTRA_VIDEO_TITLE = "video_title"
        const val EXTRA_ENABLED_CONTROLS = "player_controls"
        const val EXTRA_CAMERA_ID = "camera_id"
        const val EXTRA_MEDIA_TYPE = "mediaType"
        const val EXTRA_IS_PLUS = "isPlus"
        const val EXTRA_PREVIEW_TIME = "preview_time"
        const val EXTRA_TITLE = "title"
        const val EXTRA_IS_FROM_CHANNEL = "isLaunchedFromChannel"
        const val EXTRA_CHANNEL_ID = "channel_id"
        const val EXTRA_CHANNEL_TITLE = "channel_title"
        const val EXTRA_CHANNEL_IMAGE = "channel_imange"
        const val EXTRA_CHANNEL_DESC = "channel_desc"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_SOURCE_ID = "source_id"
        const val EXTRA_START_FROM = "startFrom"
        const val EXTRA_IMMERSIVE_ITEM = "immersive_item"
        const val EXTRA_CAMERAS = "cameras"
        const val EXTRA_PLAYBACK_ADS = "ads"
        const val EXTRA_PLAYLIST_VIDS = "playlist"
        const val EXTRA_CHAT_AVAILABILITY = "chat_status"
        const val EXTRA_IS_LIKED = "is_liked"
        const val EXTRA_LIKES_COUNT = "likes_count"
        const val EXTRA_STATUS = "status"
        const val EXTRA_VID_AD = "vid_ad"
        const val EXTRA_VIDEO_TIME_GAMIFICATION = "secs"
        const val EXTRA_VIDEO_POINTS_GAMIFICATION = "points"
        const val EXTRA_VIDEO_ADDITIONAL_CAMERAS = "video_additional_cameras"
        const val EXTRA_VIDEO_DISABLED_FEATURES = "video_disabled_features"
        const val EXTRA_REQUIRED_SENSORS_AVAILABILITY = "sensors_availability"
        const val EXTRA_REFERRAL = "referralPopupInfo"

        const val SOURCE_VR_PLAYER = "vrplayer"
        const val EXTRA_VIDEO_ADS = "video_ads"
    }

    /**
     * Holds the most recently built player fragment. getPlayerFragment and setupPlayerFragment
     * overwrite it, and currentPlayerFragment falls back to it when the pager has no
     * PlayerFragment at the current item.
     */
    private lateinit var playerFragment: PlayerFragment

    private var videoDetails: VideoDetailsV2? = null

    /**
     * Records the direction from the last ACTION_MOVE in handleOnTouchEvent. onPageSelected passes
     * it to onPageScrolledEvent to pick the analytics branch.
     */
    private var swipeDirection: SwipeDirection = SwipeDirection.DOWN

    private var videoId = ""
    private var channelId = ""
    private var happeningId = ""
    private var orientation = ""
    private var startFrom = 0L
    private var isPlus = false
    private var previewTime: Int? = null
    private var isLive = false
    private var mediaType = MediaTypeV2.spherical.type
    private var source = ""
    private var sourceId = ""
    var currentSelectedCameraItem: Int = 0
    private var videoTitle = ""
    private var fromChannel = false
    var isCameraAnglesExpanded = false
    /**
     * Y of the previous touch event, so each move drags the pager only by the change since the
     * last event.
     */
    private var lastValue = 0f
    var offset = 0
    private var backPressedEnabled = true
    private var requiredSensorsAvailable = true
    private var pagerAdapter: PlayerViewPagerAdapter? = null
    /**
     * Events set here are handled on the main thread by the observer registered in onCreate.
     */
    val onSwipe = MutableLiveData<MotionEvent>()
    private var user: AppUser? = null
    private var referralPopupInfo: ReferralPopupInfo? = null
    private var enabledControls: ArrayList<String> = ArrayList()
    /**
     * Pages kept alive on each side of the current one, so neighbouring players stay built during
     * swipes.
     */
    private val viewPagerScreenPageLimit = 3
    /**
     * Spherical videos in pager order: index i is the video shown at pager position i. The footer
     * page, when present, has no entry.
     */
    private val relatedVideoList: MutableList<VideoDetailsV2> = mutableListOf()
    private var videoPlayerAnalytics: ConvivaAnalyticsManager? = ConvivaAnalyticsManager.getInstance()
    val NAVIGATION_BAR_INTERACTION_MODE_GESTURE = 2
    /**
     * Set by detectSwipeToUp. It stays NONE, and handleOnTouchEvent ignores touches, until some
     * event's y lies more than 100 pixels from zero.
     */
    var direction = SwipeDirection.NONE
    private var cameraId = 0

    @Inject
    lateinit var playerPresenter: PlayerMainContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Full screen
        window.addFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // This dark background covers the window until showLoadingView(false) makes it
        // transparent.
        window.decorView.setBackgroundColor(
            ContextCompat.getColor(
                this@PlayerActivity,
                R.color.dark_theme
            )
        )

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_player)

        (application as MyApplication).appComponent.inject(this@PlayerActivity)

        // Checked once here and passed to every PlayerFragment built by this activity.
        requiredSensorsAvailable = ActivityUtils.checkIfRequiredSensorsAvailable(this@PlayerActivity)
        // Injection must come first because playerPresenter is lateinit and would throw if read
        // before it is set.
        playerPresenter.subscribe(this)

        // A missing extra becomes an empty string rather than null.
        videoId = intent.getStringExtra(EXTRA_HAPPENING_ID_).orEmpty()
        channelId = intent.getStringExtra(EXTRA_CHANNEL_ID).orEmpty()
        user = intent.getParcelableExtra(EXTRA_USER)
        happeningId = intent.getStringExtra(EXTRA_HAPPENING_ID_).orEmpty()
        isPlus = intent.getBooleanExtra(EXTRA_IS_PLUS, false)
        referralPopupInfo = intent.getParcelableExtra(EXTRA_REFERRAL)
        fromChannel = intent.getBooleanExtra(EXTRA_IS_FROM_CHANNEL, false)
        isLive = intent.getBooleanExtra(EXTRA_IS_LIVE, false)
        videoTitle = intent.getStringExtra(EXTRA_VIDEO_TITLE).orEmpty()
        mediaType = intent.getStringExtra(EXTRA_MEDIA_TYPE).orEmpty()
        source = intent.getStringExtra(EXTRA_SOURCE).orEmpty()
        sourceId = intent.getStringExtra(EXTRA_SOURCE_ID).orEmpty()

        // First page request: pageNo starts at 1 and videoCount at 25, and a non-numeric videoId
        // is sent as 0. The presenter answers through setVideoList.
        playerPresenter.getVideoList(videoId.toIntOrNull() ?: 0, channelId, pageNo, videoCount)

        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }
        // A fragment can turn back handling off or on by setting backBtnStatus under this key.
        // onBackPressed does nothing while it is false.
        supportFragmentManager.setFragmentResultListener(
            "playerBackBtnStatus",
            this
        ) { requestKey, bundle ->
            backPressedEnabled = bundle.getBoolean("backBtnStatus")
        }
        onSwipe.observe(
            this@PlayerActivity
        ) {
            handleOnTouchEvent(it)
        }
        // The pager gets its settings and page callback here, and setVideoList attaches the
        // adapter when the first non-empty batch arrives.
        setUpVideoViewPager()
    }

    /**
     * Builds a PlayerFragment from videoDetails, optionally switched to one camera angle, and
     * records a screen event. The fragment is only stored in playerFragment, not added to the
     * pager. Does nothing while videoDetails is null.
     */
    private fun setupPlayerFragment(singleCameraAngle: AdditionalCameraV2?) {
        this.videoDetails?.let { videoDetails ->
            try {

                val video = videoDetails.video
                var selectedVideoURL = video.videoURL
                val videoTitle = video.title
                // Overwrites the activity's videoId with the loaded video's id, which onResume
                // later reports.
                videoId = video.id.toString()
                val isLive = video.isLive
                val previewTime = video.freePreviewTime
                val (_, chennelTitle, channelDescription, channelIconPath) = video.channel
                val videoAds = videoDetails.ads
                var additionalCameras = videoDetails.additionalCameras
                val disabledFeatures = videoDetails.disabledFeatures
                var mediaType = videoDetails.video.mediaType
                val likesCount = videoDetails.statistics.likes
                val isLiked = videoDetails.video.liked
                // Defaults for an unlocked video are -1 seconds and 0 points. They are replaced
                // only when gamification info exists and the video is still locked.
                var timeToPlay = "-1"
                var points = "0"
                videoDetails.gamificationInfo?.let { vidGamificationInfo ->
                    if (!vidGamificationInfo.isUnlocked) {
                        timeToPlay = vidGamificationInfo.secondsToUnlock.toString()
                        points = vidGamificationInfo.points
                    }

                }

                val pictureInPictureInfo = videoDetails.pictureInPicture
                // A missing user, URL or id goes through onBackPressed. That finishes the activity
                // unless back handling is disabled or more than one back-stack entry exists.
                if (user == null || selectedVideoURL.isNullOrBlank() || videoId.isBlank()) {
                    onBackPressed()
                } else {
                    // A chosen camera angle replaces the URL, media type and cameraId passed to
                    // the fragment.
                    singleCameraAngle?.let {
                        selectedVideoURL = singleCameraAngle.videoURL
                        mediaType = singleCameraAngle.mediaType
                        cameraId = singleCameraAngle.id
                    }

                    // Pops the first back-stack entry and everything above it, so no earlier
                    // screens stay stacked over the player.
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        val first = supportFragmentManager.getBackStackEntryAt(0)
                        supportFragmentManager.popBackStack(
                            first.id,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }

                    playerFragment = PlayerFragment.newInstance(
                        likesCount,
                        isLiked,
                        happeningId,
                        selectedVideoURL,
                        pictureInPictureInfo,
                        videoId,
                        user,
                        videoAds,
                        timeToPlay,
                        points,
                        mediaType,
                        isLive,
                        referralPopupInfo,
                        fromChannel,
                        channelId,
                        chennelTitle,
                        channelDescription,
                        channelIconPath,
                        videoTitle = videoTitle ?: "",
                        isPlus,
                        startFrom,
                        cameraId,
                        enabledControls,
                        requiredSensorsAvailable,
                        video.freePreviewTime,
                        additionalCameras = additionalCameras,
                        disabledFeatures = disabledFeatures
                    )

                    // The screen event reports the mediaType after any camera override.
                    AnalyticsManager.getInstance().track(
                        ScreenEvent.EVENT_VIDEO_PLAYER_SCREEN,
                        AnalyticsParamUtils.videoPlayerScreenParams(
                            videoId,
                            videoTitle.orEmpty(),
                            mediaType.type,
                            isLive,
                            source,
                            sourceId
                        )
                    )
                }


            } catch (e: Exception) {
                // Any exception while reading details or building the fragment is printed and
                // swallowed, leaving playerFragment as it was.
                e.printStackTrace()
                Log.d("PlayerActivity", Unit.toString())
            }
        }

    }

    /**
     * Turns raw touch events into fake drags of the pager.
     */
    private fun handleOnTouchEvent(event: MotionEvent): Boolean {

        detectSwipeToUp(event)
        // Once detectSwipeToUp has set UP or DOWN, no code here sets NONE again, so this early
        // exit applies only before the first qualifying event.
        if (direction == SwipeDirection.NONE) {
            return false
        }
        //ev.getY() - retrieve the data coordinate of motion events.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                // A fake drag starts only if none is active, so repeated ACTION_DOWN events share
                // one drag.
                lastValue = event.getY()
                if (!findViewById<ViewPager2>(R.id.player_viewpager).isFakeDragging) {
                    findViewById<ViewPager2>(R.id.player_viewpager).beginFakeDrag()
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {

                // dragging motion event
                val toValue = event.getY()
                // Example: lastValue 400 and y 430 give offset 30. With direction DOWN, the pager
                // is dragged by 30 and swipeDirection becomes UP. Any other case, such as offset
                // -20, also drags but sets swipeDirection to DOWN.
                val offset = toValue - lastValue


                // swipe up-down
                if (offset > 0 && direction == SwipeDirection.DOWN) {
                    findViewById<ViewPager2>(R.id.player_viewpager).fakeDragBy(offset)
                    lastValue = toValue

                    swipeDirection = SwipeDirection.UP
                } else {
                    findViewById<ViewPager2>(R.id.player_viewpager).fakeDragBy(offset)
                    lastValue = toValue

                    swipeDirection = SwipeDirection.DOWN
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Ending the drag lets the pager settle on a page, which can fire onPageSelected.
                findViewById<ViewPager2>(R.id.player_viewpager).endFakeDrag()
                return true
            }
            else -> {
                return true
            }
        }

    }

    /**
     * Logs a vertical-swipe event and a player screen event using the neighbour of the selected
     * position, chosen by scrollState.
     */
    private fun onPageScrolledEvent(scrollState: SwipeDirection, position: Int) {


        if (scrollState == SwipeDirection.UP) {
            // Wraps to 0 at the last list index: with 5 videos, position 2 gives 3 and position 4
            // gives 0.
            val selectedPosition =
                if (position < relatedVideoList.size - 1) position + 1 else 0

            // Equal positions log nothing, as with a single video at position 0.
            if (selectedPosition == position) return

            Timber.d("SwipeDirection Up: $selectedPosition")
            // Nothing is logged for position 0 or for a wrap back to 0.
            if (selectedPosition > 0 && position > 0) {

                AnalyticsManager.getInstance().track(
                    Event.PLAYER_VERTICAL_SCROLL_SWIPE,
                    AnalyticsParamUtils.playerVerticalscrollSwipeParams(
                        swipeDirection = SwipeEnum.UP.swipeDirection,
                        videoId = relatedVideoList[selectedPosition].video.id,
                        videoTitle = relatedVideoList[selectedPosition].video.title,
                        destinationVideoId = relatedVideoList[position].video.id,
                        destinationVideoTitle = relatedVideoList[position].video.title
                    )
                )
                AnalyticsManager.getInstance().track(
                    ScreenEvent.EVENT_VIDEO_PLAYER_SCREEN,
                    AnalyticsParamUtils.videoPlayerScreenParams(
                        itemId = relatedVideoList[selectedPosition].video.id.toString(),
                        title = relatedVideoList[selectedPosition].video.title,
                        type = relatedVideoList[selectedPosition].video.mediaType.type,
                        isLive = relatedVideoList[selectedPosition].video.isLive,
                        source = source,
                        sourceId = sourceId
                    )
                )

            }

        } else if (scrollState == SwipeDirection.DOWN) {
            // Position 3 gives 2; position 0 gives 0 and returns on the next line.
            val selectedPosition =
                if (position > 0) position - 1 else 0
            if (selectedPosition == position) return
            Timber.d("SwipeDirection Down: $selectedPosition")
            // Pager positions can exceed the list (footer page), so both
            // indexes are bounds-checked before use.
            if (position < relatedVideoList.size && selectedPosition < relatedVideoList.size) {
                AnalyticsManager.getInstance().track(
                    Event.PLAYER_VERTICAL_SCROLL_SWIPE,
                    AnalyticsParamUtils.playerVerticalscrollSwipeParams(
                        swipeDirection = SwipeEnum.DOWN.swipeDirection,
                        videoId = relatedVideoList[selectedPosition].video.id,
                        videoTitle = relatedVideoList[selectedPosition].video.title,
                        destinationVideoId = relatedVideoList[position].video.id,
                        destinationVideoTitle = relatedVideoList[position].video.title
                    )
                )
                AnalyticsManager.getInstance().track(
                    ScreenEvent.EVENT_VIDEO_PLAYER_SCREEN,
                    AnalyticsParamUtils.videoPlayerScreenParams(
                        itemId = relatedVideoList[selectedPosition].video.id.toString(),
                        title = relatedVideoList[selectedPosition].video.title,
                        type = relatedVideoList[selectedPosition].video.mediaType.type,
                        isLive = relatedVideoList[selectedPosition].video.isLive,
                        source = source,
                        sourceId = sourceId
                    )
                )

            }
        }
    }


    /**
     * Classifies a touch by its raw y alone, not by movement. A y above 100 sets DOWN; a y below
     * -100 sets UP and returns true. Values within 100 of zero leave direction unchanged.
     */
    private fun detectSwipeToUp(event: MotionEvent): Boolean {

        try {
            val diffY = event.y - 0
            if (abs(diffY) > 100) {
                if (diffY > 0) {
                    direction = SwipeDirection.DOWN
                } else {
                    direction = SwipeDirection.UP
                    return true
                }

            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return false
    }

    /**
     * Wraps the base context with the locale from LocaleUtils before the activity uses any
     * resources.
     */
    override fun attachBaseContext(base: Context) {
        val updated = LocaleUtils.setLocale(base)
        super.attachBaseContext(updated)
    }

    /**
     * Landscape only when orientation equals the landscape type. Any other value, including an
     * empty one, gives portrait.
     */
    override fun setupOrientation() {
        this.requestedOrientation =
            if (orientation != VideoOrientationTypeEnum.landscape.type)
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Reports the screen on every resume. It uses videoId, which setupPlayerFragment may have
     * replaced, and the mediaType string from the launch intent.
     */
    override fun onResume() {
        super.onResume()

        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_VIDEO_PLAYER_SCREEN,
            AnalyticsParamUtils.videoPlayerScreenParams(
                videoId,
                videoTitle.orEmpty(),
                mediaType,
                isLive,
                source,
                sourceId
            )
        )
    }

    /**
     * With one back-stack entry or none, it locks to portrait and finishes. Otherwise it pops the
     * top entry and resumes the current page's player.
     */
    override fun onBackPressed() {
        if (backPressedEnabled) {
            if (supportFragmentManager.backStackEntryCount <= 1) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                finish()
            } else {
                super.onBackPressed()
                currentPlayerFragment().returnToPlayer()
            }
        }
    }

    /**
     * Presenter callback for single-video details; the fragment is rebuilt with no camera
     * override.
     */
    override fun setVideoDetailsV2(details: VideoDetailsV2) {
        videoDetails = details

        setupPlayerFragment(null)
    }

    private fun setUpVideoViewPager() {
        // With user input off, pages move only through fake drags from handleOnTouchEvent or
        // through setCurrentItem.
        findViewById<ViewPager2>(R.id.player_viewpager).isUserInputEnabled = false

        findViewById<ViewPager2>(R.id.player_viewpager).setPageTransformer(null)

        findViewById<ViewPager2>(R.id.player_viewpager).orientation =
            ViewPager2.ORIENTATION_VERTICAL
        findViewById<ViewPager2>(
            R.id.player_viewpager
        ).offscreenPageLimit = viewPagerScreenPageLimit

        findViewById<ViewPager2>(R.id.player_viewpager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                // Order on each selection: swipe analytics, pagination check, end report for the
                // previous video, then the start report from the new page's fragment.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    onPageScrolledEvent(swipeDirection, position)

                    // Load the next page once the pager gets close to the end
                    val footerFragmentIsNext =
                        findViewById<ViewPager2>(R.id.player_viewpager)?.let {
                            // Example: with 25 pages and paginationTriggerNumber 4, the next page
                            // is requested when page 21 is selected.
                            it.adapter?.itemCount?.minus(
                                paginationTriggerNumber
                            )?.let { it1 ->
                                it.currentItem == it1
                            }
                        } ?: false

                    // pageNo is incremented before the request. setVideoList then sets it to the
                    // page number the response reports.
                    if (footerFragmentIsNext && canLoadMore) {
                        playerPresenter.getVideoList(
                            videoId.toIntOrNull() ?: 0, channelId,
                            ++pageNo, videoCount
                        )
                    }

                    // Ends the previous video's Conviva session before the new page's fragment
                    // reports its start.
                    reportConvivaVideoPlaybackEnded()

                    // The footer page is not a PlayerFragment, so the cast yields null and no
                    // start is reported for it.
                    val fragment =
                        pagerAdapter?.fragments?.get(position) as? PlayerFragment

                    fragment?.reportConvivaVideoPlaybackStarted()
                }
            })


    }


    /**
     * Both reports go to the Conviva instance taken when the activity was built. Nothing happens
     * if that instance is null.
     */
    fun reportConvivaVideoPlaybackEnded() {
        videoPlayerAnalytics?.reportVideoPlaybackEndedEvent()
    }

    fun reportConvivaVideoPlaybackStarted() {
        videoPlayerAnalytics?.reportVideoPlaybackEvent()
    }


    /**
     * Page number and page size for related-video requests. setVideoList compares batch sizes with
     * videoCount to decide whether more pages exist.
     */
    private var pageNo = 1
    private var videoCount = 25

    /**
     * Appends a batch of related videos to the pager and, when the batch is short, adds a closing
     * footer page.
     */
    override fun setVideoList(videoList: RelatedVideos) {
        pageNo = videoList.page
        // Only a full batch allows more loading: 25 videos keep canLoadMore true, while 12 or 0
        // set it false.
        canLoadMore = videoList.videos.isNotEmpty() && videoList.videos.size == videoCount

        if (!videoList.videos.isNullOrEmpty()) {
            val fragments =
                mutableListOf<Fragment>()
            videoList.videos.forEach {
                // Only spherical videos become pager pages, and relatedVideoList keeps just
                // those, so pager positions and list indexes match.
                if (it.video.mediaType == MediaTypeV2.spherical) {

                    // Preselects the first additional camera when it has an id, so the page opens
                    // on that angle.
                    if (it.additionalCameras.isNotEmpty()) {
                        val cameraId = it.additionalCameras[0]?.id
                        if (cameraId != null) {
                            it.selectedCameraId = cameraId
                        }
                    }
                    fragments.add(getPlayerFragment(it))
                    relatedVideoList.add(it)
                }
            }

            // The first non-empty batch creates and attaches the adapter; later batches are
            // appended to it.
            if (pagerAdapter == null) {
                pagerAdapter =
                    PlayerViewPagerAdapter(
                        this.supportFragmentManager,
                        this,
                        fragments
                    )

                findViewById<ViewPager2>(R.id.player_viewpager).adapter = pagerAdapter

            } else {
                pagerAdapter?.addAll(fragments)
            }
        }

        // Needs an existing adapter, so an empty first response adds no footer.
        if (videoList.videos.size < videoCount && pagerAdapter != null) {
            val footerFragment = PlayerFooterFragment.newInstance()
            pagerAdapter?.add(footerFragment)


            // Registers an extra callback just for the footer, next to the one from
            // setUpVideoViewPager.
            findViewById<ViewPager2>(R.id.player_viewpager).registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {


                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // itemCount - 2 is the last video page before the footer; with 13 pages
                        // that is page 11.
                        val footerPageNumber = pagerAdapter?.let {
                            it.itemCount.minus(2)
                        }

                        if (footerPageNumber != null) {
                            if (position == footerPageNumber) {
                                // Skips the settled offsets 0 and 1. While scrolling, an offset of
                                // 0.25 sets alpha to 0.75.
                                if (!(positionOffset == 0f || positionOffset == 1f)) {
                                    footerFragment.setAlpha(
                                        1f - positionOffset
                                    )
                                }

                            }
                        }

                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                        // Reaching the last page, the footer, closes the player.
                        val lastPageNumber = pagerAdapter?.let {
                            it.itemCount.minus(
                                1
                            )
                        }
                        if (lastPageNumber != null) {
                            if (position == lastPageNumber) {
                                finish()
                            }
                        }

                    }
                })
        }
    }

    /**
     * Builds a player page from one related video, with the same gamification defaults as
     * setupPlayerFragment. The result is also kept in playerFragment, so that fallback points at
     * the last page built, not necessarily the one shown.
     */
    private fun getPlayerFragment(
        it: VideoDetailsV2
    ): PlayerFragment {
        var timeToPlay = "-1"
        var points = "0"
        it.gamificationInfo?.let { vidGamificationInfo ->
            if (!vidGamificationInfo.isUnlocked) {
                timeToPlay = vidGamificationInfo.secondsToUnlock.toString()
                points = vidGamificationInfo.points
            }

        }

        val likesCount = it.statistics.likes
        val isLiked = it.video.liked
        return PlayerFragment.newInstance(
            likesCount,
            isLiked,
            happeningId,
            it.video.videoURL,
            it.pictureInPicture,
            it.video.id.toString(),
            user,
            it.ads,
            timeToPlay,
            points,
            it.video.mediaType,
            it.video.isLive,
            referralPopupInfo,
            fromChannel,
            channelId,
            it.video.channel.title,
            it.video.channel.description,
            it.video.channel.channelThumbnailURL,
            videoTitle = it.video.title.orEmpty(),
            isPlus,
            startFrom,
            it.selectedCameraId,
            enabledControls,
            requiredSensorsAvailable,
            it.video.freePreviewTime,
            it.additionalCameras,
            it.disabledFeatures
        ).also { newFragment -> playerFragment = newFragment }
    }


    /**
     * Hiding the loader also clears the dark window background set in onCreate.
     */
    override fun showLoadingView(show: Boolean) {

        findViewById<ConstraintLayout>(R.id.loading_progress).visibility =
            if (show) View.VISIBLE else View.GONE

        if (!show) {
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Shows a non-cancelable error dialog whose button callback does nothing, so the activity
     * stays open behind it.
     */
    override fun showError() {
        showLoadingView(false)
        DialogUtils.showDialog(
            this,
            getString(R.string.error),
            getString(R.string.player_unknown_error),
            false,
            null,
            R.color.neon_red,
            isCancelable = false,
            buttonClickCallback = {}
        )
    }



    override fun onDestroy() {
        super.onDestroy()
        // Clears the video cache each time the activity is destroyed.
        VideoCache.deleteCache(this)
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
    }

    /**
     * Reloads the player for the given ids; a blank videoId is ignored.
     */
    fun onSubscriptionSuccess(videoId: String, channelId: String) {
        if (videoId.isNotBlank()) refreshPlayer(videoId, channelId)
    }

    /**
     * Reuses the launching intent with the new ids, finishes this instance and starts a fresh one
     * with a fade-in.
     */
    private fun refreshPlayer(videoId: String, channelId: String) {
        val intent = this.intent
        finish()
        intent.putExtra(EXTRA_HAPPENING_ID_, videoId)
        intent.putExtra(EXTRA_CHANNEL_ID, channelId)
        startActivity(intent)
        overridePendingTransition(
            R.anim.fade_in_300,
            R.anim.no_animation
        )
    }

    /**
     * How many pages before the end of the pager the next page request is made.
     */
    val paginationTriggerNumber = 4
    /**
     * Set by setVideoList; it stays true until a short batch arrives.
     */
    private var canLoadMore = true

    enum class SwipeDirection {
        UP, DOWN, NONE
    }

    /**
     * Switches a pager page to another camera angle. videoId must match a video in
     * relatedVideoList. The first match's index is used as the pager position because both share
     * indexes.
     */
    fun changePlayerViewWithSelectedCameraAngle(
        singleCameraAngle: AdditionalCameraV2,
        videoId: String
    ) {

        var videoDetails =
            relatedVideoList!!.filter { it.video.id.toString() == videoId }
        val viewPagerPosition = relatedVideoList.indexOf(videoDetails[0])

        // Choosing the camera that is already shown does nothing.
        if (relatedVideoList[viewPagerPosition].selectedCameraId != singleCameraAngle.id) {
            // Point the item at the selected camera and rebuild its page
            relatedVideoList[viewPagerPosition].video.videoURL = singleCameraAngle.videoURL
            relatedVideoList[viewPagerPosition].video.mediaType = singleCameraAngle.mediaType
            relatedVideoList[viewPagerPosition].selectedCameraId = singleCameraAngle.id
            val replacementFragment =
                getPlayerFragment(relatedVideoList[viewPagerPosition])
            // Once the adapter swaps the page, a post to the main looper reselects that position
            // without animation, so the rebuilt page is the one shown.
            pagerAdapter?.refreshFragment(viewPagerPosition, replacementFragment) {
                val handler = Handler(Looper.getMainLooper())
                handler.post(Runnable {
                    findViewById<ViewPager2>(R.id.player_viewpager).setCurrentItem(
                        viewPagerPosition,
                        false
                    )
                })
            }
        }
    }

    /**
     * Resumes whichever player page the pager currently shows.
     */
    fun resumeCurrentVideo() {
        currentPlayerFragment().returnToPlayer()
    }

    /**
     * Uses the pager's fragment at the current item when it is a PlayerFragment. Otherwise, for
     * example on the footer page, it uses the last built playerFragment.
     */
    private fun currentPlayerFragment(): PlayerFragment =
        pagerAdapter?.fragments?.getOrNull(
            findViewById<ViewPager2>(R.id.player_viewpager).currentItem
        ) as? PlayerFragment ?: playerFragment

}
