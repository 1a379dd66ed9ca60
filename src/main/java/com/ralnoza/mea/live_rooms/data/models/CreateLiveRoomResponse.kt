/*
 * Holds a create-room reply as an error code and an optional payload of any type T, which Jackson
 * parses through CreateLiveRoomResponseDeserializer.
 */
package com.ralnoza.mea.live_rooms.data.models

import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.live_rooms.data.datasource.deserializer.CreateLiveRoomResponseDeserializer
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = CreateLiveRoomResponseDeserializer::class)
data class CreateLiveRoomResponse<T>(
    @JsonProperty("errorCode") val errorCode: Int = 0,
    @JsonProperty("data") var data: T?
) : BaseResponse()
