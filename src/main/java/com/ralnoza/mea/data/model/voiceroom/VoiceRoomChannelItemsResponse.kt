/*
 * Server reply carrying the voice room channel item list plus an error code that defaults to 0
 * when absent. Unknown JSON fields are ignored.
 */
package com.ralnoza.mea.data.model.voiceroom

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VoiceRoomChannelItemsResponse(
        @JsonProperty("errorCode") val errorCode: Int? = 0,
        @JsonProperty("data") val data: List<VoiceroomChannelItemsData>) : BaseResponse()
