/*
 * Holds ad configuration read from JSON, with unknown fields ignored; the Kotlin defaults are a
 * null ad tag URL, mute and pause on, invalidate off and position 0.
 */
package com.ralnoza.mea.imaAds

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImaAdsConfigResponseData(
    @param:JsonProperty("adTagUrl") val adTagUrl: String? = null,
    @param:JsonProperty("mute") var mute: Boolean = true,
    @param:JsonProperty("pause") var pause: Boolean = true,
    @param:JsonProperty("invalidate") var invalidate: Boolean = false,
    @param:JsonProperty("position") var position: Int = 0,
)
