/*
 * Wraps the follow data object and a status string; both default to null when the JSON omits them.
 */
package com.ralnoza.mea.data.model.channel_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class FollowResponseV2(
        @JsonProperty("data") val data: FollowResponseDataV2? = null,
        @JsonProperty("status") val status: String? = null
)
