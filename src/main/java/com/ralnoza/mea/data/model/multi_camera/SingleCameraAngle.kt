/*
 * Immutable Jackson model for one entry of MultiCamerasAngleResponse.data, with four optional
 * fields that default to null; @Parcelize supplies the Parcelable code so it can be put in a
 * Bundle or Intent.
 */
package com.ralnoza.mea.data.model.multi_camera

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class SingleCameraAngle(
    @JsonProperty("id") val id: Int? = null,
    @JsonProperty("coverImageURL") val coverImageURL: String? = null,
    @JsonProperty("videoURL") val videoURL: String? = null,
    @JsonProperty("mediaType") val mediaType: String? = null
) : Parcelable
