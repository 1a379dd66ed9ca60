/*
 * Wraps a single VideoSuggestion in a response envelope, and adds helpers for action types and
 * rating.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ralnoza.mea.enums.RatingVideoEnum

@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoSuggestionResponse(
    @JsonProperty("errorCode") val errorCode: Int = 0,
    @JsonProperty("status") val status: String = "",
    @JsonProperty("message") val message: String = "",
    @JsonProperty("data") val data: VideoSuggestion
)

/**
 * String keys for the like and share action types.
 */
const val AVAILABLE_ACTION_TYPE_LIKE = "like"
const val AVAILABLE_ACTION_TYPE_SHARE = "share"

/**
 * A true isLiked gives a positive rating and a false one gives neutral, so this helper never sets
 * a negative rating.
 */
fun updateRatingStatus(isLiked: Boolean, action: ActionInfo) {
    action.rating = if (isLiked) RatingVideoEnum.positive.statusName else RatingVideoEnum.neutral.statusName
}
