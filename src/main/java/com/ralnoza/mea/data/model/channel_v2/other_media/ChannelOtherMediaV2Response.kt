/*
 * Jackson target for a response envelope holding an error code, status, message and a list of
 * other-media items, with unknown JSON keys skipped.
 */
package com.ralnoza.mea.data.model.channel_v2.other_media

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelOtherMediaV2Response(
    @JsonProperty("errorCode") val errorCode: Int? = 0,
    @JsonProperty("status") val status: String? = null,
    @JsonProperty("message") val message: String? = null,
    @JsonProperty("data") val data: MutableList<ChannelOtherMediaV2ResponseData>? = null
)
