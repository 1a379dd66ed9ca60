/*
 * A ViewPager whose page-change animations run for a fixed duration. During construction, init
 * uses reflection to replace ViewPager's private mScroller field with a FixedSpeedScroller that
 * uses a decelerate interpolator. That scroller discards whatever duration ViewPager passes to
 * startScroll and uses its own value, which starts at 700 and can be changed through
 * setScrollDuration. If the reflection throws, the exception is swallowed and the pager keeps its
 * stock scroller, so later duration changes have no visible effect.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

class ViewPagerCustomDuration : ViewPager {
    private var mScroller: FixedSpeedScroller? = null

    constructor(context: Context) : super(context) {
        init()
    }

    // Override the Scroller instance with our own class so we can change the default transition speed
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        try {
            // The field is looked up by its exact name on the ViewPager class itself, since
            // getDeclaredField does not search superclasses.
            val scroller = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true

            mScroller = FixedSpeedScroller(context, DecelerateInterpolator())
            // Installed on this instance only; other ViewPagers keep their own scrollers.
            scroller.set(this, mScroller)
        } catch (e: Exception) {
        }

    }

    /**
     * Set the fixed duration used for page scrolls
     */
    fun setScrollDuration(duration: Int) {
        // Does nothing when mScroller is still null because the reflection failed before it was
        // assigned.
        mScroller?.setScrollDuration(duration)
    }

    private inner class FixedSpeedScroller : Scroller {

        /**
         * Scroller durations are in milliseconds, so page moves take 700 ms until changed.
         */
        private var mDuration = 700

        constructor(context: Context) : super(context) {}

        constructor(context: Context, interpolator: Interpolator) : super(context, interpolator) {}

        constructor(context: Context, interpolator: Interpolator, flywheel: Boolean) : super(
            context,
            interpolator,
            flywheel
        ) {
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration)
        }

        /**
         * Scroller's four-argument overload would otherwise use its built-in default duration, so
         * it is routed to the five-argument call as well.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration)
        }

        /**
         * Read on the next startScroll; a scroll already running keeps the duration it started
         * with.
         */
        fun setScrollDuration(duration: Int) {
            mDuration = duration
        }
    }
}
