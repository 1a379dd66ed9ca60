package com.ralnoza.mea.player

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.dcb.DCBFragment
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.gifts.GiftsDialog
import com.ralnoza.mea.player.mediaplayer.IPlayer
import com.ralnoza.mea.player.models.PictureInPictureURLNavigation
import com.ralnoza.mea.player.models.VideoAdLocation
import com.ralnoza.mea.player.models.VideoAds
import com.ralnoza.mea.player.models.VideoLikedEvent
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.NetworkUtils
import com.ralnoza.mea.utils.broadcastmanager.LocalEvent
import com.ralnoza.mea.web_Shop.WebShopActivity
import com.ralnoza.mea.widget.GlideApp
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import kotlin.math.sqrt

class PlayerFragment : BasePlayerFragment(), View.OnClickListener, PlayerContract.View,
    PlayerHolder, PlayerAdsManager.TeadsAdsInterface {

    companion object {
        private val listener: Subject<String> = BehaviorSubject.create()
    }

    private var fromChannel = false
    private var videoId: String = ""


    private var giftsDialog: GiftsDialog? = null
    private var isLiked: Boolean = false


    private var channelId: String = ""
    private var channelTitle: String = ""
    private var channelDescription: String = ""
    private var channelImageUrl: String = ""
    private var likesCount: String = ""

    /**
     * Null or empty both mean there are no ads to show.
     */
    private var adsInfo: List<VideoAds>? = emptyList()


    private var isPlayerBuffering = false


    private var player: IPlayer? = null
    private var PIP_player: ExoPlayer? = null


    private var pressStartTime: Long = 0
    private var pressedX = 0f
    private var pressedY = 0f
    /**
     * Milliseconds between down and up.
     */
    private val MAX_CLICK_DURATION = 250
    /**
     * Measured in dp, not px, after conversion in distance().
     */
    private val MAX_CLICK_DISTANCE = 15


    /**
     * Milliseconds, so 10 s.
     */
    private val hideBottomControlsTime: Long = 10000


    private lateinit var hideBottomControls: Runnable
    private lateinit var handler: Handler


    private lateinit var appState: GetAppState.ResponseValue

    /**
     * Tap detection split across two events: ACTION_DOWN records the time and position, and
     * ACTION_UP counts as a tap only if the press lasted under 250 ms and moved under 15 dp. Other
     * actions, such as MOVE or CANCEL, are ignored, so a cancelled gesture never toggles the
     * controls.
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

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        val distanceInPx = sqrt(dx * dx + dy * dy)
        // Returns dp so the 15 dp tap threshold is the same on every screen density. For example,
        // a 30 px move at density 2.0 is 15 dp, which is not a tap because the comparison is
        // strictly less-than.
        return pxToDp(distanceInPx)
    }

    private fun pxToDp(px: Float): Float {
        val displayMetrics = resources.displayMetrics
        return px / displayMetrics.density
    }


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
     * Taps during a running animation are dropped, so one animation never overlaps a second rating
     * request. setRating receives the new state (!isLiked) because isLiked is flipped only at the
     * end. videoId must hold a decimal integer; toInt() throws otherwise.
     */
    private fun toggleLikeButton(likesButtonView: LottieAnimationView, isChatLikeButton: Boolean = false) {
        if (likesButtonView.isAnimating) {
            return
        }

        if (isLiked) {
            playerPresenter.setRating(videoId.toInt(), !isLiked, RatingVideoEnum.positive)

            // Unliking plays the animation backwards from its end. The other like button jumps
            // straight to its final frame so both stay in sync without animating twice.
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
     * An unliked video is reported as neutral, never negative.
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

    private fun pipDCBNavigation(data: PictureInPictureURLNavigation) {
        val url = data.url
        // Falls back to an empty string when there is no user or email.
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
        // BehaviorSubject replays its latest value to each new subscriber.
        dcbFrag.setBehaviourSubject(listener)

        activity?.let { dcbFrag.show(it.supportFragmentManager, "DCBFragment") }
    }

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
            // When opened from a channel, this sets a result and finishes, returning to that
            // channel instead of stacking another channel screen.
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

    private fun navigateBackToChannel() {
        val resultIntent = Intent()
        resultIntent.putExtra("closeHappeningView", true)
        // An embedded activity has a non-null parent, and the result must go to that parent to
        // reach the caller.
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
                // Removed before measuring so the resize runs once per call instead of on every
                // later layout pass.
                requireView().findViewById<ConstraintLayout>(R.id.controls_container).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val parentWidth = requireView().findViewById<ConstraintLayout>(R.id.controls_container).measuredWidth
                val childWidth = adsParent.measuredWidth
                // Width left beside the controls, keeping a 50 px margin. For example, screen
                // 1080, controls 700 gives 330. An ads layout 330 px or wider is then narrowed to
                // 330.
                val availableWidthSpaceLeft = screenWidth - (parentWidth + 50)
                if (availableWidthSpaceLeft <= childWidth) {
                    adjustAdsLayoutBounds(screenWidth - (parentWidth + 50))
                }
            }
        })
    }

    private fun adjustAdsLayoutBounds(availableBounds: Int) {
        val params = requireView().findViewById<FrameLayout>(R.id.advert_frame).layoutParams as ConstraintLayout.LayoutParams
        // Height 0 with ratio "H,16:9" makes ConstraintLayout derive the height from the width.
        // For example, width 320 gives height 180.
        params.dimensionRatio = "H,16:9"
        params.width = availableBounds
        params.height = 0
        requireView().findViewById<FrameLayout>(R.id.advert_frame).layoutParams = params
    }

    /**
     * Whole display width in pixels from system resources, not the width of this fragment's
     * container.
     */
    private val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels

    private fun showChatGiftsDialog(source: String) {
        AnalyticsManager.instance.track(Event.EVENT_GIFT_ICON_CLICKED, AnalyticsParamUtils.giftIconClickedParams(source))
        giftsDialog = GiftsDialog.newInstance(
            null,
            videoId.toInt(),
            AppSectionEnum.player,
            false
        )
        // Onboarding is paused while the dialog is open and rescheduled when it is dismissed.
        giftsDialog?.setDismissListener {
            scheduleSwipeUpOnBoarding()
        }
        giftsDialog?.show(childFragmentManager, giftsDialog?.tag)
        cancelSwipeUpOnBoarding()
    }

    private fun showHideProgressBarView() {
        if (isPlayerBuffering) {
            showBuffering()
        } else {
            hideBuffering()
        }
    }

    private fun playPauseOnClick() {
        val playPause = requireView().findViewById<LottieAnimationView>(R.id.playpause)
        // Clicks are ignored while the play/pause animation runs, so the icon and player state
        // cannot drift apart.
        if (playPause != null && playPause.isAnimating) {
            return
        }

        // Restarts the auto-hide timer, so the controls hide 10 s after the last play/pause tap
        // rather than the first.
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

    private fun showAd() {
        // Continues only when advert_frame exists and is hidden. A frame that is already visible,
        // or missing, returns early, so ads are not shown twice.
        if (requireView().findViewById<FrameLayout>(R.id.advert_frame)?.isVisible != false) {
            return
        }
        requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.setBackgroundResource(0)
        requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.advert_frame)?.visibility = View.VISIBLE
        // Each ad is routed by location, and other locations are skipped. With null or empty
        // adsInfo, the frame is still made visible but shows nothing.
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
}
