/*
 * Starts the head gift of the fragment's queue, if there is one, then marks gift playback as
 * running.
 */
package com.ralnoza.mea.player

class GiftAnimationEndAction(
    private val fragment: PlayerFragment
) : Function0<Unit> {
    override fun invoke() {
        val animation = fragment.giftsHelper.getCurrentAnimation()
        if (animation != null) {
            fragment.playCurrentAnimation(animation)
            fragment.giftsHelper.isGiftAnimationPlaying = true
        }
    }
}
