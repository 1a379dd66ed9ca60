/*
 * Jackson model for one available action: a type string plus optional DataX, with unknown JSON
 * keys ignored.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AvailableAction {
    @JsonProperty("data")
    var data: DataX? = null
        private set

    @JsonProperty("type")
    val type: String = ""
}
