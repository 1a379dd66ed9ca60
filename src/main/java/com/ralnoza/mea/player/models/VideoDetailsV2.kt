/*
 * Jackson binding model for one video's detail payload: it nests the core video, its statistics,
 * ads, extra cameras and disabled features, with nullable picture-in-picture and gamification
 * sections.
 */
package com.ralnoza.mea.player.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, and selectedCameraId is the only mutable field, starting at 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoDetailsV2(
    @JsonProperty("video")
    val video: VideoV3,

    @JsonProperty("pictureInPicture")
    val pictureInPicture: PictureInPictureInfo?,

    @JsonProperty("gamificationInfo")
    val gamificationInfo: VideoGamificationInfoV2?,

    @JsonProperty("ads")
    val ads : List<VideoAds>,

    @JsonProperty("statistics")
    val statistics: VideoStatistics,

    @JsonProperty("additionalCameras")
    val additionalCameras: List<AdditionalCameraV2>,

    @JsonProperty("disabledFeatures")
    val disabledFeatures: List<VideoFeature>,

    @JsonProperty("selectedCameraId")
    var selectedCameraId: Int = 0
)
