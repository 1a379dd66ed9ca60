/*
 * Holds three mutable strings that Jackson binds from the matching JSON keys.
 */
package com.ralnoza.mea.live_rooms.socket.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomTerminatedInfo(
    @JsonProperty("title") var title: String,
    @JsonProperty("message") var message: String,
    @JsonProperty("backgroundImageURL") var backgroundImageURL: String
)
