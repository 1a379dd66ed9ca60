/*
 * Jackson model for one live room entry inside a DiscoveryFeedLiveRoom page, mapping each JSON key
 * to the property of the same name.
 */
package com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored and the host is parsed as a nested object; createdAt stays raw text,
 * while liveDate and the termination timestamp stay plain Ints, so no dates are parsed here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoveryLiveRoom(

    @JsonProperty("createdAt")
    val createdAt: String,

    @JsonProperty("host")
    val host: DiscoveryLiveRoomHost,

    @JsonProperty("id")
    val id: Int,

    @JsonProperty("joinCost")
    val joinCost: Int,

    @JsonProperty("liveDate")
    val liveDate: Int,

    @JsonProperty("scheduledTerminationTimestamp")
    val scheduledTerminationTimestamp: Int,

    @JsonProperty("status")
    val status: String,

    @JsonProperty("title")
    val title: String,

    @JsonProperty("type")
    val type: String
)
