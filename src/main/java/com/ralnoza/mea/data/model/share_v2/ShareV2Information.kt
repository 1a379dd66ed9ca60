/*
 * Mutable Jackson bean read as the "data" of ShareV2Response: five nullable String properties,
 * each filled from the JSON key of the same name and left null when that key is missing.
 */
package com.ralnoza.mea.data.model.share_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ShareV2Information {
    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("message")
    var message: String? = null

    @JsonProperty("footnote")
    var footnote: String? = null

    @JsonProperty("url")
    var url: String? = null

    @JsonProperty("shareCount")
    var shareCount: String? = null
}
