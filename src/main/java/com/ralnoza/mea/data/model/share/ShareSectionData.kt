/*
 * Groups a share section's title, message and footnote with its list of ShareOptions; every field
 * is nullable and defaults to null.
 */
package com.ralnoza.mea.data.model.share

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShareSectionData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("footnote")
    val footnote: String? = null,
    @SerializedName("options")
    val options: List<ShareOptions>? = null
)
