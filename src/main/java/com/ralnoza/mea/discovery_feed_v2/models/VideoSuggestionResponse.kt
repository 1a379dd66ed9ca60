/*
 * Jackson envelope for a video suggestion reply: status, message and errorCode sit beside one
 * VideoSuggestion in data, which stays null when absent.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)

class VideoSuggestionResponse {
    @JsonProperty("data")
    var data: VideoSuggestion? = null
        private set

    @JsonProperty("errorCode")
    var errorCode = 0
        private set

    @JsonProperty("status")
    val status: String = ""

    @JsonProperty("message")
    val message: String = ""
}
