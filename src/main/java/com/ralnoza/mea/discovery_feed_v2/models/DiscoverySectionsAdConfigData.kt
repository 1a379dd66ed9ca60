/*
 * Ad settings for discovery sections bound from JSON, with width and height kept as strings.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field has a nullable type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoverySectionsAdConfigData(
    @JsonProperty("adUnitId") val adUnitId: String? = "",
    @JsonProperty("adTagUrl") val adTagUrl: String? = "",
    @JsonProperty("adType") val adType: String?,
    @JsonProperty("width") val width: String?,
    @JsonProperty("height") val height: String?
)
