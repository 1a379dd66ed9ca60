/*
 * Resizes and dims each ViewPager page as it scrolls. The page's offset from the centre is matched
 * against bands checked in order, and each band sets the card height in dp and the alpha of the
 * frame. Pages beyond ±0.9, or at 0 with tag 1 or 2, get 150dp at half alpha. Only offsets within
 * ±0.19 get the full 200dp at full alpha. The layout refresh is posted to run after the transform
 * call returns.
 */
package com.ralnoza.mea.widget.homepage

import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager

import com.ralnoza.mea.R
import com.ralnoza.mea.utils.ViewUtils

class MyTransformation : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val cardView: CardView = page.findViewById(R.id.card_view)
        val params = cardView.getLayoutParams()
        val layout: FrameLayout = page.findViewById(R.id.frame)
        // This band is checked first, so any offset beyond ±0.9 falls here before the finer bands
        // below.
        if (position > 0.9f || position < -0.9f) {
            params.height = ViewUtils.dpToPx(150)
            layout.setAlpha(0.5f)
        } else if (position == 0f && (page.getTag() as Int == 1 || page.getTag() as Int == 2)) {
            // The tag must be an Int, or the cast throws.
            params.height = ViewUtils.dpToPx(150)
            layout.setAlpha(0.5f)
        } else if (position <= 0.19 && position >= -0.19) {
            // For example, position 0.15 gives 200dp at alpha 1.
            params.height = ViewUtils.dpToPx(200)
            layout.setAlpha(1.0f)
        } else if (position <= 0.29 && position >= -0.29) {
            // From here the height drops about 7dp per 0.1 of offset. For example, 0.45 falls in
            // the ±0.499 band and gives 185dp.
            params.height = ViewUtils.dpToPx(199)
            layout.setAlpha(0.5f)
        } else if (position <= 0.39 && position >= -0.39) {
            params.height = ViewUtils.dpToPx(192)
            layout.setAlpha(0.5f)
        } else if (position <= 0.499f && position >= -0.499f) {
            params.height = ViewUtils.dpToPx(185)
            layout.setAlpha(0.5f)
        } else if (position <= 0.59f && position >= -0.59f) {
            params.height = ViewUtils.dpToPx(178)
            layout.setAlpha(0.5f)
        } else if (position <= 0.69f && position >= -0.69f) {
            params.height = ViewUtils.dpToPx(171)
            layout.setAlpha(0.5f)
        } else if (position <= 0.79f && position >= -0.79f) {
            params.height = ViewUtils.dpToPx(164)
            layout.setAlpha(0.5f)
        } else if (position <= 0.89f && position >= -0.89f) {
            params.height = ViewUtils.dpToPx(157)
            layout.setAlpha(0.5f)
        } else if (position <= 0.99f && position >= -0.99f) {
            // This catches exactly ±0.9 and offsets between 0.89 and 0.9, since the first band
            // excludes 0.9 itself.
            params.height = ViewUtils.dpToPx(150)
            layout.setAlpha(0.5f)
        }
        // The params object was changed in place, so a layout request is needed for the new height
        // to take effect.
        page.post {
            page.invalidate()
            page.requestLayout()
            cardView.requestLayout()
            cardView.invalidate()
            cardView.forceLayout()
        }
    }
}
