/*
 * Singleton callback that takes a Boolean state and ignores it.
 */
package com.ralnoza.mea.player

object PipDcbCallback : (Boolean) -> Unit {
    override fun invoke(ctaState: Boolean) {
        // Intentionally does nothing.
    }
}
