/*
 * A ViewPager that ignores touch swiping unless setSwipePagingEnabled(true) has been called, since
 * swipeEnabled starts out false. While swiping is disabled, both touch overrides return false, so
 * the pager neither consumes nor intercepts gestures and its children still receive them. Page
 * changes made in code do not pass through these overrides.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class SwipeLockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var swipeEnabled = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (swipeEnabled) {
            true -> super.onTouchEvent(event)
            false -> false
        }

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (swipeEnabled) {
            true -> super.onInterceptTouchEvent(event)
            false -> false
        }

    }

    /**
     * Takes effect on the next touch event; a drag already in progress is not cancelled.
     */
    fun setSwipePagingEnabled(isEnabled: Boolean) {
        swipeEnabled = isEnabled
    }
}
