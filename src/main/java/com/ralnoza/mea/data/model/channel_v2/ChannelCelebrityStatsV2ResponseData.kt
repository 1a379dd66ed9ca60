/*
 * Holds the celebrity channel counts from the stats reply's data payload, each kept as nullable
 * text rather than as a number, with unknown JSON keys skipped.
 */
package com.ralnoza.mea.data.model.channel_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelCelebrityStatsV2ResponseData (
    @JsonProperty("earnedPoints")             val earnedPoints: String?,
    @JsonProperty("followers")                val followers: String?,
    @JsonProperty("videos")                   val videos: String?,
    @JsonProperty("screenViews")              val screenViews: String?,
    @JsonProperty("chatMessageCount")         val chatMessageCount: String?
)
