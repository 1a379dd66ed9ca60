/*
 * Envelope pairing a list of discovery audio rooms with an errorCode, on top of the shared
 * BaseResponse.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

data class DiscoveryAudioRoomResponse(
    @JsonProperty("data")
    val `data`: List<DiscoveryAudioRoomData>,
    @JsonProperty("errorCode")
    val errorCode: Int
) : BaseResponse()
