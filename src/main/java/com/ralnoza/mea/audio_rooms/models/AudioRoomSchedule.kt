/*
 * Describes when a room goes live and when it is scheduled to end, as numeric timestamps with a
 * time zone string.
 */
package com.ralnoza.mea.audio_rooms.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both dates stay plain Long values, and nothing here converts them using timeZone.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomSchedule(
    @JsonProperty("liveDate")
    val liveDate: Long,
    @JsonProperty("timeZone")
    val timeZone: String,
    @JsonProperty("scheduledTerminationDate")
    val scheduledTerminationDate: Long
    )
