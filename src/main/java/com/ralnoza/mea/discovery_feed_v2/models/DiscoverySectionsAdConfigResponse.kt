/*
 * Wraps an ad-config reply: errorCode, status and message plus a data payload of type
 * DiscoverySectionsAdSection.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * data has no default and cannot be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoverySectionsAdConfigResponse(
    @JsonProperty("errorCode") val errorCode: Int = 0,
    @JsonProperty("status") val status: String = "",
    @JsonProperty("message") val message: String = "",
    @JsonProperty("data") val data:DiscoverySectionsAdSection
)
