/*
 * Carries a single accepted flag as a SocketRequest, mapped to the JSON property accepted.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON properties are skipped when reading, so extra incoming fields do not cause a parse
 * failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CoHostInvitationReply(
    @JsonProperty("accepted") val accepted: Boolean,
) : SocketRequest
