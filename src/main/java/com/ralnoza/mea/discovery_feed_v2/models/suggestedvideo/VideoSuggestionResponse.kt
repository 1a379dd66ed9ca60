package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * errorCode, status and message fall back to defaults when missing; data has no default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoSuggestionResponse(
    @JsonProperty("errorCode") val errorCode: Int = 0,
    @JsonProperty("status") val status: String = "",
    @JsonProperty("message") val message: String = "",
    @JsonProperty("data") val data: VideoSuggestion
)
