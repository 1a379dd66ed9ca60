/*
 * Defines the three suggested-video kinds, each mapped to its JSON string by @JsonProperty.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * type holds that same string for each constant.
 */
enum class SuggestedVideoType(val type: String) {
    @JsonProperty("teaser")
    teaser(type = "teaser"),

    @JsonProperty("normal")
    normal(type = "normal"),

    @JsonProperty("youtube")
    youtube(type = "youtube"),
}
