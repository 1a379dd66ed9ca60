/*
 * Pairs an action type string with optional ActionInfo data read from JSON, and ignores unknown
 * keys while parsing.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class AvailableAction(
    @param:JsonProperty("data")
    val data: ActionInfo? = null,

    @param:JsonProperty("type")
    val type: String = ""
) : Serializable
