package com.ralnoza.mea.player

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.ralnoza.mea.R
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.happening_details_v2.ReferralPopupInfo
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.AspectRatioPresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FixedSizePresentationInfo
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.player.models.AdditionalCameraV2
import com.ralnoza.mea.player.models.PictureInPictureInfo
import com.ralnoza.mea.player.models.VideoAds
import com.ralnoza.mea.player.models.VideoFeature
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.utils.ViewUtils
import com.google.android.exoplayer2.ExoPlayer
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlinx.android.synthetic.main.frag_player.view.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerFragment : BasePlayerFragment(), View.OnClickListener, PlayerContract.View,
    PlayerHolder, PlayerAdsManager.TeadsAdsInterface {

    override fun getLayoutResId() = R.layout.frag_player

    private var startFrom: Long = 0
    private var videoUrl: String? = null
    private var cameraId: Int = 0
    private var adsInfo: List<VideoAds> = listOf()
    private var user: AppUser? = null
    private var mediaType: MediaTypeV2 = MediaTypeV2.spherical
    private var referralPopupInfo: ReferralPopupInfo? = null
    private var pictureInPictureAdsInfo: PictureInPictureInfo? = null
    private var fromChannel: Boolean = false
    private var channelId: String = ""
    private var channelTitle: String = ""
    private var channelDescription: String = ""
    private var channelImageUrl: String = ""
    private var isPlus: Boolean = false
    private var requiredSensorsAvailable: Boolean = true
    private var previewTime: Long = 0L

    private var videoId: String = ""

    private var isLiked: Boolean = false
    private var likesCount: String = ""

    var freePreviewDialog: DialogFragment? = null

    private var happeningId: String = ""

    private var disabledFeatures: ArrayList<VideoFeature> = arrayListOf()
    private var points: String = "0"

    val giftsHelper: GiftsAnimationHelper = GiftsAnimationHelper()

    private fun setFixedSizeGiftAnimationViews(fixedSizePresentationInfo: FixedSizePresentationInfo) {

        val giftAnimationContainerLayoutParams = view!!.gift_animation_container.layoutParams as ConstraintLayout.LayoutParams
        giftAnimationContainerLayoutParams.topToBottom = view!!.top_controls.id
        giftAnimationContainerLayoutParams.bottomToBottom = view!!.advert_layout.id
        // A height of 0 means match constraints, so the container fills the space from
        // top_controls down to advert_layout. Clearing the ratio removes any ratio left over from
        // the aspect-ratio mode.
        giftAnimationContainerLayoutParams.height = 0
        giftAnimationContainerLayoutParams.dimensionRatio = null
        view!!.gift_animation_container.layoutParams = giftAnimationContainerLayoutParams

        val giftAnimationViewLayoutParams = view!!.gift_animation_view.layoutParams as ConstraintLayout.LayoutParams
        // Width and height are given in dp and converted to px.
        giftAnimationViewLayoutParams.width = ViewUtils.dpToPx(fixedSizePresentationInfo.width)
        giftAnimationViewLayoutParams.height = ViewUtils.dpToPx(fixedSizePresentationInfo.height)
        view!!.gift_animation_view.layoutParams = giftAnimationViewLayoutParams
    }

    private fun setAspectRatioGiftAnimationViews(aspectRatioPresentationInfo: AspectRatioPresentationInfo) {
        val giftAnimationContainerLayoutParams = view!!.gift_animation_container.layoutParams as ConstraintLayout.LayoutParams
        // Both top anchors are cleared so the container hangs from advert_layout only, and its
        // height comes from the ratio alone.
        giftAnimationContainerLayoutParams.topToBottom = ConstraintSet.UNSET
        giftAnimationContainerLayoutParams.topToTop = ConstraintSet.UNSET
        giftAnimationContainerLayoutParams.bottomToBottom = view!!.advert_layout.id
        giftAnimationContainerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // "H," makes ConstraintLayout derive the height from the width. For example, widthRatio 16
        // and heightRatio 9 on a 360 dp wide container give a height of 202.5 dp.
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
     * Runs on lifecycleScope, so the callback is dropped if the lifecycle is destroyed during the
     * 3000 ms wait. nextItemHasAnimation does not change the wait.
     */
    private fun runGiftAnimationDelay(nextItemHasAnimation: Boolean, onDelayFinished: () -> Unit) {
        lifecycleScope.launch {
            val threeSeconds = 3000L
            delay(threeSeconds)
            onDelayFinished()
        }
    }

    private fun startGiftAnimation(giftResponse: GiftsResponse, animationUrl: String?) {
        if (animationUrl != null) {
            // Listeners from an earlier gift are dropped first; otherwise one animation end would
            // run the queue step once per gift already shown.
            view!!.gift_animation_view.removeAllAnimatorListeners()
            view!!.gift_animation_view.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    giftsHelper.setGiftAnimationPlaying(true)
                }

                // Order matters: the playing flag is cleared and the gift is removed from the
                // queue before the 3 s wait, and only then is the end callback run.
                override fun onAnimationEnd(p0: Animator) {
                    giftsHelper.setGiftAnimationPlaying(false)
                    hideGiftAnimationContainer()
                    val nextItemHasAnimation =
                        giftsHelper.removeGiftFromQueueAndCheckNextAnimation(giftResponse)
                    runGiftAnimationDelay(
                        nextItemHasAnimation
                    ) { startGiftAnimationEndCallback() }
                }

                override fun onAnimationCancel(p0: Animator) {
                    giftsHelper.setGiftAnimationPlaying(false)
                }

                // A repeat cancels the view, so each gift plays at most one loop even if the
                // animation is set to repeat.
                override fun onAnimationRepeat(p0: Animator) {
                    view!!.gift_animation_view.cancelAnimation()
                }
            })
            showGiftAnimationContainer()
            // Only URLs containing ".json" are loaded and played. For any other URL the container
            // is shown but no animation starts, so none of the listener callbacks run.
            if (animationUrl.contains(".json")) {
                giftsHelper.setGiftAnimationPlaying(true)
                view!!.gift_animation_view.setAnimationFromUrl(animationUrl)
                view!!.gift_animation_view.playAnimation()
            }
        }
    }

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

    private fun showGiftAnimationContainer() {
        view!!.gift_animation_container.visibility = View.VISIBLE
        // Alpha is reset to 0 so the 300 ms fade always starts from fully transparent.
        view!!.gift_animation_container.alpha = 0.0f
        view!!.gift_animation_container.animate()
            .alpha(1.0f)
            .setDuration(300)
            .start()
    }

    private inner class PlayPauseVideoSubscription :
        Observer<Any> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        /**
         * Any value that is not a Boolean throws ClassCastException here.
         */
        override fun onNext(`object`: Any) = onNext(`object` as Boolean)

        fun onNext(pauseIfPlay: Boolean) {
            // Events can arrive after this fragment's view is destroyed, so they are ignored
            // without a view.
            if (view != null) {
                playPauseTheMainVideo(pauseIfPlay)
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }

    private inner class SubscriptionSuccessObserver : Observer<String> {
        override fun onSubscribe(d: Disposable) {}

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {
            playPauseTheMainVideo(false)
        }

        /**
         * Matching is case-insensitive. Both success strings forward "dcb_success" to
         * HomepageFragment. Any other string except "dismissed" is ignored.
         */
        override fun onNext(s: String) {
            when {
                s.equals("success", ignoreCase = true) ||
                        s.equals("dcb_success", ignoreCase = true) -> {
                    HomepageFragment.listener.onNext("dcb_success")
                    view!!.vip_button?.visibility = View.GONE
                    // The paid flag is set both on the local user and through the presenter.
                    user?.paid = 1
                    playerPresenter.changeUserPaidFlagToTrue()
                    view!!.preview_time_container?.visibility = View.INVISIBLE
                    hideTeads()
                    if (freePreviewDialog != null) {
                        freePreviewDialog!!.dismiss()
                        freePreviewDialog = null
                        // The flag is reset so the preview dialog can be shown again.
                        freePreviewDialogShown = false
                    }
                    onSubscriptionSuccess()
                }
                s.equals("dismissed", ignoreCase = true) -> {
                    // Plays vip_button backwards from its last frame.
                    view!!.vip_button?.progress = 1.0f
                    view!!.vip_button?.speed = -1.0f
                    view!!.vip_button?.playAnimation()
                }
            }
        }
    }

    companion object {
        /**
         * Companion subjects are shared by every instance and live as long as the process. A
         * PublishSubject delivers only events sent after a subscriber subscribes.
         */
        val playPauseVideoListener: Subject<Boolean> = PublishSubject.create()
        val listener: Subject<String> = PublishSubject.create()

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
            title: String,
            isPlus: Boolean?,
            startFrom: Long,
            cameraId: Int,
            enabledControls: ArrayList<String>,
            requiredSensorsAvailable: Boolean,
            previewTime: Long,
            additionalCamerasInfo: List<AdditionalCameraV2>,
            disabledFeatures: List<VideoFeature>
        ): PlayerFragment {
            // Arguments go in a Bundle so the fragment can be recreated from them. The keys must
            // match the ones read back, character for character.
            val fragment = PlayerFragment()
            val bundle = Bundle()
            bundle.putString("extra_video_url", videoUrl)
            bundle.putString("happening_id_", happeningId)
            bundle.putParcelable("immersive_item", pictureInPictureAdsInfo)
            bundle.putString("video_id", videoId)
            bundle.putInt("camera_id", cameraId)
            bundle.putStringArrayList("player_controls", enabledControls)
            // Lists are wrapped in ArrayList because the Bundle methods take ArrayList.
            bundle.putParcelableArrayList("video_ads", ArrayList(adsInfo))
            bundle.putParcelable("current_user", user)
            bundle.putString("secs", secs)
            bundle.putString("points", points)
            bundle.putSerializable("mediaType", mediaType)
            bundle.putLong("startFrom", startFrom)
            bundle.putParcelable("referralPopupInfo", referralPopupInfo)
            bundle.putString("title", title)
            bundle.putBoolean("isLaunchedFromChannel", fromChannel)
            bundle.putString("channel_id", channelId)
            bundle.putString("channel_title", channelTitle)
            bundle.putString("channel_desc", channelDescription)
            bundle.putString("channel_imange", channelImageUrl)
            // A null live or isPlus is stored as false.
            bundle.putBoolean("isLive", live ?: false)
            bundle.putBoolean("isPlus", isPlus ?: false)
            bundle.putBoolean("sensors_availability", requiredSensorsAvailable)
            bundle.putParcelableArrayList("video_additional_cameras", ArrayList(additionalCamerasInfo))
            bundle.putParcelableArrayList("video_disabled_features", ArrayList(disabledFeatures))
            bundle.putString("likes_count", likesCount)
            bundle.putBoolean("is_liked", isLiked)
            // Stored only when positive, so a zero or negative preview time leaves the key absent
            // and readers get their default.
            if (previewTime > 0L) {
                bundle.putLong("preview_time", previewTime)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun muteVolume(shouldMute: Boolean) {}

    override fun onPlayerCreated(exoPlayer: ExoPlayer) {}

    interface Communicator {
        fun setupOrientation()
    }
}
