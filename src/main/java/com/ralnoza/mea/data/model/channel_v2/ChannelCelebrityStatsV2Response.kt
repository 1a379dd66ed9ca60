/*
 * Envelope for a celebrity channel stats reply: status, message and error code around an optional
 * data payload, with unknown JSON keys skipped.
 */
package com.ralnoza.mea.data.model.channel_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelCelebrityStatsV2Response (
    @JsonProperty("status")       val status: String? = null,
    @JsonProperty("message")      val message: String? = null,
    @JsonProperty("errorCode")    val errorCode: Int? = 0,
    @JsonProperty("data")         val data: ChannelCelebrityStatsV2ResponseData? = null,
)
