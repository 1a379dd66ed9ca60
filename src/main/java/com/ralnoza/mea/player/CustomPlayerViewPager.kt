package com.ralnoza.mea.player

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomPlayerViewPager : ViewPager {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
    }

    private fun inNeutralArea(x: Float, y: Float): Boolean {
        val neutralAreaStartY = 400f // Adjust this value according to your layout

        // Touches more than 400 px below the pager's top edge are never intercepted, so child
        // views there keep their gestures. Above that line, paging behaves normally.
        return y > neutralAreaStartY
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        return if (inNeutralArea(ev.x, ev.y)) {
            // Do not intercept touch events
            false
        } else {
            // Let the super class decide whether to intercept
            super.onInterceptTouchEvent(ev)
        }
    }
}
