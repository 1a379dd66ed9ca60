/*
 * Binds an ad section from JSON: a source string that defaults to empty, plus config data that has
 * no default and must be supplied.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoverySectionsAdSection(
    @JsonProperty("source")
    val source: String = "",
    @JsonProperty("data")
    val data: DiscoverySectionsAdConfigData
) {}
