package com.ralnoza.mea.live_rooms.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The socket's notice that a co-host invitation to this user was sent or revoked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CoHostInvitation(
    @JsonProperty("status") val status: Status? = null
)
