package com.ralnoza.mea.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralnoza.mea.R

/**
 * A row of five stars; tapping the n-th star sets count to n and tells the listener.
 */
class RatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var count = 0
        set(newCount) {
            val previous = field
            field = newCount
            for (index in 0 until childCount) {
                (getChildAt(index) as ImageView).setImageResource(
                    if (index < newCount) R.drawable.ic_star_filled else R.drawable.ic_star_empty
                )
            }
            listener?.onChange(this, previous, newCount)
        }

    private var listener: OnRatingChangeListener? = null

    init {
        orientation = HORIZONTAL
        // Taps count from the start; RateAppDialog turns them off while its request runs.
        isClickable = true
        for (index in 1..STARS) {
            val star = ImageView(context)
            star.setImageResource(R.drawable.ic_star_empty)
            star.setOnClickListener { if (isClickable) count = index }
            addView(star, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
        this.listener = listener
    }

    interface OnRatingChangeListener {
        fun onChange(ratingBar: RatingBar?, preCount: Int, curCount: Int)
    }

    companion object {
        private const val STARS = 5
    }
}
