/*
 * Jackson model for a video's gamification state, holding the points text, the unlock countdown
 * and the unlocked flag, and it skips unknown JSON keys.
 */
package com.ralnoza.mea.player.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoGamificationInfoV2(
    @JsonProperty("points")
    val points: String,

    /**
     * Time left to unlock the video.
     */
    @JsonProperty("secondsToUnlock")
    val secondsToUnlock: Long,

    @JsonProperty("isUnlocked")
    val isUnlocked: Boolean,
)
