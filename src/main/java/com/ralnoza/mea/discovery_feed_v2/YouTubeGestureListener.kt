/*
 * Handles gestures on a YouTube suggestion row. A double tap sends a like to the fragment's
 * onVideoDoubleTapped. A confirmed single tap opens the video by its section id. Unlike the teaser
 * listener, it uses the frame_layout_likes container and stores no clicked position or view on the
 * fragment.
 */
package com.ralnoza.mea.discovery_feed_v2

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.VideoSuggestion

class YouTubeGestureListener(
    private val video: VideoSuggestion?,
    private val view: android.view.View,
    private val fragment: DiscoveryFeedsFragment,
    private val position: Int
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        video?.let {
            val doubleTapLike = view.findViewById<View>(R.id.double_tap_like_animation) as? LottieAnimationView
            val likeButton = view.findViewById<View>(2131363120) as? LottieAnimationView
            likeButton?.let {
                // The like goes ahead only when both Lottie views exist in this row's layout.
                if(doubleTapLike!= null) {
                    val t = view.findViewById<View>(R.id.frame_layout_likes)
                    fragment.onVideoDoubleTapped(video, doubleTapLike, position, view, likeButton, t)
                }
            }
        }
        // This returns the default result of SimpleOnGestureListener.
        return super.onDoubleTap(e)
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        video?.let {
            // A single tap is confirmed only after the double-tap window passes, so liking and
            // opening never happen on the same gesture.
            fragment.youTubeVideoItemClicked(video.sectionId)
        }
        return false
    }
}
