/*
 * Wraps an entitlement reply as an error code and an optional typed payload, parsed through
 * LiveRoomEntitlementDeserializer; unlike the create-room wrapper, it does not extend
 * BaseResponse.
 */
package com.ralnoza.mea.live_rooms.data.models

import com.ralnoza.mea.live_rooms.data.datasource.deserializer.LiveRoomEntitlementDeserializer
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = LiveRoomEntitlementDeserializer::class)
data class LiveRoomEntitlementResponse<T>(
    @JsonProperty("errorCode") val errorCode: Int = 0,
    @JsonProperty("data") var data: T?
)
