package com.ralnoza.mea.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The fields every API response carries: status ("success" on success) and a message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class BaseResponse {
    @JsonProperty("status")
    var status: String? = null

    @JsonProperty("message")
    var message: String? = null
}
