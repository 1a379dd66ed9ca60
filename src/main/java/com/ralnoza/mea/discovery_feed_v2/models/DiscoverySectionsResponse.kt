/*
 * Binds the discovery sections reply from JSON, where errorCode, status and message default to 0
 * and empty but data has no default.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoverySectionsResponse(
    @JsonProperty("errorCode")
    val errorCode: Int = 0,
    @JsonProperty("status")
    val status: String = "",
    @JsonProperty("message")
    val message: String = "",
    @JsonProperty("data")
    val data: List<DiscoverySection>
) {}
