/*
 * Holds a room event reminder bound from JSON; only url is nullable, alerts is a non-null list of
 * Long values, and timeZone stays a plain string.
 */
package com.ralnoza.mea.discovery_feed_v2.models.liverooms

import com.fasterxml.jackson.annotation.JsonProperty

data class LiveRoomEventReminder(
        @JsonProperty("title") val title: String,
        @JsonProperty("description") val description: String,
        @JsonProperty("startTime") val startTime: Long,
        @JsonProperty("endTime") val endTime: Long,
        @JsonProperty("url") val url: String?,
        @JsonProperty("alerts") val alerts: List<Long>,
        @JsonProperty("timeZone") val timeZone: String
)
