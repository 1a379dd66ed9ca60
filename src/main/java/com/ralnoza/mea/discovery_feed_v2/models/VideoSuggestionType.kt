/*
 * Jackson model pairing a subtype string with an AdSizesInfo, and it skips any unknown JSON keys.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoSuggestionType(
    @JsonProperty("subtype")
    var subtype: String,
    @JsonProperty("size")
    var size: AdSizesInfo
)
