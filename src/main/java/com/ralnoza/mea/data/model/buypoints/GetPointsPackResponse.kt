/*
 * Holds the points pack list with its own status and message instead of extending the base reply.
 */
package com.ralnoza.mea.data.model.buypoints

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GetPointsPackResponse(

    @JsonProperty("status")
    val status: String? = null,

    @JsonProperty("message")
    val message: String? = null,

    @JsonProperty("data")
    val data: List<GetPointsPackData>? = null

)
