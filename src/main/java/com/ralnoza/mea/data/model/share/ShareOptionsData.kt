/*
 * Carries a share option's optional details, each mapped to its JSON key and left null when that
 * key is absent.
 */
package com.ralnoza.mea.data.model.share

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * mediaURL is the only var here, so it alone can be reassigned after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ShareOptionsData(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("mediaType")
    val mediaType: String? = null,
    @SerializedName("mediaURL")
    var mediaURL: String? = null,
    @SerializedName("stickerURL")
    val stickerURL: String? = null,
    @SerializedName("attributionURL")
    val attributionURL: String? = null,
    @SerializedName("background")
    val background: List<String>? = null,
)
