/*
 * Carries a live rewards message that Jackson parses from JSON, ignoring unknown keys; unlike the
 * other models here, it is not Parcelable.
 */
package com.ralnoza.mea.player.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRewardsInfo(
    @JsonProperty("shouldShowMessage") val shouldShowMessage: Boolean,
    @JsonProperty("animationURL") val animationURL: String,
    @JsonProperty("sender") val sender: String,
    @JsonProperty("message") val message: String,
    @JsonProperty("ctaTitle") val ctaTitle: String,
)
