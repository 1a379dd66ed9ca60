/*
 * Wraps a typed data payload with a numeric errorCode for Jackson, ignoring any JSON fields it
 * does not declare.
 */
package com.ralnoza.mea.data.datasource.remote

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Envelope<T>(
    @JsonProperty("errorCode")
    val errorCode: Int = 0,
    @JsonProperty("data")
    val data: T
) : BaseResponse()
