/*
 * Ways to enter a room: create new, join as co-host, or host rejoin.
 */
package com.ralnoza.mea.live_rooms.data.models.enums

enum class LiveRoomJoinStatus {
    CREATE_NEW_ROOM,
    JOIN_AS_CO_HOST,
    HOST_RE_JOIN,
}
