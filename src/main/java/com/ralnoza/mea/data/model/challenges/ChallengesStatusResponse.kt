/*
 * Top-level reply for challenge status: a list of ChallengeList sections plus status, message and
 * error code.
 */
package com.ralnoza.mea.data.model.challenges

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All four fields are non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChallengesStatusResponse(
    @JsonProperty("data")
    val data: List<ChallengeList>,
    @JsonProperty("errorCode")
    val errorCode: Int,
    @JsonProperty("message")
    val message: String,
    @JsonProperty("status")
    val status: String
)
