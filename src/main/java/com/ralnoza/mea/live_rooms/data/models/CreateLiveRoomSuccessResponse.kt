/*
 * Maps one created live room from JSON: identity, join cost, timing values and status are plain
 * fields, while host and configuration are parsed into their own nested types.
 */
package com.ralnoza.mea.live_rooms.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped rather than failing the parse, so a reply with extra fields still maps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateLiveRoomSuccessResponse(
    @JsonProperty("id") var id: Int,
    @JsonProperty("title") var title: String,
    @JsonProperty("type") var type: String,
    @JsonProperty("joinCost") var joinCost: Int,
    @JsonProperty("liveDate") var liveDate: Long,
    @JsonProperty("scheduledTerminationTimestamp") var scheduledTerminationTimestamp: Long,
    @JsonProperty("status") var status: String,
    @JsonProperty("createdAt") var createdAt: String,
    @JsonProperty("host") var host: LiveRoomHost,
    @JsonProperty("configuration") var configuration: LiveRoomConfiguration
)
