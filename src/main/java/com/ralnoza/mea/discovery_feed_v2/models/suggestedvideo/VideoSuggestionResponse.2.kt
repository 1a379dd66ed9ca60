package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.ralnoza.mea.enums.RatingVideoEnum

/**
 * Value for the like action type.
 */
const val AVAILABLE_ACTION_TYPE_LIKE = "like"
const val AVAILABLE_ACTION_TYPE_SHARE = "share"

/**
 * A like maps to the positive rating and an unlike to neutral. Negative is never set here.
 */
fun updateRatingStatus(isLiked: Boolean, action: ActionInfo) {
    action.rating = if (isLiked) RatingVideoEnum.positive.statusName else RatingVideoEnum.neutral.statusName
}
