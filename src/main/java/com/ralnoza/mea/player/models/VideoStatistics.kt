/*
 * Jackson model for a video's share, view and like counts, held as strings so no numeric parsing
 * happens here.
 */
package com.ralnoza.mea.player.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoStatistics(
    @JsonProperty("shares")
    val shares: String,

    @JsonProperty("views")
    val views: String,

    @JsonProperty("likes")
    val likes: String,
)
