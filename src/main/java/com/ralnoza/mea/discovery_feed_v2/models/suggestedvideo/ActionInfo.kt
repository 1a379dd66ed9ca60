/*
 * Holds an action's count text and rating string from JSON, and compares a rating string against
 * the positive rating's status name.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.ralnoza.mea.enums.RatingVideoEnum
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class ActionInfo(
    @param:JsonProperty("count")
    var count: String = "",
    @param:JsonProperty("rating")
    var rating: String?,
) : Serializable {

    /**
     * Tests the rating passed in, not the rating property.
     */
    fun isLiked(rating: String?): Boolean = rating == RatingVideoEnum.positive.statusName

}
