/*
 * Maps one page of related videos from JSON: the items key fills videos, next to count, offset,
 * page and total, and other keys are skipped.
 */
package com.ralnoza.mea.player.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RelatedVideos(
    @JsonProperty("count")
    val count: Int,
    @JsonProperty("items")
    val videos: List<VideoDetailsV2>,
    @JsonProperty("offset")
    val offset: Int,
    @JsonProperty("page")
    val page: Int,
    @JsonProperty("total")
    val total: Int
)
