/*
 * Parcelable Jackson model holding one optional image address from the "imageUrl" key, null when
 * the key is absent.
 */
package com.ralnoza.mea.data.model.shop

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductPagerItem(
    @JsonProperty("imageUrl") val imageUrl: String? = null
) : Parcelable
