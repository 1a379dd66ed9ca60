/*
 * Holds an optional announcement message and a duration in mutable, JSON-mapped fields.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * message defaults to null, but duration has no default and must always be given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomAnnouncement (
    @JsonProperty("message")
    var message: String? = null,
    @JsonProperty("duration")
    var duration: Long
)
