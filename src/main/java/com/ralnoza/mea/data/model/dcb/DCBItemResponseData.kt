/*
 * Holds one DCB section from the response. Unknown JSON keys are skipped, and any missing key
 * keeps its constructor default.
 */
package com.ralnoza.mea.data.model.dcb

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DCBItemResponseData(
    @JsonProperty("section_type")
    var type: String? = "",
    @JsonProperty("background")
    val background: String = "",
    @JsonProperty("icon")
    val icon: String = "",
    @JsonProperty("title")
    val title: String = "",
    @JsonProperty("text")
    val text: String = "",
    @JsonProperty("url")
    val url: String = "",
)
