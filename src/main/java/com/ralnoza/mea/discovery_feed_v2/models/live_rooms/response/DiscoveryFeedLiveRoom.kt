/*
 * Jackson model for one page of live rooms, holding the room list from the "data" key with the
 * page number, total count and page count.
 */
package com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoveryFeedLiveRoom(
    @JsonProperty("data")
    val discoveryLiveRoomList: List<DiscoveryLiveRoom>?,

    @JsonProperty("page")
    val page: Int,

    @JsonProperty("total")
    val total: Int,

    @JsonProperty("totalPages")
    val totalPages: Int
)
