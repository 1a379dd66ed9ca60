/*
 * Holds one share option read from JSON: a type string that defaults to empty, plus optional
 * ShareOptionsData details.
 */
package com.ralnoza.mea.data.model.share

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShareOptions(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("data")
    val data: ShareOptionsData? = null
)
