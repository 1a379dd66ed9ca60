package com.ralnoza.mea.discovery_feed_v2

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.VideoSuggestion

/**
 * A stored position paired with a view is what identifies the tapped teaser to the fragment.
 */
class TeaserGestureListener(
    private val video: VideoSuggestion?,
    private val view: android.view.View,
    private val fragment: DiscoveryFeedsFragment,
    private val position: Int
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Double taps become likes on a teaser video. The fragment receives the video, both Lottie
     * views, the row position, the root view and the likes container. If either Lottie view is
     * missing or not a LottieAnimationView, nothing is sent.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        video?.let {
            val doubleTapLike = view.findViewById<View>(R.id.double_tap_like_animation) as? LottieAnimationView
            val likeButton = view.findViewById<View>(2131363122) as? LottieAnimationView
            likeButton?.let {
                if(doubleTapLike!= null) {
                    // The teaser layout's like container, the one the fragment listens on.
                    val t = view.findViewById<View>(R.id.frame_layout_teaser_likes)
                    fragment.onVideoDoubleTapped(video, doubleTapLike, position, view, likeButton, t)
                }
            }
         }
        // This returns the default result of SimpleOnGestureListener.
        return super.onDoubleTap(e)
    }

    /**
     * GestureDetector confirms a single tap only after the double-tap window passes, so a double
     * tap never also opens the video.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        video?.let {
            fragment.videoItemClicked(video.sectionId)
            // This records which teaser row was opened, as fields on the fragment.
            fragment.currentClickedTeaserVideoPosition = position
            fragment.currentClickedTeaserVideoView = view
        }
        return false
    }
}
