/*
 * Exposes the response's "data" key as a string, starting empty; other JSON keys are ignored.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningNewsV2Response {

    @JsonProperty("data")
    val responseData: String = ""
}
