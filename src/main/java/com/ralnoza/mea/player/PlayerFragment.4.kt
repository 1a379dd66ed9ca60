package com.ralnoza.mea.player

import android.animation.LayoutTransition
import android.gesture.GestureOverlayView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.WebViewActivity
import com.ralnoza.mea.analytics.ConvivaAnalyticsManager
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.chatview.LiveChatFragment
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.happening_details_v2.ReferralPopupInfo
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.player.adsCountdown.AdsAnnouncementDialog
import com.ralnoza.mea.player.mediaplayer.IPlayer
import com.ralnoza.mea.player.mediaplayer.OrionImaMediaPlayer
import com.ralnoza.mea.player.mediaplayer.OrionViewContainerIma
import com.ralnoza.mea.player.models.AdditionalCameraV2
import com.ralnoza.mea.player.models.PictureInPictureAppSectionWithIdNavigation
import com.ralnoza.mea.player.models.PictureInPictureInfo
import com.ralnoza.mea.player.models.PictureInPictureURLNavigation
import com.ralnoza.mea.player.models.PlayerVideoAdData
import com.ralnoza.mea.player.models.VideoAdLocation
import com.ralnoza.mea.player.models.VideoAds
import com.ralnoza.mea.player.models.VideoFeature
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.AppConstants
import com.ralnoza.mea.utils.ViewUtils
import com.facebook.CallbackManager
import com.google.android.exoplayer2.ui.StyledPlayerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class PlayerFragment : BasePlayerFragment(),
    View.OnClickListener,
    PlayerContract.View,
    PlayerHolder,
    PlayerAdsManager.TeadsAdsInterface {
    companion object {
        private val listener: Subject<String> = PublishSubject.create()
    }
    /*## Default Instances ##*/
    private var user: AppUser? = null
    /*## Player View Info ##*/
    private var videoUrl: String? = null
    private var mediaType: MediaTypeV2 = MediaTypeV2.spherical
    private var isLive: Boolean = false
    private var isPlus: Boolean = false
    private var requiredSensorsAvailable: Boolean = true
    private var isGamificationEnabled: Boolean = true
    private var isGiftEnabled: Boolean = true
    private var previewTime: Long = 0
    private var fromChannel: Boolean = false

    private var happeningId: String = ""
    private var channelId: String = ""
    private var channelTitle: String = ""
    private var channelDescription: String = ""
    private var channelImageUrl: String = ""
    private var videoTitle: String = ""
    private var points: String = "0"
    private var isLiked = false
    private var likesCount: String = ""

    /*## Video Info ##*/
    private var videoId: String = ""
    private var totalScore: Int = 0
    private var startFrom: Long = 0
    private var adsInfo: List<VideoAds>? = emptyList()
    private var additionalCameras: ArrayList<AdditionalCameraV2>? = ArrayList()
    private var pictureInPictureAdsInfo: PictureInPictureInfo? = null
    private var disabledFeatures: ArrayList<VideoFeature>? = ArrayList()

    /*## Fragments ###*/
    private var chatView: LiveChatFragment? = null

    /*## Video Player ###*/
    private var cameraId: Int = 0
    private var player: IPlayer? = null
    private var imaAdsUrl: String? = null

    private lateinit var callbackManager: CallbackManager

    private var referralPopupInfo: ReferralPopupInfo? = null

    /*## Ads Manager ##*/
    private lateinit var adsManager: PlayerAdsManager
    private var adsAnnouncementDialog: AdsAnnouncementDialog? = null

    private var windowWidth = 0
    private var windowHeight = 0

    // Delay before the bottom controls are hidden again after a downward swipe
    private val hideBottomControlsTime: Long = 3000L
    /**
     * Posted to the main-looper handler so hiding the controls runs on the UI thread.
     */
    private var hideBottomControls: Runnable = Runnable { hideControlsVisibility() }
    private var handler: Handler = Handler(Looper.getMainLooper())

    private var videoPlayerAnalytics: ConvivaAnalyticsManager? = ConvivaAnalyticsManager.getInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideControlsVisibility()
        GamificationHelper.init()

        adsManager = PlayerAdsManager(
            context = context,
            parentLayout = requireView().findViewById(R.id.advert_frame),
            holder = this,
            presenter = getPlayerPresenter(), teadsAdsInterface = this
        )

        setMainHandler(Handler(Looper.getMainLooper()))

        arguments?.let {
            // Bundle keys must match the sender's strings exactly, including "happening_id_" and
            // "channel_imange".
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
            // The score arrives as a string with "-1" as the default; toInt throws on non-numeric
            // text. The value -1 is what turns gamification off below.
            totalScore = it.getString("secs", "-1").toInt()
            points = it.getString("points", "-1")
            pictureInPictureAdsInfo = it.getParcelable("immersive_item")
            referralPopupInfo = it.getParcelable("referralPopupInfo")
            videoTitle = it.getString("title") ?: ""
            // getSerializable returns null when the key is absent, and the cast to a non-null type
            // then throws, so callers must always supply "mediaType".
            mediaType = it.getSerializable("mediaType") as MediaTypeV2
            isLive = it.getBoolean("isLive")
            isPlus = it.getBoolean("isPlus")
            isLiked = it.getBoolean("is_liked")
            likesCount = it.getString("likes_count") ?: ""
            requiredSensorsAvailable = it.getBoolean("sensors_availability")
            if (!requiredSensorsAvailable && mediaType == MediaTypeV2.spherical) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.sensors_not_available_msg),
                    Toast.LENGTH_LONG
                ).show()
            }
            // Live streams always start at 0 whatever offset is passed.
            startFrom = if (isLive) 0 else it.getLong("startFrom")
            Log.w("StartFrom : ", startFrom.toString())
            previewTime = it.getLong("preview_time")
            // INVISIBLE rather than GONE keeps the container's space in the layout when there is
            // no preview time.
            requireView().findViewById<ConstraintLayout>(R.id.preview_time_container).visibility =
                if (previewTime > 0L) View.VISIBLE else View.INVISIBLE
        }

        // Without a URL everything below is skipped: no player, chat, ads or touch handling is set
        // up.
        if (videoUrl.isNullOrEmpty()) {
            return
        }

        if (totalScore == -1) {
            isGamificationEnabled = false
        }

        val score = String.format(
            getResources().configuration.locale,
            "%s",
            AppConstants.df.format(points.toDouble()).toString()
        )

        requireView().findViewById<TextView>(R.id.points_earned)?.text = "+" + score
        requireView().findViewById<TextView>(R.id.earned_points)?.text = score + " " + getString(R.string.lbl_pts)


        // GIFTING can only turn gifting off. Without it, both buttons keep the visibility set in
        // the layout. This must run before the chat is created, which receives isGiftEnabled.
        disabledFeatures?.forEach {
            if (it == VideoFeature.GIFTING) {
                isGiftEnabled = false
                requireView().findViewById<ImageView>(R.id.giftButton).visibility =
                    if (isGiftEnabled) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.chat_gift_button).visibility =
                    if (isGiftEnabled) View.VISIBLE else View.GONE
            }
        }

        // videoId.toInt() below throws if the id is not numeric.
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

        getPlayerPresenter().poststatus("videoPlay", videoId)

        // An empty ad list gives an empty tag URL, a missing list gives none
        imaAdsUrl =
            adsInfo?.let { ads ->
                if (ads.isEmpty()) "" else ads.find {
                    // A non-empty list with no ad at the player location also yields null. The
                    // cast throws if that ad's data is not PlayerVideoAdData.
                    it.location == VideoAdLocation.player
                }?.let {
                    (it.data as PlayerVideoAdData).imaTagURL
                }
            }
        // When mOrionContext is null, player stays null and every player?. call below does
        // nothing.
        mOrionContext?.let {
            player = OrionImaMediaPlayer(
                holder = this,
                mOrionContext = it,
                imaAdsURL = imaAdsUrl,
                context = requireContext(),
                orionViewContainerIma = requireView().findViewById(R.id.orion_video_view),
                isSpherical = mediaType == MediaTypeV2.spherical,
                isLive = isLive,
                isSensorAvailable = requiredSensorsAvailable,
                activity = requireActivity(),
                isAd = !isLive,
                onCuePointListener = { cuePoint: OrionImaMediaPlayer.CuePoint ->
                    adsAnnouncementDialog?.updateCuePoint(cuePoint)
                },
                updateImaMetadata = { adsLoader, adsUrl ->
                    videoPlayerAnalytics?.setAdsMetaData(adsLoader, adsUrl)
                }
            ).let {
                // The player observes the view lifecycle, not the fragment's, so it follows the
                // view being destroyed and recreated.
                viewLifecycleOwner.lifecycle.addObserver(it)
                it
            }
        }

        if (isLive) {
            player?.muteLiveVideo(false)
        }
        player?.unmute()

        pictureInPictureAdsInfo?.let { initializePipPlayer(it) }

        requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.setOnClickListener {
            pictureInPictureAdsInfo?.let {
                when (it.navigation.type) {
                    // Each branch casts the navigation data to the type its section expects and
                    // throws ClassCastException on a mismatch.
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

        requireView().findViewById<FrameLayout>(R.id.advert_frame)?.apply {
            // LayoutTransition leaves CHANGING disabled by default; enabling it animates size
            // changes of this container's children.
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

        // prevY lives outside the listener so it persists from DOWN to the later MOVE and UP
        // events of the same gesture.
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
                        // The Y distance between DOWN and UP is taken as absolute, so a release
                        // within 10 px of where the touch began counts as a tap and hides the
                        // controls.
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

                            // prevY is set only on ACTION_DOWN, so diff is measured from where the
                            // touch began. Screen Y grows downward, so a positive diff means the
                            // finger moved up. A move of 50 px or more upward toggles the progress
                            // bar and cancels any pending hide.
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
                // Returning true claims the touch stream; a listener that returned false on DOWN
                // would receive no MOVE or UP events.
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
        // The subject is shared by every instance of this fragment. A PublishSubject delivers only
        // items emitted after this subscription.
        listener.subscribe(SubscriptionSuccessObserver())

        setBottomInfo()

        if (additionalCameras != null) {
            setMultiCameraResponse(additionalCameras!!)
        }

        requireView().findViewById<LinearLayout>(R.id.share_count_container)?.visibility =
            View.VISIBLE
        getPlayerPresenter().getShareCountV2("happening", videoId)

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
            // Every overlay gesture callback forwards the raw event to the hosting PlayerActivity;
            // other hosts ignore it.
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

            // GestureDetector only reports later scroll and fling events if onDown returns true.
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
            // The same event object is dispatched to both ad views in turn.
            requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view).dispatchTouchEvent(event)

            (activity as? PlayerActivity)?.onSwipe?.postValue(event)
            // The detector's result becomes this listener's result. Because onDown returns true,
            // the overlay consumes DOWN and keeps getting the rest of the gesture.
            mDetector.onTouchEvent(event)
        }

        val view = requireView().findViewById<View>(R.id.ad_swipe_overlay)
        view.setOnTouchListener(listener)
    }

}
