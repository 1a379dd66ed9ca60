/*
 * Counts the whole seconds of playback for one video and uses that count to drive a gamification
 * overlay. The overlay fades in, and a progress bar shows the percentage of the target reached.
 * When the count reaches totalScore, the code unlocks points through the presenter, notifies
 * HappeningDetailsV2MainFragment.listener, plays a completion animation and fades the overlay out.
 * All state lives in this singleton, so init must run before a new video starts.
 * handleGamification is meant to be called repeatedly with the current position.
 */
package com.ralnoza.mea.player

import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment
import com.ralnoza.mea.utils.AppConstants
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

object GamificationHelper {


    /**
     * This is the count of seconds so far, and it also gates the fade-in, which is tried only
     * while the count is 0.
     */
    private var scoreCounter = 0
    private var previousPosition = 0
    private var stopCounting = false

    fun init() {
        scoreCounter = 0
        previousPosition = 0
        stopCounting = false
    }


    fun handleGamification(
        isGamificationEnabled: Boolean,
        tempView: View?,
        progress: Long?,
        totalScore: Int,
        playerPresenter: PlayerContract.Presenter,
        videoId: String,
        activity: AppCompatActivity?,
    ) {

        // The fade-in is tried only before the first counted second and only if the overlay is
        // hidden, so later calls never restart it.
        if (scoreCounter == 0) {

            if (isGamificationEnabled) {
                if (tempView?.findViewById<ConstraintLayout>(R.id.layout_gamification)?.visibility == View.GONE) {
                    val animation = AlphaAnimation(0.0f, 1.0f)
                    animation.interpolator = DecelerateInterpolator()
                    animation.duration = 5000
                    tempView.findViewById<ConstraintLayout>(R.id.layout_gamification)?.visibility =
                        View.VISIBLE
                    tempView.findViewById<ConstraintLayout>(R.id.layout_gamification)
                        ?.startAnimation(animation)
                }


            }
        }

        if (progress != null) {
            // A second is counted whenever the whole-second value changes, not only when it grows.
            // For example, 1500 ms gives 1, so with previousPosition 0 the counter becomes 1; 1900
            // ms also gives 1 and is skipped. Seeking back to an earlier second counts as well.
            if (TimeUnit.MILLISECONDS.toSeconds(progress)
                    .toInt() != previousPosition && !stopCounting
            ) {
                previousPosition = TimeUnit.MILLISECONDS.toSeconds(progress).toInt()
                scoreCounter++
            }
        }

        progress?.let { Log.d("score", "$scoreCounter cPos${TimeUnit.MILLISECONDS.toSeconds(it)}") }

        if (tempView?.findViewById<ConstraintLayout>(R.id.layout_gamification)?.visibility ==
            View.VISIBLE) {
            // The bar's max is taken from totalScore only while it is still 0.
            if (tempView.findViewById<ProgressBar>(R.id.pd)?.max == 0) {
                tempView.findViewById<ProgressBar>(R.id.pd)?.max = totalScore
            }
            if (scoreCounter >= totalScore) {
                // The Lottie view's visibility acts as the done flag. It stays GONE until this
                // branch makes it VISIBLE, so points are unlocked and the listener notified once,
                // until the view is hidden again.
                if (tempView.findViewById<LottieAnimationView>(R.id.animation_view)?.visibility == View.GONE) {

                    playerPresenter.unlockPoints(
                        videoId

                    )

                    HappeningDetailsV2MainFragment.listener.onNext(true)
                    tempView.findViewById<ConstraintLayout>(R.id.text_layout)?.visibility =
                        View.GONE
                    tempView.findViewById<ProgressBar>(R.id.pd)
                        ?.setProgress(tempView.findViewById<ProgressBar>(R.id.pd)?.max ?: 0)
                    tempView.findViewById<FrameLayout>(R.id.circular_frame)
                        ?.setBackgroundResource(R.drawable.gamification_shape_end)
                    tempView.findViewById<LottieAnimationView>(R.id.animation_view)?.visibility =
                        View.VISIBLE
                    tempView.findViewById<LottieAnimationView>(R.id.animation_view)
                        ?.addAnimatorUpdateListener {
                            // do something on every frame
                            if ((tempView.findViewById<LottieAnimationView>(R.id.animation_view)?.frame ?: 0) >= 88) {
                                tempView.findViewById<LottieAnimationView>(R.id.animation_view)
                                    ?.setMinAndMaxFrame(16, 87)
                                tempView.findViewById<LottieAnimationView>(R.id.animation_view)
                                    ?.removeAllAnimatorListeners()
                                val animation = AlphaAnimation(1.0f, 0.0f)
                                animation.interpolator = AccelerateInterpolator()
                                animation.startOffset=1000
                                animation.duration = 3000
                                animation.setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationStart(animation: Animation?) {

                                    }

                                    override fun onAnimationRepeat(animation: Animation?) {}
                                    override fun onAnimationEnd(animation: Animation?) {
                                        tempView.findViewById<ConstraintLayout>(R.id.layout_gamification)?.visibility = View.GONE

                                    }
                                })
                                tempView.findViewById<ConstraintLayout>(R.id.layout_gamification)?.startAnimation(animation)


                            }

                        }
                    tempView.findViewById<View>(R.id.green_circle1)?.visibility = View.VISIBLE
                    tempView.findViewById<View>(R.id.green_circle1)?.animate()?.translationX(10f)


                    tempView.findViewById<TextView>(R.id.points_earned)?.visibility = View.VISIBLE
                    tempView.findViewById<TextView>(R.id.points_label)?.visibility = View.VISIBLE
                    tempView.findViewById<LottieAnimationView>(R.id.animation_view)
                        ?.playAnimation()
                    return
                }
            }

            // This uses the same guard, so the bar and percentage stop updating once completion
            // has run.
            if (tempView.findViewById<LottieAnimationView>(R.id.animation_view)?.visibility == View.GONE) {
                //progress bar
                val maxValue: Double = totalScore.toDouble()
                // This is the percentage of the target reached: for example, 15 counted seconds of
                // a totalScore of 60 gives 25.0.
                val maxLabelHeight: Double = scoreCounter.toDouble() / maxValue * 100
                tempView.findViewById<ProgressBar>(R.id.pd)?.setProgress(maxLabelHeight.toInt())

                val format: NumberFormat = AppConstants.df
                // FLOOR is set on the shared AppConstants.df instance itself, so the percentage is
                // truncated rather than rounded, and every other user of that format keeps this
                // setting.
                format.roundingMode = RoundingMode.FLOOR

                val text = activity?.lifecycle?.currentState
                // The text is written only while the activity is at least STARTED.
                if (activity != null && text?.isAtLeast(Lifecycle.State.STARTED) == true) {
                    val status = String.format(
                        activity.resources.configuration.locale,
                        "%s",
                        AppConstants.df.format(maxLabelHeight).toString()
                    )
                    tempView.findViewById<TextView>(R.id.progress_txt)?.text = status
                }

            }
        }
    }

    fun setCountingFlag(shouldStopCounting: Boolean) {
        // While this is true, positions are still logged, but no seconds are counted.
        stopCounting = shouldStopCounting
    }
}
