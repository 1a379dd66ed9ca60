/*
 * Jackson model of a live-now section response: status fields plus positioned event items. Unknown
 * JSON keys are ignored, and fields that have defaults fall back to them when missing.
 */
package com.ralnoza.mea.upcomingevents.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class HomePageLiveNowSection(
    @JsonProperty("errorCode") val errorCode: Int = 0,
    @JsonProperty("status") val status: String = "",
    @JsonProperty("message") val message: String = "",
    @JsonProperty("position") var position: Int = 0,
    @JsonProperty("section_type") var section_type: String? = "liveNow",
    @JsonProperty("data") var data: List<UpcomingEventsData>
)
