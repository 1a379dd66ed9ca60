/*
 * Pairs a display label with an UpcomingEventEnum type, read from JSON fields label and type,
 * ignoring any unknown fields.
 */
package com.ralnoza.mea.upcomingevents.models

import com.ralnoza.mea.upcomingevents.enums.UpcomingEventEnum
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UpcomingStatus(
    @JsonProperty("label")
    val label: String,
    @JsonProperty("type")
    val type: UpcomingEventEnum
)
