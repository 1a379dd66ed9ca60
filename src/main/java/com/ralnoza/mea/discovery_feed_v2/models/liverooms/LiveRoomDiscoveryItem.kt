/*
 * Describes one live room entry that Jackson binds from JSON, mapping each constructor parameter
 * to the key named in its annotation.
 */
package com.ralnoza.mea.discovery_feed_v2.models.liverooms

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only roomStatus is var, so the status can change in place; userCount and reminder may be null.
 */
data class LiveRoomDiscoveryItem(
        @JsonProperty("roomId") val roomId: Int,
        @JsonProperty("roomStatus") var roomStatus: LiveRoomStatus,
        @JsonProperty("roomTitle") val roomTitle: String,
        @JsonProperty("roomOwner") val roomOwner: LiveRoomOwner,
        @JsonProperty("backgroundImageURL") val backgroundImageURL: String,
        @JsonProperty("date") val date: Long,
        @JsonProperty("listOrder") val listOrder: Int,
        @JsonProperty("userCount") val userCount: String?,
        @JsonProperty("lastUpdate") val lastUpdate: Long,
        @JsonProperty("reminder") val reminder: LiveRoomEventReminder?
)
