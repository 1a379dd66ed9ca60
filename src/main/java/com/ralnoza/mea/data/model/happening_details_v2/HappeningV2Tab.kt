/*
 * Names one tab of the happening screen by name and type, both null when missing from the JSON,
 * with unknown keys ignored.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningV2Tab {
    @JsonProperty("name")
    val name: String? = null

    @JsonProperty("type")
    val type: String? = null

    constructor()


}
