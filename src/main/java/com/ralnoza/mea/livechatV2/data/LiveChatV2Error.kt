/*
 * Error payload mapped from the JSON keys title, message, iconURL and type; any other keys are
 * ignored.
 */
package com.ralnoza.mea.livechatV2.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Only type is declared non-null; title, message and iconURL may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveChatV2Error(
    @JsonProperty("title")
    val title: String?,

    @JsonProperty("message")
    val message: String?,

    @JsonProperty("iconURL")
    val iconURL: String?,

    @JsonProperty("type")
    val type: String,
) : Serializable
