/*
 * Wraps a happening details reply, with Jackson filling data, message and status from their keys,
 * leaving absent ones null and skipping unknown keys.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningScreenDetailsV2Response {

    @JsonProperty("data")
    val data: HappeningScreenDetailsV2Data? = null

    @JsonProperty("message")
    val message: String? = null

    @JsonProperty("status")
    val status: String? = null

    constructor()
}
