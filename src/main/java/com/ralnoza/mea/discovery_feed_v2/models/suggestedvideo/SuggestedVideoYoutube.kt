/*
 * Holds a YouTube suggestion's media id and elapsed time from JSON; here "time" is a Float, while
 * the teaser reads it as a Long.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
    data class SuggestedVideoYoutube(
    @JsonProperty("mediaId") val mediaId: String,
    @JsonProperty("time") var elapsedVideoTime: Float
) : Serializable
