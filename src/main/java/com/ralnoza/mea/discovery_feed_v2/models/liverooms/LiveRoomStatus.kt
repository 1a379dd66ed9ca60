/*
 * Lists room states; JsonProperty makes Jackson map each constant to the same text its status
 * field holds.
 */
package com.ralnoza.mea.discovery_feed_v2.models.liverooms

import com.fasterxml.jackson.annotation.JsonProperty

enum class LiveRoomStatus(val status: String) {
    @JsonProperty("live")
    live("live"),

    @JsonProperty("scheduled")
    scheduled("scheduled"),

    @JsonProperty("terminated")
    terminated("terminated")
}
