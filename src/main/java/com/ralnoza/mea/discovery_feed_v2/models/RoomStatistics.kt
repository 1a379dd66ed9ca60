/*
 * Holds a room's host, listener, moderator and speaker counts from JSON, and none of the four has
 * a default.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RoomStatistics(
    @JsonProperty("hostCount")
    val hostCount: Int,
    @JsonProperty("listenerCount")
    val listenerCount: Int,
    @JsonProperty("moderatorCount")
    val moderatorCount: Int,
    @JsonProperty("speakerCount")
    val speakerCount: Int
) {}
