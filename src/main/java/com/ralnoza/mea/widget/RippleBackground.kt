package com.ralnoza.mea.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A frame whose children sit on rings of a colour that grow and fade out around them, in a loop,
 * once startRippleAnimation is called.
 */
class RippleBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var animatorSet: AnimatorSet? = null

    fun startRippleAnimation(color: Int) {
        animatorSet?.cancel()
        // The rings of an earlier start go with its animation, so a restart leaves only its own.
        animatorSet?.childAnimations?.forEach { removeView((it as ObjectAnimator).target as View) }
        val animators = (0 until RINGS).flatMap { index ->
            val ring = View(context)
            ring.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(color)
            }
            addView(ring, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            val delay = index * DURATION_MS / RINGS
            listOf(
                ring(ObjectAnimator.ofFloat(ring, "scaleX", 0.5f, 1.4f), delay),
                ring(ObjectAnimator.ofFloat(ring, "scaleY", 0.5f, 1.4f), delay),
                ring(ObjectAnimator.ofFloat(ring, "alpha", 0.6f, 0f), delay)
            )
        }
        animatorSet = AnimatorSet().apply {
            playTogether(animators)
            start()
        }
    }

    private fun ring(animator: ObjectAnimator, delay: Long): ObjectAnimator {
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.startDelay = delay
        animator.duration = DURATION_MS
        return animator
    }

    override fun onDetachedFromWindow() {
        animatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val RINGS = 3
        private const val DURATION_MS = 3000L
    }
}
