package com.ralnoza.mea.data.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * An ad unit; source tells which network serves it (1, 2 or 3).
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class AdInfo(
    @JsonProperty("unitId") val unitId: String? = null,
    @JsonProperty("source") val source: Int? = null
) : Parcelable
