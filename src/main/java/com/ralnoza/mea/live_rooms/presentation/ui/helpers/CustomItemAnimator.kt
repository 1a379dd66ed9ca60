/*
 * Replaces the default add and remove animations for RecyclerView items. Added items slide up into
 * place, and removed items fade out, each over 400 ms.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.helpers

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class CustomItemAnimator : DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        holder?.let {
            // The item starts two item heights below its slot; a 60-pixel item starts 120 pixels
            // down and slides to 0.
            it.itemView.translationY = (it.itemView.height * 2).toFloat()
            it.itemView.alpha = 1f
            it.itemView.animate()
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(400)
                .start()
            // Added items are reported as finished right away, while the slide is still running.
            dispatchAddFinished(it)
        }
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        holder?.let {
            it.itemView.translationY = 0f
            it.itemView.alpha = 1f
            it.itemView.animate()
                .alpha(0f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(400)
                .withEndAction {
                    // Alpha is reset before the item is reported as finished, so a recycled view
                    // is visible when it is reused.
                    it.itemView.alpha = 1f
                    dispatchRemoveFinished(it)
                }
                .start()
        }
        return true
    }
}
