/*
 * Holds a count read by Jackson from the "count" field, kept as a string; other fields are
 * skipped.
 */
package com.ralnoza.mea.data.model.share_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ShareCountV2Information {
    @JsonProperty("count")
    var count: String? = null
}
