/*
 * Navigation target for an event: an app section name and an optional numeric id, parsed by
 * Jackson.
 */
package com.ralnoza.mea.upcomingevents.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UpcomingNavigation(
    @JsonProperty("appSection") val appSection: String,
    @JsonProperty("id") val id: Int?
)
