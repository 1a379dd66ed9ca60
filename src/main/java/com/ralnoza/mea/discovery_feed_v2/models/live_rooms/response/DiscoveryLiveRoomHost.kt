/*
 * Jackson model for the host nested in each DiscoveryLiveRoom, holding the name, numeric id, photo
 * URL and verified flag.
 */
package com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Of these fields, only photoURL is nullable, and unknown host keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoveryLiveRoomHost(

    @JsonProperty("name")
    val name: String,

    @JsonProperty("id")
    val id: Int,

    @JsonProperty("photoURL")
    val photoURL: String?,

    @JsonProperty("isVerified")
    val isVerified: Boolean
)
