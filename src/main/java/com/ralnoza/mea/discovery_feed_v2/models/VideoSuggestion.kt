/*
 * Jackson model of one suggested video. It nests the owning Channel and a list of AvailableAction
 * entries beside ids, texts and media URLs, with unknown JSON keys ignored.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VideoSuggestion {
    @JsonProperty("availableActions")
    var availableActions: List<AvailableAction>? = null
        private set

    @JsonProperty("channel")
    var channel: Channel? = null
        private set

    /**
     * Numeric ids stay 0 when missing from the JSON.
     */
    @JsonProperty("sectionId")
    var sectionId = 0
        private set

    @JsonProperty("videoId")
    var videoId = 0
        private set

    @JsonProperty("title")
    val title: String = ""

    @JsonProperty("description")
    val description: String = ""

    /**
     * Defaults to true, so a video without isPlus in the JSON counts as plus.
     */
    @JsonProperty("isPlus")
    val isPlus = true

    @JsonProperty("viewCount")
    val viewCount: String = ""

    @JsonProperty("coverImageURL")
    val coverImageURL: String = ""

    @JsonProperty("mediaURL")
    val mediaURL: String = ""
}
