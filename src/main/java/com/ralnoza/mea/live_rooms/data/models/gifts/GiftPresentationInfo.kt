package com.ralnoza.mea.live_rooms.data.models.gifts

/**
 * Abstraction upon which Gift Presentation Info structures should be based on.
 */
sealed interface GiftPresentationInfo {
    /**
     * Sealed, so every presentation variant is declared in this package and module.
     */
    val animationURL: String
}
