package com.ralnoza.mea.live_rooms.data.models.gifts

/**
 * Represents gift presentation information where the gift should be presented full screen.
 */
data class FullScreenGiftPresentationInfo (override val animationURL: String): GiftPresentationInfo
