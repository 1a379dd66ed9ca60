/*
 * Jackson model holding a count, kept as a string and empty when absent.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DataX {
    @JsonProperty("count")
    val count = ""
}
