/*
 * Wraps a share section reply: status and message strings plus the ShareSectionData payload, each
 * null when the JSON omits it.
 */
package com.ralnoza.mea.data.model.share

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * ignoreUnknown lets Jackson skip extra response keys instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ShareSectionResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: ShareSectionData? = null
)
