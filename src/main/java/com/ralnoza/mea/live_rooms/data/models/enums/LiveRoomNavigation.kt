/*
 * Navigation targets: the room list, joining as co-host, or host rejoin.
 */
package com.ralnoza.mea.live_rooms.data.models.enums

enum class LiveRoomNavigation {
    LIVE_ROOMS,
    JOIN_AS_CO_HOST,
    HOST_REJOIN,
}
