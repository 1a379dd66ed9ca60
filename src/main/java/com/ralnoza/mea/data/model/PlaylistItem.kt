package com.ralnoza.mea.data.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * A related video in a happening's play list; isPremium is 1 for a premium video.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class PlaylistItem(
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("description") val desc: String? = null,
    @JsonProperty("thumbnail") val imgUrl: String? = null,
    @JsonProperty("is_premium") val isPremium: Int? = 0
) : Parcelable
