/*
 * Pairs an event with an optional reminder and navigation target; only the event is non-null, and
 * unknown JSON keys are ignored.
 */
package com.ralnoza.mea.upcomingevents.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UpcomingEventsData(
    @JsonProperty("event") val event: UpcomingEvent,
    @JsonProperty("reminder") val reminder: UpcomingReminder?,
    @JsonProperty("navigation") val navigation: UpcomingNavigation?
)
