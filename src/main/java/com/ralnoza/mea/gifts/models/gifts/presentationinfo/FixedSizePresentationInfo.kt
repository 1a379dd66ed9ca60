/*
 * Holds the presentationInfo for fixedSize gifts: an animation URL and integer height and width,
 * each mapped from the JSON key of the same name.
 */
package com.ralnoza.mea.gifts.models.gifts.presentationinfo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class FixedSizePresentationInfo (
    @JsonProperty("animationURL")
    val animationURL: String,
    @JsonProperty("height")
    val height: Int,
    @JsonProperty("width")
    val width: Int
) : Serializable
