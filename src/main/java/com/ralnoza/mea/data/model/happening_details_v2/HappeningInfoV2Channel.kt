package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is data model for HappeningInfoV2Channel & it is a child of HappeningInfoV2ResponseData.kt

 * @property coverImageURL
 * @property description
 * @property followInformation
 * @property id
 * @property thumbnailImageURL
 * @property title
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HappeningInfoV2Channel(
    @JsonProperty("id") val id: Int? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("description") val description: String? = null,
    @JsonProperty("thumbnailImageURL") val thumbnailImageURL: String? = null,
    @JsonProperty("coverImageURL") val coverImageURL: String? = null,
    @JsonProperty("followInformation") val followInformation: FollowInformationV2? = null
)
