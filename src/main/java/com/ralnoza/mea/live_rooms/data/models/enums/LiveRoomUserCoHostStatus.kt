/*
 * A user's co-host state: co-host, pending, declined, or normal.
 */
package com.ralnoza.mea.live_rooms.data.models.enums

enum class LiveRoomUserCoHostStatus {
    CO_HOST,
    PENDING,
    DECLINED,
    NORMAL;
}
