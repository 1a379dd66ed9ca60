package com.ralnoza.mea.live_rooms.data.models.gifts

/**
 * Represents the mode in which the gifting info
 * HUD falls within.
 */
enum class HUDDisplayMode {
    none,
    points,
    gifts,
    giftsAndPoints
}
