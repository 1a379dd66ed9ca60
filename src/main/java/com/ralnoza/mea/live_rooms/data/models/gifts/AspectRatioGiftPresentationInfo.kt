package com.ralnoza.mea.live_rooms.data.models.gifts

/**
 * Represents gift presentation information where the gift has
 * a fixed width ratio. A width ratio of 4 and height ratio
 * of 3 would present the gift at an aspect ratio of 4:3.
 */
data class AspectRatioGiftPresentationInfo (
    override val animationURL: String,
    val withRation: Int,
    val heightRatio: Int
): GiftPresentationInfo
