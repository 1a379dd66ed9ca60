/*
 * Holds one upcoming reminder as Jackson reads it from or writes it to JSON, ignoring unknown
 * fields; only reminderSet can be changed after construction.
 */
package com.ralnoza.mea.upcomingevents.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UpcomingReminder(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("description")
    val description: String,
    @JsonProperty("startTime")
    val startTime: Long,
    @JsonProperty("endTime")
    val endTime: Long,
    @JsonProperty("url")
    val url: String,
    @JsonProperty("alerts")
    val alerts: List<Long>,
    @JsonProperty("reminderSet")
    var reminderSet: Boolean
) {
    /**
     * Builds a new instance with the same values; the alerts list reference is shared, so only
     * reminderSet can diverge independently.
     */
    fun copy(): UpcomingReminder {
        return UpcomingReminder(title, description, startTime, endTime, url, alerts, reminderSet)
    }
}
