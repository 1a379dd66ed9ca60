/*
 * Holds the presentationInfo for fullScreen gifts: only an animation URL, with any other JSON keys
 * ignored when Jackson reads it.
 */
package com.ralnoza.mea.gifts.models.gifts.presentationinfo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class FullScreenPresentationInfo (
    @JsonProperty("animationURL")
    val animationURL: String
) : Serializable
