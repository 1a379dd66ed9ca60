package com.ralnoza.mea.data.model.rating

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * What to show after a rating; showAppNativeRating true offers the store's own rating.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class RateAppResponseData(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("message") val message: String? = null,
    @JsonProperty("showAppNativeRating") val showAppNativeRating: Boolean? = null
) : Parcelable
