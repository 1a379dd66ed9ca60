/*
 * Models one suggested video in the discovery feed, with its section, channel, available actions
 * and playback state. Jackson builds it through SuggestedVideoDeserializer instead of binding the
 * constructor directly. type names the kind of suggestion, and video is typed Any? so it can hold
 * any payload shape. sectionId, videoId, mediaType, isPlaying and videoStatus are var and can
 * change after parsing.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.ralnoza.mea.enums.VideoStatusEnum
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = SuggestedVideoDeserializer::class)
data class VideoSuggestion(
    @JsonProperty("sectionId") var sectionId: Int,
    @JsonProperty("videoId") var videoId: Int,
    @JsonProperty("title") val title: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("viewCount") val viewCount: String,
    @JsonProperty("previewImageURL") val previewImageURL: String,

    @JsonProperty("video") var video: Any? = null,
    @JsonProperty("mediaType") var mediaType: MediaTypeV2,
    @JsonProperty("type") val type: SuggestedVideoType,
    @JsonProperty("channel") val channel: Channel,
    @JsonProperty("availableActions") val availableActions: List<AvailableAction>,
    @JsonProperty("isPlaying") var isPlaying: Boolean = false,
    @JsonProperty("videoStatus") var videoStatus: VideoStatusEnum,
    @JsonProperty("creationDate") var creationDate: Long?,
    @JsonProperty("cityName") var cityName: String?

)
