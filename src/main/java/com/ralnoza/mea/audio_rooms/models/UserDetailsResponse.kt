/*
 * Wraps a User payload as a BaseResponse subtype. errorCode becomes 0 when the JSON omits it.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserDetailsResponse(
    @JsonProperty("errorCode")
    val errorCode: Int = 0,
    @JsonProperty("data")
    val data: User
) : BaseResponse()
