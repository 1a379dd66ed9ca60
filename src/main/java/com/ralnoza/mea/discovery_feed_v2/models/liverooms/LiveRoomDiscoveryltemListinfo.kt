/*
 * Carries the live room count that Jackson reads from the liveRoomCount key.
 */
package com.ralnoza.mea.discovery_feed_v2.models.liverooms

import com.fasterxml.jackson.annotation.JsonProperty

data class LiveRoomDiscoveryltemListinfo(
        @JsonProperty("liveRoomCount") val liveRoomCount: Int
)
