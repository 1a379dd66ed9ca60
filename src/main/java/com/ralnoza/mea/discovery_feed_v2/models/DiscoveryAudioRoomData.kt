/*
 * Jackson-bound record for one audio room in the discovery feed. It holds the topic, category,
 * user name, photo URL, points and join flag, with nested RoomStatistics and Schedule objects.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonProperty

data class DiscoveryAudioRoomData(
    @JsonProperty("category")
    val category: String,
    @JsonProperty("hasJoinedRoomBefore")
    val hasJoinedRoomBefore: Boolean,
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("photoURL")
    val photoURL: String,
    @JsonProperty("points")
    val points: Int,
    @JsonProperty("roomStatistics")
    val roomStatistics: RoomStatistics,
    @JsonProperty("schedule")
    val schedule: Schedule,
    @JsonProperty("topic")
    val topic: String,
    @JsonProperty("userName")
    val userName: String
)
