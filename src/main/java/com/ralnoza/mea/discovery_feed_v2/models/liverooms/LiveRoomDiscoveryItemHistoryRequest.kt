/*
 * Groups a nullable reference room id, a limit and a fetch strategy.
 */
package com.ralnoza.mea.discovery_feed_v2.models.liverooms

data class LiveRoomDiscoveryItemHistoryRequest(
    val referenceRoomId: Int?,
    val limit: Int,
    val strategy: LiveRoomDiscoveryItemRequestFetchStrategy
)
