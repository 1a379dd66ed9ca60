/*
 * Request body pairing a video id with a rating string.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.requests

data class LikeRequest(
    val videoId: Int,
    val rating: String
)
