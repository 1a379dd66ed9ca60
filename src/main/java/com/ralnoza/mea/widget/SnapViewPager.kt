package com.ralnoza.mea.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the snap dialog's pages; a ViewPager under the layout's own name. While
 * touchEnabled is false (an envelope animating to the next section) swipes do not move it.
 */
class SnapViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var touchEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = touchEnabled && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = touchEnabled && super.onTouchEvent(ev)
}
