/*
 * Hides the notification container when its animation ends and resets the view model's
 * notificationToastVisible flag.
 */
package com.ralnoza.mea.audio_rooms

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class NotificationLayoutHideListener(private val fragment: AudioRoomsFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Skipped once the fragment has no view, but the flag below is reset either way.
        fragment.view?.let {
            fragment.binding.notificationLayoutContainer.visibility = View.GONE
        }
        fragment.viewModel.notificationToastVisible.value = false
    }
}
