/*
 * Gives a video's like count text, its id and its rating as a RatingVideoEnum value. Unlike its
 * sibling models, it is not Serializable.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.ralnoza.mea.enums.RatingVideoEnum
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LikeStatus(
    @JsonProperty("count") val count: String,
    @JsonProperty("videoId") val videoId: Int,
    @JsonProperty("rating") val rating: RatingVideoEnum
)
