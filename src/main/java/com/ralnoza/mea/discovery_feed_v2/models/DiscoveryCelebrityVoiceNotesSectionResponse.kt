/*
 * Wraps a celebrity voice-notes reply: errorCode, status and message around a data list of
 * DiscoveryCelebrityVoiceNotesSectionData items.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * data alone has no default value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoveryCelebrityVoiceNotesSectionResponse(
    @JsonProperty("errorCode") val errorCode: Int = 0,
    @JsonProperty("status") val status: String = "",
    @JsonProperty("message") val message: String = "",
    @JsonProperty("data") val data: List<DiscoveryCelebrityVoiceNotesSectionData>
)
