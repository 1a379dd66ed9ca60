/*
 * Holds the presentationInfo payload for aspectRatio gifts: an animation URL plus integer height
 * and width ratios, read from JSON by Jackson.
 */
package com.ralnoza.mea.gifts.models.gifts.presentationinfo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON keys are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AspectRatioPresentationInfo (
    @JsonProperty("animationURL")
    val animationURL: String,
    @JsonProperty("heightRatio")
    val heightRatio: Int,
    @JsonProperty("widthRatio")
    val widthRatio: Int
) : Serializable
