/*
 * Lists three live-room events, identified only by their constant names.
 */
package com.ralnoza.mea.discovery_feed_v2.socket

enum class DiscoveryLiveRoomsEvents {
    getLiveRooms,
    onLiveRoomUpdated,
    onListNeedsRefresh
}
