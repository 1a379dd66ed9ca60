/*
 * Jackson model for a video's core fields, including its channel details, and it skips unknown
 * JSON keys.
 */
package com.ralnoza.mea.player.models

import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only videoURL and mediaType are var, so code may swap the source and its type after parsing
 * while every other field stays fixed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoV3(
    @JsonProperty("id")
    val id: Int,

    @JsonProperty("title")
    val title: String,

    @JsonProperty("description")
    val description: String?,

    @JsonProperty("videoURL")
    var videoURL: String,

    @JsonProperty("mediaType")
    var mediaType: MediaTypeV2,

    @JsonProperty("isLive")
    val isLive: Boolean,

    @JsonProperty("freePreviewTime")
    val freePreviewTime: Long,

    @JsonProperty("liked")
    val liked: Boolean,

    @JsonProperty("channel")
    val channel: VideoChannelDetails
)
