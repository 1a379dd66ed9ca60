/*
 * Serializable value that carries a video's new like status and like count.
 */
package com.ralnoza.mea.player.models

import com.ralnoza.mea.enums.RatingVideoEnum

import java.io.Serializable

data class VideoLikedEvent(
    val videoId: Int,
    val likeStatus: RatingVideoEnum,
    val likeCount: String
): Serializable
