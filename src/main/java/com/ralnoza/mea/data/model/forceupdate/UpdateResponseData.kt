/*
 * Android update-check data: a version string, an integer mandatory field and a message. Missing
 * keys keep their defaults.
 */
package com.ralnoza.mea.data.model.forceupdate

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateResponseData (
    @JsonProperty("android_version")
    val version: String = "",
    @JsonProperty("android_is_mandatory")
    val mandatory:Int? = 0,
    @JsonProperty("android_message")
    val message:String? = "",
)
