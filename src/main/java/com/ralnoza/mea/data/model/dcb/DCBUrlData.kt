/*
 * Carries the DCB URL read from the "dcbURL" key, or an empty string when that key is absent.
 */
package com.ralnoza.mea.data.model.dcb

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
data class DCBUrlData(
    @SerializedName("dcbURL")
    val dcbURL: String = ""
)
