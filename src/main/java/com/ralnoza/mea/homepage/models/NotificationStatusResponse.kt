/*
 * Jackson maps a JSON object's boolean status into this class, ignoring other fields.
 */
package com.ralnoza.mea.homepage.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationStatusResponse(
    @param:JsonProperty("status")
    val status: Boolean
)
