package com.ralnoza.mea.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that, once started, moves to the next page at a fixed interval and from the last
 * page back to the first, until stopped.
 */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var scrolling = false

    private val scrollToNext = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) {
                setCurrentItem((currentItem + 1) % count, true)
            }
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun startAutoScroll() {
        if (!scrolling) {
            scrolling = true
            handler.postDelayed(scrollToNext, INTERVAL_MS)
        }
    }

    fun stopAutoScroll() {
        scrolling = false
        handler.removeCallbacks(scrollToNext)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val INTERVAL_MS = 4000L
    }
}
