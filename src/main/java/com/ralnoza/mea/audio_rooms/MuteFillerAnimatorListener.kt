/*
 * Animator listener that hides the mute button filler by setting its alpha to 0 when the animation
 * ends; the start, cancel and repeat callbacks do nothing.
 */
package com.ralnoza.mea.audio_rooms

import android.animation.Animator

class MuteFillerAnimatorListener(private val fragment: AudioRoomsFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.userInfoParent?.muteBtnFiller?.alpha = 0F
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
