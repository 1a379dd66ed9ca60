/*
 * Jackson-bound record for one celebrity voice-notes item, each property read from the JSON key of
 * the same name.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored; channelId alone may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoveryCelebrityVoiceNotesSectionData(
    @JsonProperty("id") val id: Int = 0,
    @JsonProperty("title") val title: String = "",
    @JsonProperty("thumbnailImageURL") val thumbnailImageURL: String = "",
    @JsonProperty("description") val description: String = "",
    @JsonProperty("channelId") val channelId: Int?,
)
