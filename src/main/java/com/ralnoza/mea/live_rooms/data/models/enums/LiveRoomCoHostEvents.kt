/*
 * Co-host events: joining, leaving, being removed, or being banned.
 */
package com.ralnoza.mea.live_rooms.data.models.enums

enum class LiveRoomCoHostEvents {
    CO_HOST_JOINED,
    CO_HOST_LEFT,
    CO_HOST_REMOVED,
    CO_HOST_BANNED,
}
