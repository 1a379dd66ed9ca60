/*
 * An advertising id, which may be null, paired with its id type.
 */
package com.ralnoza.mea.data.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AdvertisementId(
    @JsonProperty("adId") val adId: String?,
    @JsonProperty("adIdType") val adIdType: String
)
