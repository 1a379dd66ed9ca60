/*
 * Turns a view's raw touches into callbacks: onTouch hands every event to one GestureDetector, and
 * the inner listener maps the detector's tap, double tap, long press and fling reports onto the
 * open hooks. Those hooks do nothing until a subclass overrides them.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Turns the touches on a view into taps, long presses, double taps and swipes in four
 * directions; subclasses override the gestures they handle.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    /**
     * Built once per listener, so one detector keeps the gesture state across all events of a
     * touch sequence.
     */
    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The result claims the event when the detector handled it; because onDown returns true,
        // every down event is claimed, and the later move and up events keep arriving.
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {}

    open fun onSwipeLeft() {}

    open fun onSwipeUp() {}

    open fun onSwipeDown() {}

    protected open fun onClick() {}

    protected open fun onDoubleClick() {}

    protected open fun onLongClick() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean = true

        /**
         * Fires only after the double-tap timeout passes without a second tap, so a double tap is
         * never also reported as a click.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onClick()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleClick()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            onLongClick()
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The start event can be null when the detector did not see the down event; then no
            // swipe is reported.
            if (e1 == null) return false
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            // The larger displacement picks the axis, and equal X and Y count as vertical.
            if (abs(diffX) > abs(diffY)) {
                // Both the distance and the speed must reach 100 (pixels, pixels per second); e.g.
                // diffX 150 at velocityX 80 is rejected, while diffX 150 at 300 reports a right
                // swipe.
                if (abs(diffX) < SWIPE_THRESHOLD || abs(velocityX) < SWIPE_VELOCITY_THRESHOLD) return false
                if (diffX > 0) onSwipeRight() else onSwipeLeft()
            } else {
                if (abs(diffY) < SWIPE_THRESHOLD || abs(velocityY) < SWIPE_VELOCITY_THRESHOLD) return false
                // Screen Y grows downward, so a positive diffY is a swipe down.
                if (diffY > 0) onSwipeDown() else onSwipeUp()
            }
            return true
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
