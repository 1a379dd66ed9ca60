/*
 * Purchase outcome states, each bound by JsonProperty to the lowercase string that Jackson reads
 * and writes.
 */
package com.ralnoza.mea.data.model.buypoints

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
enum class IAPStatus {
    @JsonProperty("success")
    success,
    @JsonProperty("pending")
    pending,
    @JsonProperty("failure")
    failure
}
