package com.ralnoza.mea.discovery_feed_v2.models.liverooms

/**
 * Defines how to request room data relative to the reference room.
 */
enum class LiveRoomDiscoveryItemRequestFetchStrategy {
    /**
     * Names are lowercase; renaming changes name() and any text built from it.
     */
    olderThan,

    since
}
