/*
 * Holds a room owner's name and photo URL, both required non-null strings.
 */
package com.ralnoza.mea.discovery_feed_v2.models.liverooms

import com.fasterxml.jackson.annotation.JsonProperty

data class LiveRoomOwner(
        @JsonProperty("name") val name: String,
        @JsonProperty("photoURL") val photoURL: String
)
