/*
 * Listens for one global layout of an ad container and unregisters itself on the first callback.
 */
package com.ralnoza.mea.player

import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

class AdLayoutConfigListener(
    private val adsParent: ConstraintLayout
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        adsParent.viewTreeObserver.removeOnGlobalLayoutListener(this)
        adsParent.measuredWidth
    }
}
