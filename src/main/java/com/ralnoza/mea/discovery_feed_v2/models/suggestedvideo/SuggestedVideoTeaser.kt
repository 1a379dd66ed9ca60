/*
 * Holds one teaser video's data read from JSON by Jackson, and is Serializable so it can be passed
 * whole; the JSON key "time" fills elapsedVideoTime.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Extra JSON keys are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SuggestedVideoTeaser(
    @JsonProperty("isPlus") val isPlus: Boolean,
    @JsonProperty("tag") val tag: String?,
    @JsonProperty("mediaURL") var mediaURL: String,
    @JsonProperty("isLive") val isLive: Boolean,
    @JsonProperty("time") var elapsedVideoTime: Long,
    @JsonProperty("itemId") var itemId: Int
) : Serializable {

}
