package com.ralnoza.mea.live_rooms.data.models.gifts

/**
 * Represents gift presentation information where the gift is
 * presented in a fixed width and height.
 */
data class FixedSizeGiftPresentationInfo (
    override val animationURL: String,
    val width: Int,
    val height: Int
): GiftPresentationInfo
