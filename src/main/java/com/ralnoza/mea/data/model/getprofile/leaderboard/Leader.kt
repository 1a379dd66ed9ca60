/*
 * Holds one leaderboard row read from JSON; desc and img bind to the keys "rankDescription" and
 * "photoURL", and as a data class two rows are equal only when all seven fields match.
 */
package com.ralnoza.mea.data.model.getprofile.leaderboard

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Leader(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("rank")
    val rank: String,
    @JsonProperty("rankDescription")
    val desc: String,
    @JsonProperty("photoURL")
    val img: String,
    @JsonProperty("points")
    val points: Int,
    @JsonProperty("isMe")
    val isMe: Boolean,
    @JsonProperty("isPlus")
    val isPlus: Boolean
)
